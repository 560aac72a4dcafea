package com.bytedance.sdk.commonsdk.biz.proguard.novelbridge;

public class ShelfRefreshTask implements Runnable {
    public final ChapterInfo owner;

    public ShelfRefreshTask(ChapterInfo owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The guide is always asked for full screen here.
        ChapterInfo.callShowShelfGuide(this.owner, true);
    }
}
