package com.bytedance.sdk.commonsdk.biz.proguard.log;

import android.util.Log;

/**
 * Debug log of the reporters.
 */
public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
