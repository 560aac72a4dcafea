package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.example.novelaarmerge.R;

import novel.base.core.widget.toast.ui.ToastBuilder;

/**
 * Uses the application context, so the toast does not depend on any activity still being alive.
 */
public class NetErrorToastTask implements Runnable {
    public NetErrorToastTask(NovelRedirectTask novelRedirectTask) {
    }

    @Override // java.lang.Runnable
    public void run() {
        ToastBuilder.makeText(AppHelper.getAppContext(), R.string.novel_common_net_error).showToast(true);
    }
}
