package com.bytedance.sdk.commonsdk.biz.proguard.smartimage;

import android.graphics.Bitmap;

import com.baidu.searchbox.novel.base.image.SmartImageView;

/** Shows a finished load in its view: the bitmap, or the fallback resource when it failed. */
public class AppContextHolder {
    public final SmartImageView view;
    public final Integer fallbackResource;

    public AppContextHolder(SmartImageView view, Integer fallbackResource) {
        this.view = view;
        this.fallbackResource = fallbackResource;
    }

    public void onComplete(Bitmap bitmap) {
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (fallbackResource != null) {
            view.setImageResource(fallbackResource.intValue());
        }
    }
}
