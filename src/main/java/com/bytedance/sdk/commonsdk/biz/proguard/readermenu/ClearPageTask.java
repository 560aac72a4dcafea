package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

public class ClearPageTask implements Runnable {
    public final ReaderCallback callback;

    @Override
    public void run() {
        // The lookup was cancelled: the controller's source menu empties its list.
        callback.controller.changeSrcMenu.updateLayout();
    }

    public ClearPageTask(ReaderCallback callback) {
        this.callback = callback;
    }
}
