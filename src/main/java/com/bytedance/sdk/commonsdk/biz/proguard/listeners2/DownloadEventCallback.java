package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadUtils;

import reader.chapter.model.DownloadRecord;

/**
 * Both success and error are posted through ThreadUtils instead of being handled inline. The
 * download list subscribes it to its download event (a Sink there): the event is the record.
 */
public class DownloadEventCallback implements ResultCallback, Sink {
    public final NovelDownloadListActivity activity;

    public DownloadEventCallback(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // The result must be a DownloadRecord or null. Any other type fails the cast.
        ThreadUtils.post(new DownloadListUpdateRunnable(this, (DownloadRecord) result));
    }

    @Override
    public void onError() {
        ThreadUtils.post(new NetworkErrorToast(this));
    }
}
