/*
 * Loads typefaces from app assets by path and keeps up to ten in a shared LRU cache, so repeated
 * requests for one font reuse the same Typeface.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.LruCache;

public abstract class TypefaceLoader {
    public static final LruCache<String, Typeface> cache = new LruCache<>(10);

    public static Typeface loadTypeface(Context context, String fontPath) {
        Typeface typeface;
        if (TextUtils.isEmpty(fontPath)) {
            typeface = null;
        } else {
            typeface = cache.get(fontPath);
            if (typeface == null && context != null) {
                // Checks the cache again under the lock, so two threads that miss at once create
                // the font only once.
                synchronized (TypefaceLoader.class) {
                    typeface = cache.get(fontPath);
                    if (typeface == null) {
                        try {
                            typeface = Typeface.createFromAsset(context.getResources().getAssets(), fontPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Failed loads are not cached, so the next call retries. The method
                        // returns null for an empty path, a failed load, or an uncached font with
                        // a null context.
                        if (typeface != null) {
                            cache.put(fontPath, typeface);
                        }
                    }
                }
            }
        }

        return typeface;
    }
}
