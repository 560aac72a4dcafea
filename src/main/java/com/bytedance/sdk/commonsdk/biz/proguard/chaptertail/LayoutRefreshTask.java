package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

/** Draws the chapter tail ad view into the tail bitmap again (after it was attached or loaded). */
public class LayoutRefreshTask implements Runnable {
    public final ChapterTailAdManager manager;

    public LayoutRefreshTask(ChapterTailAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.renderTailBitmap();
    }
}
