package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache extends LruCache<Integer,Bitmap> {

    /** The cache shared by the reader's ad bitmaps; built on first use. */
    public static BitmapCache primaryCache;

    /** Hands a bitmap that is no longer drawn to the shared cache. */
    public static void cacheBitmap(Bitmap bitmap) {
        if (primaryCache == null) {
            primaryCache = new BitmapCache();
        }
        primaryCache.putBitmap(bitmap);
    }

    public BitmapCache() {
        // The size counts entries, not bytes, so at most 10 bitmaps are kept.
        super(5 * 2);
    }

    public void putBitmap(Bitmap bitmap){
        if(bitmap != null) put(bitmap.hashCode(),bitmap);
    }

    /**
     * Any bitmap leaving the cache is recycled, whether by eviction, removal or replacement.
     */
    @Override
    public void entryRemoved(boolean evicted, Integer key, Bitmap oldValue, Bitmap newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        if (oldValue != null && !oldValue.isRecycled()) {
            oldValue.recycle();
        }
    }
}
