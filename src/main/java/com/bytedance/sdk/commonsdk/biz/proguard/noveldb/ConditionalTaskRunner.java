/*
 * When a callback completes, optionally pushes one book to cloud sync, and falls back to a local
 * shelf cache when the request is not sent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import com.bytedance.sdk.commonsdk.biz.proguard.shelfcache.ShelfCacheHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.BookShelfSync;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.CloudSyncTask;

public class ConditionalTaskRunner implements Callback2 {
    public final boolean notify;
    public final com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo dbHolder;

    @Override
    public void onComplete() {
        // Completion does nothing unless the flag is set and the book is non-null.
        if (this.notify && this.dbHolder != null) {
            BookShelfSync.clearServerTimeStamps();
            CloudSyncTask cloudSyncTask = new CloudSyncTask(false, this.dbHolder);
            // If sendRequest returns false, the book is kept in ShelfCacheHolder instead.
            if (!BookShelfSync.sendRequest(this.dbHolder, cloudSyncTask, "")) {
                ShelfCacheHolder.INSTANCE.saveItem(this.dbHolder);
            }
        }
    }

    public ConditionalTaskRunner(BookDownloadDao dao, boolean shouldNotify, com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo bookInfo) {
        this.notify = shouldNotify;
        this.dbHolder = bookInfo;
    }
}
