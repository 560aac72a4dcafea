/*
 * Runnable that carries a downloaded chapter and a refresh flag to the detail activity's
 * onChapterUpdate, so the update can be queued and run later by whatever executes the Runnable.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelbridge;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import novel.sdk.core.download.DownloadTask;

public class ChapterUpdateTask implements Runnable {
    public final DiscoveryNovelDetailActivity activity;
    public final DownloadTask chapter;
    public final boolean forceRefresh;

    public ChapterUpdateTask(ChapterInfo owner, DiscoveryNovelDetailActivity activity, DownloadTask chapter,
            boolean forceRefresh) {
        this.activity = activity;
        this.chapter = chapter;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void run() {
        this.activity.onChapterUpdate(this.chapter, this.forceRefresh);
    }
}
