/*
 * Runnable that shows the app's network-error string through DebugLogger.makeText, using the
 * application context. NovelRedirectTask posts it to the main handler when a request fails, and
 * the task it receives is not stored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.example.novelaarmerge.R;

import novel.sdk.core.ui.widget.toast.DebugLogger;

public class NetErrorToastTask implements Runnable {
    public NetErrorToastTask(NovelRedirectTask novelRedirectTask) {
    }

    @Override // java.lang.Runnable
    public void run() {
        DebugLogger.makeText(AppHelper.getAppContext(), R.string.novel_common_net_error).show(true);
    }
}
