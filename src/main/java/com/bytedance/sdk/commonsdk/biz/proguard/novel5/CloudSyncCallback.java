/*
 * Handles the reply to one bookshelf cloud-sync upload and then starts the next sync step. Success
 * and error both decrement BookShelfSync's pending count. Only success clears the no-login cache,
 * removes uploaded entries from the stored shelf cache, and calls BookShelfSync.requestSync with
 * the callback, flags and user id captured at construction. The error path only logs; it neither
 * calls the wrapped callback nor starts another request.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfcache.ShelfCacheEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfcache.ShelfCacheHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfcache.ShelfCacheManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CloudSyncCallback implements ResultCallback {
    public final ResultCallback callback;
    public final boolean forceRefresh;
    /**
     * The items that were sent in this upload; only its ShelfCacheEntry elements affect the cache.
     */
    public final List items;
    public final String userId;
    public final boolean silent;

    public CloudSyncCallback(List items, ResultCallback callback, boolean forceRefresh, String userId, boolean silent) {
        this.items = items;
        this.callback = callback;
        this.forceRefresh = forceRefresh;
        this.userId = userId;
        this.silent = silent;
    }


    @Override
    public void onSuccess(Object result) {
        // The result must be a String; the cast happens before the pending count is decremented.
        String response = (String) result;
        // Decrementing on both success and error keeps the pending count balanced for each request
        // issued.
        BookShelfSync.decrementPendingCount();
        NovelLog.logDebug("NovelCloudSync", "handle Response");
        ShelfCacheManager shelfCacheHolder = ShelfCacheHolder.INSTANCE;
        shelfCacheHolder.clearNoLoginCache();
        List list = this.items;
        // Cache pruning is skipped for an empty item list, but the follow-up requestSync still
        // runs.
        if (!shelfCacheHolder.isListEmpty(list)) {
            ArrayList entries = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                AbstractReaderData abstractReaderData = (AbstractReaderData) it.next();
                if (abstractReaderData instanceof ShelfCacheEntry) {
                    entries.add((ShelfCacheEntry) abstractReaderData);
                }
            }
            // The cache is loaded under the current user's key, not for the userId field.
            Map<Long, ShelfCacheEntry> cache = shelfCacheHolder.loadCache(NovelUtils.getShelfCacheDataKey());
            // An empty stored cache means nothing to prune, and nothing is rewritten.
            if (!shelfCacheHolder.isMapEmpty(cache)) {
                // Drop cached entries that were just synced with an unchanged cache time
                Iterator it2 = entries.iterator();
                while (it2.hasNext()) {
                    ShelfCacheEntry shelfCacheEntry = (ShelfCacheEntry) it2.next();
                    if (shelfCacheEntry != null) {
                        long bookId = shelfCacheEntry.bookId;
                        ShelfCacheEntry cached = cache.get(Long.valueOf(bookId));
                        // An entry is dropped only if bookId and cacheTime both match. For
                        // example, cached book 42 at time 1000 is removed after syncing 42 at
                        // 1000, but kept if the synced copy had 900, so later edits survive for
                        // the next sync.
                        if (cached != null && cached.cacheTime == shelfCacheEntry.cacheTime) {
                            cache.remove(Long.valueOf(bookId));
                        }
                    }
                }
                // Writes the remaining entries back as JSON, or "" once every entry has been
                // removed.
                shelfCacheHolder.putRawCache(!shelfCacheHolder.isMapEmpty(cache) ? shelfCacheHolder.getJsonHelper().toJson(cache) : "");
            }
        }
        // Continues the sync with the same callback, forceRefresh, userId and silent values this
        // callback was built with.
        BookShelfSync.requestSync(this.callback, this.forceRefresh, this.userId, this.silent);
    }

    @Override
    public void onError() {
        // Decrements without calling the wrapped callback, so callers get no error notice from
        // this path.
        BookShelfSync.decrementPendingCount();
        NovelLog.logErrorWithTag("NovelCloudSync", "Network error!");
    }
}
