/*
 * Applies a bitmap delivered by the image loader to a view. An ImageView shows it as its image,
 * and any other view gets it as a BitmapDrawable background; a failed load leaves the view
 * unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageCallback;

public class BackgroundImageCallback implements ImageCallback {
    public final View targetView;
    public final Resources resources;

    public BackgroundImageCallback(BackgroundLoader loader, View view, Resources resources) {
        this.targetView = view;
        this.resources = resources;
    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (targetView instanceof ImageView) {
            ((ImageView) targetView).setImageBitmap(bitmap);
        } else {
            // Passing resources lets the drawable scale the bitmap for that display density.
            targetView.setBackground(new BitmapDrawable(resources, bitmap));
        }
    }
}
