package com.bytedance.sdk.commonsdk.biz.proguard.dimen;

/** Converts dp to pixels of the screen. */
public final class DpUtils {

    private DpUtils() {
    }

    public static int dpToPx(float dp) {
        return ScreenUtils2.dpToPixels(dp);
    }
}
