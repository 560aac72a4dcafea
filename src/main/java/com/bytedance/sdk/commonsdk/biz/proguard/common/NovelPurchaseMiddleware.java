package com.bytedance.sdk.commonsdk.biz.proguard.common;

import android.os.SystemClock;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

/**
 * Debug tracking of the reader's reporting sessions (NovelStatisticListenerImpl: a read-start
 * event starts and stops a span, the reading-time event flushes and clears). Read as a
 * debug-build aid: on only in debug mode; the tracked time is written to the novel log.
 */
public final class NovelPurchaseMiddleware {
    public static boolean ENABLED = AppHelper.debugMode;

    private static long spanStart;
    private static long trackedMillis;
    private static int spans;

    private NovelPurchaseMiddleware() {
    }

    public static synchronized void startTracking() {
        spanStart = SystemClock.elapsedRealtime();
    }

    /** Ends the open span (if any) and adds its length to the tracked time. */
    public static synchronized void stopTracking() {
        if (spanStart > 0) {
            trackedMillis += SystemClock.elapsedRealtime() - spanStart;
            spans++;
            spanStart = 0;
        }
    }

    /** Writes the tracked spans to the novel log. */
    public static synchronized void flushTracking() {
        NovelLog.d("NovelPurchaseMiddleware", "spans=" + spans + " trackedMillis=" + trackedMillis);
    }

    public static synchronized void clearTracking() {
        spanStart = 0;
        trackedMillis = 0;
        spans = 0;
    }
}
