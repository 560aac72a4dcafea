package com.bytedance.sdk.commonsdk.biz.proguard.smartimage;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.baidu.searchbox.novel.base.image.WebImageCache;

/** WebImageCache's memory cache: entries count by their bitmap's bytes, up to maxSize. */
public class ReaderState extends LruCache<String, Bitmap> {
    public final WebImageCache cache;

    public ReaderState(WebImageCache cache, int maxSize) {
        super(maxSize);
        this.cache = cache;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
