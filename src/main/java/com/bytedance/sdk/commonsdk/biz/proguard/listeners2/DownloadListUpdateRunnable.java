/*
 * Runs on the thread ThreadUtils posts to, on behalf of DownloadEventCallback. When the event
 * carried a record, it calls the activity's download-free accessor. A null record does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import reader.chapter.model.DownloadRecord;

public class DownloadListUpdateRunnable implements Runnable {
    public final DownloadEventCallback owner;
    public final DownloadRecord record;

    public DownloadListUpdateRunnable(DownloadEventCallback owner, DownloadRecord record) {
        this.owner = owner;
        this.record = record;
    }

    @Override
    public void run() {
        // The record is not passed on. It only decides whether the call happens.
        if (record != null) {
            NovelDownloadListActivity.accessDownloadFree(owner.activity);
        }
    }
}
