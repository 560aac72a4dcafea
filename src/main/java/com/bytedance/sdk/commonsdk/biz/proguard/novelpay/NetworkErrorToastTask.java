/*
 * Shows a fixed network-error toast. It uses the application context of the preview manager held
 * by the callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import novel.sdk.core.ui.widget.toast.DebugLogger;

/**
 * As a Runnable, it can be handed to whatever thread the caller uses to show the toast.
 */
public class NetworkErrorToastTask implements Runnable{

    public NetworkErrorToastTask(PreviewResultCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        DebugLogger.makeToast(PayPreviewManager.getAppContext(holder.previewManager), "网络异常，请稍后再试").show();
    }

    public final PreviewResultCallback holder;
}
