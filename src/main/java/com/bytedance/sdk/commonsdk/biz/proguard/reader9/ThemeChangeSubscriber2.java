/*
 * Event sink that empties the given ChapterLruCache each time an event arrives and logs the key it
 * was built with.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPlaceholder;

public class ThemeChangeSubscriber2 implements Sink {
    public final ChapterLruCache cache;
    public final String key;

    public ThemeChangeSubscriber2(ChapterLruCache cache, String key) {
        this.cache = cache;
        this.key = key;
    }

    @Override
    public void onResult(Object event) {
        // The cast only checks the event type and throws ClassCastException for other objects; the
        // event is not used otherwise.
        NovelPlaceholder themeEvent = (NovelPlaceholder) event;
        cache.clear();
        NovelLog.logDebug("adinside", "ADViewLRUCache ReaderThemeChangeEvent key=" + key);
    }
}
