/*
 * When a view leaves its window, removes that view's bitmap from the cache and passes the removed
 * bitmap to the globally registered BitmapCacheListener, if one is set. Attachment needs no work,
 * so the attach callback is empty.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import android.graphics.Bitmap;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.bitmapcache.BitmapCacheListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bitmapcache.BitmapCacheListeners;

public class ViewDetachListener implements View.OnAttachStateChangeListener {
    public final BitmapCache bitmapCache;

    public ViewDetachListener(BitmapCache bitmapCache) {
        this.bitmapCache = bitmapCache;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Checking before removing means a view with no cached bitmap, or one mapped to null,
        // never reaches the listener.
        boolean exists = bitmapCache.cache.get(view) != null;
        if (exists) {
            Bitmap bmp = bitmapCache.cache.remove(view);
            BitmapCacheListener listener = BitmapCacheListeners.listener;
            if (listener != null) {
                listener.onBitmapRemoved(bmp);
            }
        }
    }
}
