/*
 * Keeps reward ad hosts in an android.util.LruCache keyed by string and releases each host through
 * NovelUtils when it leaves the cache. Every inserted host is wired to a ThemeChangeSubscriber
 * that empties the whole cache when a NovelPlaceholder event arrives.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import android.util.LruCache;

import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail2.NovelRewardAdHost;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPlaceholder;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

@SuppressWarnings("rawtypes")
public class AdLruCache extends LruCache {
    @SuppressWarnings("unchecked")
    @Override
    public void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        String adKey = (String) key;
        NovelRewardAdHost adView = (NovelRewardAdHost) oldValue;
        NovelRewardAdHost adView2 = (NovelRewardAdHost) newValue;
        NovelLog.logDebug("adinside", "ADViewLRUCache entryRemoved key = " + adKey);
        NovelUtils.releaseObject(adView);

        super.entryRemoved(evicted, adKey, adView, adView2);
    }

    /**
     * sizeOf is not overridden, so each entry counts as 1 and cacheSize is a number of ads; with
     * 3, putting a fourth key evicts the least recently used one.
     */
    public AdLruCache(int cacheSize) {
        super(cacheSize);
    }

    public NovelRewardAdHost putItem(String adKey, NovelRewardAdHost ad) {
        NovelLog.logDebug("adinside", "ADViewLRUCache putItem key = " + adKey);
        NovelUtils.putWithSink(ad, NovelPlaceholder.class, new ThemeChangeSubscriber(this, adKey));
        //这里内部会去oldValue的entryRemoved
        NovelRewardAdHost oldValue = (NovelRewardAdHost) put(adKey, ad);
        return oldValue;
    }
}
