/*
 * Receives the download process event for the download list. It casts the payload to
 * AbstractSdkService and logs a debug line under the activity's tag. It then executes throw null,
 * which raises a NullPointerException, so accept never returns normally.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.components.AbstractSdkService;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

public class ProcessEventCallback implements Sink {
    public final NovelDownloadListActivity activity;

    public ProcessEventCallback(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object data) {
        AbstractSdkService message = (AbstractSdkService) data;
        NovelLog.logDebug(NovelDownloadListActivity.TAG, "NovelDownloadProcessEvent");
        throw null;
    }
}
