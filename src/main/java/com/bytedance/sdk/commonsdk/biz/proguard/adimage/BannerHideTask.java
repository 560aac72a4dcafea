/*
 * Main-thread task that AdLoadHandler posts when ad data cannot be used. It sets the host's ad
 * root to GONE, but only when that view exists and the host is in illegal mode.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import android.view.View;

public class BannerHideTask implements Runnable {
    public final AdLoadHandler handler;

    public BannerHideTask(AdLoadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.host.adRootView != null && ReaderAdHostView.isIllegalMode(handler.host)) {
            handler.host.adRootView.setVisibility(View.GONE);
        }
    }
}
