package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import android.view.View;

public class ViewHideTask implements Runnable {
    public final ReaderAdHostView host;

    public ViewHideTask(ReaderAdHostView host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Hides the root view only when it exists and the host is in illegal mode.
        if (host.adRootView != null && ReaderAdHostView.isIllegalMode(host)) {
            host.adRootView.setVisibility(View.GONE);
        }
    }
}
