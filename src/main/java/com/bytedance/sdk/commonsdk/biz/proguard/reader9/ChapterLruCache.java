/*
 * Keeps ad host views in an Android LruCache keyed by string, and releases each view through
 * NovelUtils.releaseObject whenever its entry leaves the cache by eviction, removal, replacement
 * or clear. putItem registers a ThemeChangeSubscriber2 for this cache and key on the view before
 * storing it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import android.util.LruCache;

import com.bytedance.sdk.commonsdk.biz.proguard.adimage.ReaderAdHostView;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPlaceholder;

/**
 * 广告视图的LruCache
 */
public class ChapterLruCache extends LruCache<String, ReaderAdHostView> {

    public ChapterLruCache(int maxSize) {
        // sizeOf is not overridden, so maxSize counts entries and each view counts as one.
        super(maxSize);

    }

    /**
     * 条目被移除时回收旧的广告视图
     */
    @Override
    public void entryRemoved(boolean evicted, String key, ReaderAdHostView oldValue, ReaderAdHostView newValue) {
        NovelLog.logDebug("adinside", "ADViewLRUCache entryRemoved key = " + key);
        // On a replacement, oldValue is the view being replaced, and it is released here.
        NovelUtils.releaseObject(oldValue);
        super.entryRemoved(evicted, key, oldValue, newValue);
    }


    public void clear() {
        // evictAll removes every entry, so entryRemoved releases every cached view.
        evictAll();
    }



    public ReaderAdHostView putItem(String key, ReaderAdHostView value) {
        NovelLog.logDebug("adinside", "ADViewLRUCache putItem key = " + key);
        NovelUtils.putWithSink(value, NovelPlaceholder.class, new ThemeChangeSubscriber2(this, key));
        // Returns the view that was stored under the key before, which entryRemoved has already
        // released, or null.
        return this.put(key, value);
    }

}
