/*
 * Hides the loading view if there is one, then shows a fixed toast message using the manager's
 * context.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import android.view.View;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import novel.sdk.core.ui.widget.toast.DebugLogger;

public class NetworkErrorToastTask2 implements Runnable {
    public final PayPreviewCallback callback;

    public NetworkErrorToastTask2(PayPreviewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (PayPreviewManager.getLoadingView(callback.manager) != null) {
            PayPreviewManager.getLoadingView(callback.manager).setVisibility(View.GONE);
        }
        // The message is a literal, not a string resource, unlike the other toasts in these tasks.
        DebugLogger.makeText(PayPreviewManager.getAppContext(callback.manager), "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5").show();
    }
}
