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

    /** Loading the pages failed: the menu is brought back to its idle look on the UI thread. */
    public void onLoadFailed() {
        controller.pendingTask = null;
        FBReader reader = controller.reader;
        if (reader != null) {
            reader.n().runOnUiThread(new HideLoadingRunnable(controller));
        }
    }

    public ReaderCallback(ReaderMenuController controller) {
        this.controller = controller;
    }
}
