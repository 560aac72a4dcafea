package com.bytedance.sdk.commonsdk.biz.proguard.sparsearray;

import android.util.LruCache;

/**
 * Keeps at most maxEntries values; the least recently used one is dropped first.
 */
public class BitmapLruCache<K, V> extends LruCache<K, V> {
    public BitmapLruCache(int maxEntries) {
        super(maxEntries);
    }
}
