package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache extends LruCache<Integer,Bitmap> {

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
