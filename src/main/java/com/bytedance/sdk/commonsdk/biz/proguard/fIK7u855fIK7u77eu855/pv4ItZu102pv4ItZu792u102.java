package com.bytedance.sdk.commonsdk.biz.proguard.fIK7u855fIK7u77eu855;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;

/** Converts dp to pixels of the screen. */
public final class pv4ItZu102pv4ItZu792u102 {

    private pv4ItZu102pv4ItZu792u102() {
    }

    public static int pv4ItZĂpv4ItZޒĂ(float dp) {
        return ScreenUtils2.dpToPixels(dp);
    }
}
