package com.bytedance.sdk.commonsdk.biz.proguard.image;

import android.graphics.Bitmap;

/** The result of ImageLoader.loadImage: the loaded bitmap, or the failure. */
public interface ImageCallback {

    void onBitmapLoaded(Bitmap bitmap);

    void onLoadFailed();
}
