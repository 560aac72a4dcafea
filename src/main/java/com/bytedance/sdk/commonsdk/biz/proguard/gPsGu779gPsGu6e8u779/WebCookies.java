package com.bytedance.sdk.commonsdk.biz.proguard.gPsGu779gPsGu6e8u779;

import android.webkit.CookieManager;

/**
 * Web cookie store helper: BlinkInitHelper calls it right after writing the cuid cookie.
 */
public final class WebCookies {
    private WebCookies() {
    }

    /** Writes the cookies set so far to disk, so the cuid cookie outlives the process. */
    public static void flush() {
        try {
            CookieManager.getInstance().flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
