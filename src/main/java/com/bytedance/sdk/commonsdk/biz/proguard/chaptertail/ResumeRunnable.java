/*
 * Shows the banner through ReaderBannerAdManager, then schedules the next banner refresh only if
 * the manager reports a refresh as pending.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

public class ResumeRunnable implements Runnable {
    public final ReaderBannerAdManager manager;

    public ResumeRunnable(ReaderBannerAdManager readerBannerAdManager) {
        this.manager = readerBannerAdManager;
    }

    @Override
    public void run() {
        manager.showBannerAd();
        if (manager.refreshPending) {
            manager.scheduleBannerRefresh();
        }
    }
}
