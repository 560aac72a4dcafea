package com.bytedance.sdk.commonsdk.biz.proguard.url;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Tells app scheme links from web links.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** True for a link with a scheme other than http and https (for example "novel://..."). */
    public static boolean isSchemeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        return !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme);
    }
}
