package com.bytedance.sdk.commonsdk.biz.proguard.image;

import android.graphics.Bitmap;

/** The result of ImageLoader.getPreFetchBitmap. */
public interface BitmapCallback {

    void onSuccess(Bitmap bitmap);

    void onFailure();
}
