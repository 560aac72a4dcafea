/*
 * Keeps a per-Context cache of ColorStateList objects keyed by color resource id, and each entry
 * stays valid only while the context's resource configuration is unchanged. cacheColorStateList
 * stores a list together with the current Configuration. getCachedColorStateList returns that list
 * only while the stored configuration still equals the current one, and otherwise evicts it and
 * returns null. The two loader methods read resources directly and never touch the cache.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorcache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.TypedValue;

import com.bytedance.sdk.commonsdk.biz.proguard.widget.DrawableManager;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public abstract class ColorStateListCache {
    public static final ThreadLocal<TypedValue> typedValueHolder = new ThreadLocal<>();

    /**
     * Weak keys so that cached entries don't keep a context alive.
     */
    public final static WeakHashMap<Context, SparseArray<ColorStateCacheEntry>> cacheByContext =
            new WeakHashMap<>(0);
    /**
     * Guards cacheByContext and every SparseArray inside it, because neither WeakHashMap nor
     * SparseArray is synchronized on its own, so any new access to them must hold this lock too.
     */
    public final static Object cacheLock = new Object();

    public static ColorStateList loadColorStateList(Context context, int colorRes) {
        return context.getColorStateList(colorRes);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return DrawableManager.getInstance().getDrawable(context, resId);
    }

    /**
     * Returns the cached list if its configuration still matches; a stale entry is dropped.
     */
    public static ColorStateList getCachedColorStateList(Context context, int colorRes) {
        synchronized (cacheLock) {
            final SparseArray<ColorStateCacheEntry> cacheEntries = cacheByContext.get(context);
            if (cacheEntries != null && cacheEntries.size() > 0) {
                ColorStateCacheEntry cacheEntry = cacheEntries.get(colorRes);
                if (cacheEntry != null) {
                    // Example: an entry stored in portrait and read after a rotation fails this
                    // equals check, so it is removed and null is returned, and the caller has to
                    // reload and re-cache it.
                    if (cacheEntry.mConfiguration.equals(context.getResources().getConfiguration())) {
                        return cacheEntry.mColorStateList;
                    } else {
                        cacheEntries.remove(colorRes);
                    }
                }
            }
        }
        return null;
    }

    /**
     * A missing per-context array is created on first use, so the first list cached for a context
     * also registers that context in the weak map.
     */
    public static void cacheColorStateList(Context context, int colorRes,
                                           ColorStateList colorStateList) {
        synchronized (cacheLock) {
            SparseArray<ColorStateCacheEntry> cacheEntries = cacheByContext.get(context);
            if (cacheEntries == null) {
                cacheEntries = new SparseArray<>();
                cacheByContext.put(context, cacheEntries);
            }
            // append falls back to an ordinary put when the id is not larger than the existing
            // keys, so caching the same id twice replaces the earlier entry.
            cacheEntries.append(colorRes,
                    new ColorStateCacheEntry(colorStateList, context.getResources().getConfiguration()));
        }
    }
}
