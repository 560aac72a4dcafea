package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

public class ViewHideTask implements Runnable {
    public final ReaderAdHostView host;

    public ViewHideTask(ReaderAdHostView host) {
        this.host = host;
    }

    @Override
    public void run() {
        ReaderAdHostView self = host;
        // Hides the root view (8 is View.GONE) only when it exists and the host is in illegal
        // mode.
        if (self.adRootView != null && ReaderAdHostView.isIllegalMode(self)) {
            host.adRootView.setVisibility(8);
        }
    }
}
