package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import app.reader.controller.ReaderPresenter;

public class ForceRepaintTask implements Runnable {
    public final ReaderPresenter presenter;

    public ForceRepaintTask(ReaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // Opens the current book again with only the third flag true and the other arguments
        // null or false.
        presenter.openBook(
            presenter.currentBook,
            null,
            true,
            false,
            null
        );
    }
}
