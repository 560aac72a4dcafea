package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import org.geometerplus.android.fbreader.FBReader;

public class ReaderCallback {
    public final ReaderMenuController controller;

    /**
     * Clears the pending task, then posts ContentRefreshTask through runOnUiThread; nothing is
     * posted without a reader.
     */
    public void scheduleRefresh() {
        controller.pendingTask = null;
        FBReader reader = controller.reader;
        if (reader != null) {
            reader.n().runOnUiThread(new ContentRefreshTask(this));
        }
    }

    public ReaderCallback(ReaderMenuController controller) {
        this.controller = controller;
    }
}
