/*
 * Holds one shared wrapper around a g store, built from the Context of the first getInstance call.
 * Contexts passed on later calls are ignored, and clear forwards to the store.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.b.c.b.g;

public class CacheManager {
    private static volatile CacheManager instance;
    private final g store;

    private CacheManager(@NonNull Context context) {
        store = new g(context);
    }

    public static CacheManager getInstance(Context context) {
        if (null == instance) {
            synchronized (CacheManager.class) {
                // Checked again under the lock so that two racing threads build only one instance.
                if (null == instance) {
                    instance = new CacheManager(context);
                }
            }
        }
        return instance;
    }

    public void clear() {
        store.EeKkXgĄEeKkXgϮĄ();
    }
}
