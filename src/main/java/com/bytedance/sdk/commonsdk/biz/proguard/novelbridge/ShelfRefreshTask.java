package com.bytedance.sdk.commonsdk.biz.proguard.novelbridge;

public class ShelfRefreshTask implements Runnable {
    public final ChapterInfo owner;

    public ShelfRefreshTask(ChapterInfo owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The flag passed to notifyShelfRefresh is always true here.
        ChapterInfo.notifyShelfRefresh(this.owner, true);
    }
}
