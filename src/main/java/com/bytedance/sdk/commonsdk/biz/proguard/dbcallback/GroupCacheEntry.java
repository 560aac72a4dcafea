/*
 * Holds a cache key paired with a user id as two public mutable fields.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

public class GroupCacheEntry {
    public String cacheKey;
    public String userId;

    public GroupCacheEntry(String cacheKey, String userId, String value) {
        this.cacheKey = cacheKey;
        this.userId = userId;
    }
}
