package com.bytedance.sdk.commonsdk.biz.proguard.sharemodel;

import android.graphics.Bitmap;

/**
 * An image to share, given as a local file path, a drawable resource id, a url or a bitmap;
 * ShareHelper uses the first usable one in that order.
 */
public class ImageMedia {
    private String path;
    private int resId;
    private String url;
    private Bitmap bitmap;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
