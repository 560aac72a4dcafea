/*
 * Lazily created, process-wide holder of an LRU map from chapter items to views.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

import android.util.LruCache;
import android.view.View;

import app.reader.model.ChapterItem;

public class ViewCache {
    public static volatile ViewCache instance;
    public LruCache<ChapterItem, View> viewCache;

    public ViewCache() {
        // The default sizeOf counts each entry as 1, so at most three views are kept, and adding a
        // fourth evicts the least recently used one.
        viewCache = new LruCache<>(3);
    }

    public static ViewCache getInstance() {
        if (instance == null) {
            synchronized (ViewCache.class) {
                if (instance == null) {
                    instance = new ViewCache();
                }
            }
        }
        return instance;
    }
}
