package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail2;

import android.view.View;

/**
 * Task to hide ad view when ad data fetching fails (via callback).
 */
public class HideAdViewOnCallbackTask implements Runnable {

    public final ChapterAdCallback callback;

    public HideAdViewOnCallbackTask(ChapterAdCallback callback) {
        this.callback = callback;
    }

    /**
     * Posted from onAdFailed; does nothing while adRootView is null.
     */
    @Override
    public void run() {
        if (callback.manager.adRootView != null) {
            callback.manager.adRootView.setVisibility(View.GONE);
        }
    }
}
