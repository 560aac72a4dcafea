package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.components.AbstractSdkAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

/**
 * The download list's pay-result event: as after opening a membership (OpenVipEventCallback),
 * the chapter list is rebuilt so the bought chapters show as downloadable.
 */
public class PayResultCallback implements Sink {
    public final NovelDownloadListActivity activity;

    public PayResultCallback(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object data) {
        AbstractSdkAdapter message = (AbstractSdkAdapter) data;
        NovelLog.logDebug(NovelDownloadListActivity.TAG, "NovelDownloadPayResultEvent");
        if (NovelDownloadListActivity.accessChapterAdapter(activity) != null) {
            NovelDownloadListActivity.accessChapterAdapter(activity).refreshChapterList();
        }
    }
}
