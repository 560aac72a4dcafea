/*
 * Runnable that shows a fixed network-error toast using the context of the callback presenter's
 * view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import novel.sdk.core.ui.widget.toast.DebugLogger;

public class NetworkErrorToast implements Runnable {

    public final PayDataCallback callback;

    public NetworkErrorToast(PayDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The chain callback.presenter.view must be non-null when this runs.
        DebugLogger.makeText(this.callback.presenter.view.getContext(), "网络异常，请稍后再试").show();
    }
}
