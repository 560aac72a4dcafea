/*
 * Runnable that shows a fixed network-error toast on the activity held by the given
 * DownloadCallback; DownloadCallback.onError posts it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import novel.sdk.core.ui.widget.toast.DebugLogger;

public class NetworkErrorToastList implements Runnable {
    public final DownloadCallback callback;

    public NetworkErrorToastList(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        DebugLogger.makeToast(callback.activity, "网络异常，请稍后再试").show();
    }
}
