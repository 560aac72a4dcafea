package com.bytedance.sdk.commonsdk.biz.proguard.bitmapcache;

import android.graphics.Bitmap;

/** Told when an ad view's cached bitmap is dropped (the view left the window). */
public interface BitmapCacheListener {
    void onBitmapRemoved(Bitmap bitmap);
}
