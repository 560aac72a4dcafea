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
        // The toolbar is the reader's menu: DVYg7 tells it shows, hideMenu hides it.
        if (readerRef.get().DVYg7śDVYg7ઁś()) {
            readerRef.get().hideMenu();
        }
    }
}
