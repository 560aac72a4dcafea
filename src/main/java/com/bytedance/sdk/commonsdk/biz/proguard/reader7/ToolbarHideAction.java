package com.bytedance.sdk.commonsdk.biz.proguard.reader7;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.controller.ReaderPresenter;

public class ToolbarHideAction extends ReaderAction {

    public ToolbarHideAction(final FBReader baseActivity, final ReaderPresenter actionHost) {
        super(baseActivity, actionHost);
    }

    @Override
    public void execute(Object... args) {
        // The reader may already have been collected, and then nothing happens.
        if (
                readerRef == null || readerRef.get() == null
        ) {
            return;
        }

        // Hiding is only requested while the toolbar shows.
        if (readerRef.get().isToolbarVisible()) {
            readerRef.get().hideToolbar();
        }
    }
}
