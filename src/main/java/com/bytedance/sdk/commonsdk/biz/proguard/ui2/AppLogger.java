package com.bytedance.sdk.commonsdk.biz.proguard.ui2;

import android.util.Log;

/**
 * The UI helpers' log.
 */
public final class AppLogger {
    private static final String TAG = "AppLogger";

    private AppLogger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message, Throwable th) {
        Log.e(tag, message, th);
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    public static void logException(Throwable th) {
        Log.e(TAG, "exception", th);
    }
}
