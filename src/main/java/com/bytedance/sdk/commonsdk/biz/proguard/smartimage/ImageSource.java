package com.bytedance.sdk.commonsdk.biz.proguard.smartimage;

import android.content.Context;
import android.graphics.Bitmap;

/** An image SmartImageView can load off the main thread. */
public interface ImageSource {
    /** The image, or null when it cannot be had. */
    Bitmap getBitmap(Context context);
}
