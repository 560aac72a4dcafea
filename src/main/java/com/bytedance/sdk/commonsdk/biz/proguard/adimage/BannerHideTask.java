package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

public class BannerHideTask implements Runnable {
    public final AdLoadHandler handler;

    public BannerHideTask(AdLoadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        AdLoadHandler hdl = handler;
        // Same check as ViewHideTask: the root view goes to View.GONE only if it exists and the
        // host is in illegal mode.
        if (hdl.host.adRootView != null && ReaderAdHostView.isIllegalMode(hdl.host)) {
            AdLoadHandler val = handler;
            val.host.adRootView.setVisibility(8);
        }
    }
}
