package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

/**
 * Calls refreshContent on the holder each time it is run.
 */
public class ContentRefreshTask implements Runnable {
    public final AppContextHolder holder;
    public ContentRefreshTask(AppContextHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.refreshContent();
    }
}
