/*
 * Declares how to load an image for string u under a LoadScope: into an ImageView, into one sized
 * w by h, or as a Bitmap handed to BitmapCallback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.reader.LoadScope;

/**
 * 加载器 方法
 */
public interface ImageLoader {
    void loadImage(LoadScope scope, String u, ImageView i);
    void loadImageSized(LoadScope scope, String u, ImageView i, int w, int h);
    void loadBitmap(LoadScope scope, String u, BitmapCallback call);
    
    interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
