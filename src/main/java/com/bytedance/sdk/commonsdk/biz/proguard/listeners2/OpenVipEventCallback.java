/*
 * Handles the open-VIP event for the download list. It logs a debug line under the activity's tag
 * and then has the chapter adapter refresh its chapter list. The payload is cast to
 * SdkComponentBase2 but is not read further, so a payload of another type throws before anything
 * is logged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkComponentBase2;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

public class OpenVipEventCallback implements Sink {
    public final NovelDownloadListActivity activity;

    public OpenVipEventCallback(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object data) {
        SdkComponentBase2 message = (SdkComponentBase2) data;
        NovelLog.logDebug(NovelDownloadListActivity.TAG, "NovelDownloadOpenVipEvent");

        // 刷新下载列表
        if (NovelDownloadListActivity.accessChapterAdapter(activity) != null) {
            // Rebuilds the adapter's chapter list for the new membership. Skipped if no adapter
            // exists.
            NovelDownloadListActivity.accessChapterAdapter(activity).refreshChapterList();
        }
    }
}
