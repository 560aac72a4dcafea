/*
 * Postable wrapper that calls ReaderBannerAdManager.refreshIfNeeded on its bound manager when it
 * is run.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

public class HostUpdateRunnable implements Runnable {
    public final ReaderBannerAdManager manager;

    public HostUpdateRunnable(ReaderBannerAdManager readerBannerAdManager) {
        this.manager = readerBannerAdManager;
    }

    @Override
    public void run() {
        manager.refreshIfNeeded();
    }
}
