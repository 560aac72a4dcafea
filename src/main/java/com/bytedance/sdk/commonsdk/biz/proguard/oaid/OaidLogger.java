/*
 * Writes info-level log lines under one fixed tag, but only after enable() has been called;
 * nothing here switches logging back off.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.oaid;

import android.util.Log;

public final class OaidLogger {
    private static final String TAG = "OAID";
    private static boolean enabled;

    private OaidLogger() {
    }

    public static void enable() {
        enabled = true;
    }

    public static void log(Object message) {
        if (!enabled) return;
        // A null message is logged as a placeholder instead of failing on toString().
        if (message == null) {
            message = "<null>";
        }
        Log.i(TAG, message.toString());
    }
}
