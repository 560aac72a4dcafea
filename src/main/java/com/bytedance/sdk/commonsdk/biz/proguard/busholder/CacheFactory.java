/*
 * Lazily builds one shared ImageCache, backed by a new EventBusCore and no ImageLoader, and
 * reports the feature as always enabled.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.busholder;

import com.bytedance.sdk.commonsdk.biz.proguard.eventbus2.EventBusCore;

public abstract class CacheFactory {

    public static ImageCache getInstance() {
        if (ImageCache.instance == null) {
            synchronized (ImageCache.class) {
                // Rechecked under the lock so racing threads build only one instance.
                if (ImageCache.instance == null) {
                    ImageCache.instance = new ImageCache(new EventBusCore(), null);
                }
            }
        }
        return ImageCache.instance;
    }


    public static boolean enabled() {
        return true;
    }
}
