package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import android.graphics.Bitmap;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.cache.ObjectCache;

public class BitmapCache {

    public ObjectCache<Object, Bitmap> cache;

    public BitmapCache() {
        cache = new BitmapLruCache(this);
    }

    /**
     * Each call with needObserveDetach set adds another detach listener to the view.
     */
    public synchronized void cacheBitmap(View target, Bitmap bitmap, boolean needObserveDetach) {
        putBitmap(target, bitmap);

        if (needObserveDetach)
            target.addOnAttachStateChangeListener(new ViewDetachListener(this));
    }

    /**
     * The bitmap put returns is recycled if still live and not the new value, so callers must not keep using a bitmap
     * replaced under the same key.
     */
    public final synchronized void putBitmap(Object key, Bitmap value) {
        Bitmap recycleBmp = cache.put(key, value);
        if (null != recycleBmp && recycleBmp != value && !recycleBmp.isRecycled()) {
            recycleBmp.recycle();
        }
    }
}
