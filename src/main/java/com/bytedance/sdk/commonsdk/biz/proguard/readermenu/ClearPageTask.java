package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

public class ClearPageTask implements Runnable {
    public final ReaderCallback callback;

    @Override
    public void run() {
        // Runs the helper's layout update through the callback's controller.
        callback.controller.helper.updateLayout();
    }

    public ClearPageTask(ReaderCallback callback) {
        this.callback = callback;
    }
}
