package com.bytedance.sdk.commonsdk.biz.proguard.bitmapcache;

/** The one listener the ad bitmap cache tells of dropped bitmaps; null: none. */
public final class BitmapCacheListeners {
    public static volatile BitmapCacheListener listener;

    private BitmapCacheListeners() {
    }
}
