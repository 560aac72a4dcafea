/*
 * Process-wide string map. Both accessors synchronize on the class, and putCachedValue returns the
 * key's previous value or null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import java.util.HashMap;

/**
 * 字符串缓存工具类
 */
public abstract class StringCache {

    public static volatile HashMap<String, String> cache = new HashMap<>();

    public static synchronized String getCachedValue(String key) {
        return cache.get(key);
    }

    public static synchronized String putCachedValue(String key, String value) {
        return cache.put(key, value);
    }
}
