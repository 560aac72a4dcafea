/*
 * Result callback for a download request. Each success result is cast to a DownloadRecord and
 * posted through ThreadUtils inside a DownloadResultRunnable together with this callback. An error
 * posts a network-error toast instead.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadUtils;

import java.util.ArrayList;

import reader.chapter.model.DownloadRecord;

/**
 * Forwards download results to the activity by posting Runnables through ThreadUtils instead of
 * handling them on the calling thread.
 */
public class DownloadCallback implements ResultCallback {
    public final NovelDownloadListActivity activity;
    public final ArrayList items;

    public DownloadCallback(NovelDownloadListActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onResult(Object result) {
        // A result that is not a DownloadRecord throws ClassCastException here, before anything is
        // posted.
        DownloadRecord record = (DownloadRecord) result;
        ThreadUtils.post(new DownloadResultRunnable(this, record));
    }

    @Override
    public void onError() {
        ThreadUtils.post(new NetworkErrorToastList(this));
    }
}
