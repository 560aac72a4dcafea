/*
 * Keeps a process-wide table of drawable constant states keyed by resource id. It hands out a
 * fresh Drawable built from a stored state with the application Resources, or null when the id has
 * no entry.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.drawable;

import android.graphics.drawable.Drawable;
import android.util.LongSparseArray;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;

public abstract class DrawableCache {

    public static final LongSparseArray<Drawable.ConstantState> drawableCache = new LongSparseArray<>(30);

    public static Drawable getCachedDrawable(int resourceId) {

        // The int resource id widens to the long key of the sparse array.
        Drawable.ConstantState state = drawableCache.get(resourceId);
        if (state != null) {
            return state.newDrawable(AppContext.getContext().getResources());
        }

        return null;
    }

}
