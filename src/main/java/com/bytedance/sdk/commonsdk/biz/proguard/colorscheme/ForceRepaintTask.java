package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import app.reader.controller.ReaderPresenter;

public class ForceRepaintTask implements Runnable {
    public final ReaderPresenter presenter;

    public ForceRepaintTask(ReaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // Reloads the current book with only the third flag true and the other arguments null or
        // false.
        presenter.loadBook(
            presenter.currentBook,
            null,
            true,
            false,
            null
        );
    }
}
