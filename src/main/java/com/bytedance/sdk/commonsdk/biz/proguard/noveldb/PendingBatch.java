/*
 * On completion, sends a batch of pending shelf items through BookShelfSync and hands them to the
 * shelf cache if the request is not sent. Nothing happens when flushing is off or when the list is
 * null or empty.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import java.util.List;

public class PendingBatch implements Callback2 {

    public final boolean flushEnabled;
    public final List pendingItems;

    @Override
    public void onComplete() {
        if (!flushEnabled) {
            return;
        }
        List items = pendingItems;
        if (items == null || (items.isEmpty())) {
            return;
        }
        List refreshedItems = pendingItems;
        if (refreshedItems == null || (refreshedItems.isEmpty())) {
            return;
        }
        com.bytedance.sdk.commonsdk.biz.proguard.novel5.BookShelfSync.clearServerTimeStamps();
        // sendBooksRequest gets the same list twice, once as the payload and once inside the list
        // callback built with false, plus an empty string as its last argument; its boolean result
        // decides the cache fallback below.
        boolean sent = com.bytedance.sdk.commonsdk.biz.proguard.novel5.BookShelfSync.sendBooksRequest(
            refreshedItems, 
            com.bytedance.sdk.commonsdk.biz.proguard.novel5.BookShelfSync.createListCallback(refreshedItems, false), 
            ""
        );
        // Hand the items to the shelf cache when the request was not sent
        if (!sent) {
            com.bytedance.sdk.commonsdk.biz.proguard.shelfcache.ShelfCacheHolder.INSTANCE.saveItems(refreshedItems);
        }
    }

    public PendingBatch(BookDownloadDao bookDownloadDao, boolean flush, List items) {
        this.flushEnabled = flush;
        this.pendingItems = items;
    }

}
