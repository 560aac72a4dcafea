package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import novel.reader.core.cache.CacheMap;

/**
 * 字符串缓存工具类
 */
public abstract class StringCache {

    public static volatile CacheMap<String, String> cache = new CacheMap<>();

    /**
     * Both accessors lock on the class, so a get and a put never run at the same time.
     */
    public static synchronized String getCachedValue(String key) {
        return cache.get(key);
    }

    public static synchronized String putCachedValue(String key, String value) {
        return cache.put(key, value);
    }
}
