/*
 * Image-load callback that wraps a loaded bitmap in a BitmapDrawable built with the stored
 * Resources and sets it as the stored view's background.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.image.BitmapCallback;

/**
 * Uses a loaded bitmap as the background of the given view.
 */
public class BackgroundCallback implements BitmapCallback {
    public final Resources resources;
    public final View view;

    public BackgroundCallback(BackgroundLoader backgroundLoader, View v, Resources res) {
        this.view = v;
        this.resources = res;
    }

    @Override
    public void onSuccess(final Bitmap bitmap) {
        this.view.setBackground(new BitmapDrawable(this.resources, bitmap));
    }

    @Override
    public void onFailure() {
    }
}
