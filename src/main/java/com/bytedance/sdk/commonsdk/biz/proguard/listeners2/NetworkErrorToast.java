/*
 * Runnable that shows a fixed network-error toast on the activity held by the given
 * DownloadEventCallback, reading that field only when it runs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import novel.sdk.core.ui.widget.toast.DebugLogger;

public class NetworkErrorToast implements Runnable {
    public final DownloadEventCallback callback;

    public NetworkErrorToast(DownloadEventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        DebugLogger.makeToast(callback.activity, "网络异常，请稍后再试").show();
    }
}
