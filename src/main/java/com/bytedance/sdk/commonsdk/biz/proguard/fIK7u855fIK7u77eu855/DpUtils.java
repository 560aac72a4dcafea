package com.bytedance.sdk.commonsdk.biz.proguard.fIK7u855fIK7u77eu855;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;

/** Converts dp to pixels of the screen. */
public final class DpUtils {

    private DpUtils() {
    }

    public static int dpToPx(float dp) {
        return ScreenUtils2.dpToPixels(dp);
    }
}
