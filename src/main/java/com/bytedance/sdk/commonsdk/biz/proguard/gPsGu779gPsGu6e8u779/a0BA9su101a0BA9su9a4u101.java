package com.bytedance.sdk.commonsdk.biz.proguard.gPsGu779gPsGu6e8u779;

import android.webkit.CookieManager;

/**
 * Web cookie store helper: BlinkInitHelper calls it right after writing the cuid cookie.
 */
public final class a0BA9su101a0BA9su9a4u101 {
    private a0BA9su101a0BA9su9a4u101() {
    }

    /** Writes the cookies set so far to disk, so the cuid cookie outlives the process. */
    public static void HATDArĆHATDArƃĆ() {
        try {
            CookieManager.getInstance().flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
