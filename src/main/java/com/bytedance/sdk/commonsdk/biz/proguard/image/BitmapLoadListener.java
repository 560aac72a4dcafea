package com.bytedance.sdk.commonsdk.biz.proguard.image;

import android.graphics.Bitmap;

/** The result of ImageLoader.load: the bitmap, or nothing when the image could not be had. */
public interface BitmapLoadListener {

    void onBitmapReady(Bitmap bitmap);

    void onLoadEmpty();
}
