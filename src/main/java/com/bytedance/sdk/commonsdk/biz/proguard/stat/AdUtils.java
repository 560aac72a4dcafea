package com.bytedance.sdk.commonsdk.biz.proguard.stat;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.stats.EventLogger;

/** Helpers of the reader's statistics listener: toolbar events and page names. */
public final class AdUtils {

    /** Set when the statistics are switched off; then no toolbar events are sent. */
    public static volatile boolean disabled;

    private AdUtils() {
    }

    public static boolean isDisabled() {
        return disabled;
    }

    /** The page name as sent, or the fallback when it is empty. */
    public static String parsePageName(String pageName, String fallback) {
        return TextUtils.isEmpty(pageName) ? fallback : pageName;
    }

    public static void reportToolbarClick(String page, String source) {
        if (!disabled) {
            EventLogger.logEvent("novel", "click", page, source, null, null, null);
        }
    }

    public static void sendShowEvent(String page, String source) {
        if (!disabled) {
            EventLogger.logEvent("novel", "show", page, source, null, null, null);
        }
    }
}
