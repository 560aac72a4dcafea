/*
 * Shows a toast telling the user the network failed and to try again later, using the context of
 * the view reached through the callback's host.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import novel.sdk.core.ui.widget.toast.DebugLogger;

/**
 * 网络异常提示任务
 */
public class NetworkErrorRunnable implements Runnable {
    public final ChapterBuyCallback target;

    public NetworkErrorRunnable(ChapterBuyCallback callback) {
        this.target = callback;
    }

    @Override
    public void run() {
        // The chain target.host.view must be non-null when this runs, because the runnable holds
        // no context of its own.
        DebugLogger.makeText(this.target.host.view.getContext(), "网络异常，请稍后再试").show();
    }
}
