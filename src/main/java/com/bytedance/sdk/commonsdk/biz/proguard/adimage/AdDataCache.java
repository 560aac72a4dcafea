/*
 * Holds one process-wide, lazily created instance whose only state is a thread-safe map from
 * string keys to AdData2 entries.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdData2;

import java.util.concurrent.ConcurrentHashMap;

public class AdDataCache {
    public static volatile AdDataCache instance;
    /**
     * Double-checked locking on the volatile field creates at most one instance, even when several
     * threads call this at once.
     */
    public static AdDataCache getInstance() {
        if (instance == null) {
            synchronized (AdDataCache.class) {
                if (instance == null) {
                    instance = new AdDataCache();
                }
            }
        }
        return instance;
    }

    public ConcurrentHashMap<String, AdData2> cache = new ConcurrentHashMap<>();
}
