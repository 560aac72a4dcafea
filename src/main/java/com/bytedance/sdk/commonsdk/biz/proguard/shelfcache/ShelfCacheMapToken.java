/*
 * Captures the HashMap<Long, ShelfCacheEntry> generic type so Gson can deserialize the stored
 * shelf map.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelfcache;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class ShelfCacheMapToken extends TypeToken<HashMap<Long, ShelfCacheEntry>> {

    public ShelfCacheMapToken(ShelfCacheManager manager) {
    }
}
