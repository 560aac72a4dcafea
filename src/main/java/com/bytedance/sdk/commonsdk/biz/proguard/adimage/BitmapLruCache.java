package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import android.graphics.Bitmap;

import com.bytedance.sdk.commonsdk.biz.proguard.cache.ObjectCache;

/**
 * Cache for Bitmap
 */
public class BitmapLruCache extends ObjectCache<Object, Bitmap> {

    /**
     * @param bitmapCache the owner of the cache
     */
    public BitmapLruCache(BitmapCache bitmapCache) {
        // Uses ObjectCache's no-argument setup; eviction recycling happens in
        // BitmapCache.putBitmap.
        super();
    }
}
