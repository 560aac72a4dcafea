package com.bytedance.sdk.commonsdk.biz.proguard.util;

import android.util.Log;

/**
 * Tagged logcat log with an on/off switch and a lowest priority (android.util.Log levels).
 */
public class Logger {
    private static boolean debug = false;
    private static int priority = Log.VERBOSE;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void setPriority(int minPriority) {
        priority = minPriority;
    }

    public static void debug(String tag, String msg) {
        if (debug && priority <= Log.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
