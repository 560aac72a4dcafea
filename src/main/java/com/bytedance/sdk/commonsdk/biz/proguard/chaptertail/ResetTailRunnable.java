package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

/**
 * Clears the chapter tail ad's state on the reader's UI thread when a new chapter tail loads, then
 * starts its load (TailStateTask asks the host for the tail ad view).
 */
public class ResetTailRunnable implements Runnable {
    public final ChapterTailAdManager manager;

    public ResetTailRunnable(ChapterTailAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.resetTailData();
        // Nothing else started TailStateTask; loadChapterTail posts this runnable as its last step.
        new TailStateTask(manager).run();
    }
}
