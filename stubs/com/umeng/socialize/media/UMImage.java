// Stand-in for the Umeng share SDK's image media; not served by Maven Central. Holds the image as given.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {
    private File file;
    private int resId;
    private Bitmap bitmap;

    public UMImage(Context context, String url) {
        super(url);
    }

    public UMImage(Context context, File file) {
        super(null);
        this.file = file;
    }

    public UMImage(Context context, int resId) {
        super(null);
        this.resId = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        super(null);
        this.bitmap = bitmap;
    }

    public File asFile() {
        return file;
    }

    public int asResId() {
        return resId;
    }

    public Bitmap asBitmap() {
        return bitmap;
    }
}
