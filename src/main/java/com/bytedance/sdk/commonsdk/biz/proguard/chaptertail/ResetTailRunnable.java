package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

/** Clears the chapter tail ad's state on the reader's UI thread when a new chapter tail loads. */
public class ResetTailRunnable implements Runnable {
    public final ChapterTailAdManager manager;

    public ResetTailRunnable(ChapterTailAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.resetTailData();
    }
}
