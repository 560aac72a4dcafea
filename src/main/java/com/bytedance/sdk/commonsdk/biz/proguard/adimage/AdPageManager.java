/*
 * Keeps the current page id and a per-page map of AdData2 in one lazily created instance. Lookups
 * read that map by page id, and getLargeVideoInfo then filters the entry's video info by style.
 * Nothing in this class writes to cache or reads curPageId, so both are set up by other callers.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdData2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import java.util.concurrent.ConcurrentHashMap;

public class AdPageManager {
    public static volatile AdPageManager instance;

    public String curPageId;

    public static AdPageManager getInstance() {
        if (instance == null) {
            synchronized (AdPageManager.class) {
                if (instance == null) {
                    instance = new AdPageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns video info only for the two large-video styles; for example, an entry with style
     * "largeVideo" returns its info, while a missing entry, missing info or any other style
     * returns null.
     */
    public VideoAdInfo getLargeVideoInfo(String pageId) {
        AdData2 data = getCacheEntry(pageId);
        if (data == null) {
            return null;
        }
        VideoAdInfo videoData = data.getVideoInfo();
        if (videoData == null) {
            return null;
        }
        if (!("largeVideo".equals(videoData.style) || "largeVideoDownload".equals(videoData.style))) {
            return null;
        }
        return data.getVideoInfo();
    }

    /**
     * This map is separate from AdDataCache.cache, so entries stored in one are not seen through
     * the other.
     */
    public ConcurrentHashMap<String, AdData2> cache = new ConcurrentHashMap<>();

    public void setCurPageId(String curPageId) {
        this.curPageId = curPageId;//设置当前页面pageId
        NovelLog.logDebug("bannerals", "setCurPageId = " + curPageId);
    }

    /**
     * ConcurrentHashMap rejects null keys, so a null pageId throws NullPointerException rather
     * than returning null.
     */
    public AdData2 getCacheEntry(String pageId) {
        if (cache == null) {
            return null;
        }
        return cache.get(pageId);
    }
}
