package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

/**
 * Refreshes the holder's list views each time it is run.
 */
public class ContentRefreshTask implements Runnable {
    public final AppContextHolder holder;
    public ContentRefreshTask(AppContextHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.refreshViews();
    }
}
