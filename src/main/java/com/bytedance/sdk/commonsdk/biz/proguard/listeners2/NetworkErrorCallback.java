package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.BeanProductInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadUtils;

import novel.sdk.core.ui.widget.toast.DebugLogger;

/**
 * requestCode is carried through DownloadStateRunnable to the preview panel's show().
 */
public class NetworkErrorCallback implements ResultCallback {
    public final NovelDownloadListActivity activity;
    public final int requestCode;

    public NetworkErrorCallback(NovelDownloadListActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onResult(Object result) {
        // The result must be a BeanProductInfo or null, or the cast throws. The panel update is
        // posted through ThreadUtils, not run here.
        ThreadUtils.post(new DownloadStateRunnable(this, (BeanProductInfo) result));
    }

    @Override
    public void onError() {
        // Unlike onResult, the toast is shown without being posted.
        DebugLogger.makeToast(activity, "网络异常，请稍后再试").show();
    }
}
