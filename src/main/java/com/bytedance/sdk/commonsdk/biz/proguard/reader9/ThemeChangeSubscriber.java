/*
 * Reacts to a NovelPlaceholder event for one cached ad by evicting every entry of its AdLruCache,
 * not just its own key, which appears only in the log line.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPlaceholder;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

public class ThemeChangeSubscriber implements Sink {
    public final AdLruCache cache;
    public final String key;

    @Override
    public void onResult(Object o) {
        NovelPlaceholder event = (NovelPlaceholder) o;
        // evictAll passes each entry through AdLruCache.entryRemoved, so all cached hosts are
        // released.
        cache.evictAll();
        NovelLog.logDebug("adinside", "ADViewLRUCache ReaderThemeChangeEvent key=" + key);
    }

    public ThemeChangeSubscriber(AdLruCache cache, String key) {
        this.cache = cache;
        this.key = key;
    }
}
