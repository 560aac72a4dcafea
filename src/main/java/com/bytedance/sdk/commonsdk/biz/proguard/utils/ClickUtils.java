package com.bytedance.sdk.commonsdk.biz.proguard.utils;

import android.os.SystemClock;

/** Drops repeated clicks: a click within the interval after the last accepted one is "fast". */
public final class ClickUtils {

    private static long lastClickTime;

    private ClickUtils() {
    }

    /** True when this click comes within intervalMillis of the last accepted click. */
    public static synchronized boolean isFastClick(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0L && now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
