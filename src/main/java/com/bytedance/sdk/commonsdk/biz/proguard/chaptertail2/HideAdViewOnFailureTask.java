package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail2;

import android.view.View;

/**
 * Task to hide ad view when ad data fetching or validation fails.
 */
public class HideAdViewOnFailureTask implements Runnable {

    public final ChapterAdCallback callback;

    public HideAdViewOnFailureTask(ChapterAdCallback callback) {
        this.callback = callback;
    }

    /**
     * Posted from onAdLoaded for null or invalid data; does nothing while adRootView is null.
     */
    @Override
    public void run() {
        if (callback.manager.adRootView != null) {
            callback.manager.adRootView.setVisibility(View.GONE);
        }
    }
}
