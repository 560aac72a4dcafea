package com.bytedance.sdk.commonsdk.biz.proguard.memcache;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

/** The image loader's memory cache: least recently used bitmaps go once maxSize bytes are held. */
public class ImageMemoryCache extends LruMemoryCache {
    public ImageMemoryCache(int maxSize) {
        super(maxSize);
    }
}
