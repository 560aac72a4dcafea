/*
 * Gives empty implementations of the four image-loading events (started, complete, failed and
 * cancelled), so a subclass overrides only those it needs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageloader.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.failreason.BoxImageLoadFailReason;

public class ImageLoadingAdapter {
    public void onLoadingFailed(String imageUrl, View view,
                                BoxImageLoadFailReason failReason) { }

    public void onLoadingStarted(String imageUrl, View view) { }

    public void onLoadingComplete(String imageUrl, View view, Bitmap loadedImage) { }

    public void onLoadingCancelled(String imageUrl, View view) {  }
}
