/*
 * Applies freshly loaded ad data to the host in a fixed order. It stores the AdData2, builds the
 * ad data source bundle, caches the data under the host's ad key, then advances the ad flow. The
 * later steps read the ad info back through getAdInfo, so setAdInfo must run first.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail2;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdData2;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.AdDataCache;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import java.util.concurrent.ConcurrentHashMap;

public class ChapterAdLoadTask implements Runnable {

    public final ChapterAdCallback callback;
    public final AdData2 adData;

    public ChapterAdLoadTask(ChapterAdCallback callback, AdData2 adData) {
        this.callback = callback;
        this.adData = adData;
    }

    @Override
    public void run() {
        NovelRewardAdHost.setAdInfo(callback.manager, adData);
        NovelRewardAdHost manager = callback.manager;

        // Read back from the host rather than using adData directly. This bundle takes the
        // config's url and slotUrl when a config exists.
        AdData2 adInfo = NovelRewardAdHost.getAdInfo(manager);
        // A null ad config still builds the bundle, with a null slot id and landing url.
        NovelRewardAdHost.setAdDataSource(manager, NovelAdUtils.buildAdBundle(adInfo,
                NovelRewardAdHost.getAdConfig(callback.manager) != null
                        ? NovelRewardAdHost.getAdConfig(callback.manager).url
                        : null,
                NovelRewardAdHost.getAdConfig(callback.manager) != null
                        ? NovelRewardAdHost.getAdConfig(callback.manager).slotUrl
                        : null));

        // Cache ad data
        if (!TextUtils.isEmpty(NovelRewardAdHost.getAdKey(callback.manager))) {
            // Runs only for a non-empty key, so the key is never null. That meets
            // ConcurrentHashMap's rule against null keys.
            AdDataCache cache = AdDataCache.getInstance();
            String adKey = NovelRewardAdHost.getAdKey(callback.manager);
            AdData2 cachedInfo = NovelRewardAdHost.getAdInfo(callback.manager);
            ConcurrentHashMap<String, AdData2> adDataMap = cache.cache;
            // When the singleton's map is null, caching is silently skipped and the flow still
            // advances.
            if (adDataMap != null) {
                adDataMap.put(adKey, cachedInfo);
            }
        }

        // Any exception from stepAdFlow is logged and swallowed, so the posted runnable never
        // throws out.
        try {
            NovelRewardAdHost.stepAdFlow(callback.manager);
        } catch (Exception e) {
            NovelLog.printStackTrace(e);
        }
    }
}
