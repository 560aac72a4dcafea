package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;

import novel.sdk.core.ui.widget.toast.DebugLogger;
import reader.chapter.model.DownloadRecord;

/**
 * Answer of the download list's batch purchase: once the chosen chapters are bought, their
 * download starts; a failed request only shows the network toast.
 */
public class BuyCallback implements ResultCallback {
    public final NovelDownloadListActivity activity;

    public BuyCallback(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // A null answer (no novel.buy.data) starts nothing.
        if (result instanceof DownloadRecord && !activity.isFinishing()) {
            activity.downloadFree();
        }
    }

    @Override
    public void onFailure() {
        DebugLogger.makeToast(activity, "网络异常，请稍后再试").show();
    }
}
