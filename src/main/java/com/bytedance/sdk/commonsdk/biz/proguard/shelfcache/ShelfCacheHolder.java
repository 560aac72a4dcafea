/*
 * Exposes one shared ShelfCacheManager, created when the class is initialized.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelfcache;

public abstract class ShelfCacheHolder {
    public static final ShelfCacheManager INSTANCE = new ShelfCacheManager();
}
