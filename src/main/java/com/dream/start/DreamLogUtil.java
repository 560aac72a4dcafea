/*
 * Static logging wrapper around android.util.Log, gated by one process-wide flag that is off until
 * setENABLE_LOGCAT(true); null or empty messages are dropped at every level.
 */
package com.dream.start;

import android.text.TextUtils;
import android.util.Log;

public final class DreamLogUtil {

    /**
     * Shared by all callers; setting it affects every later log call in the process.
     */
    private static boolean ENABLE_LOGCAT = false;

    public static void setENABLE_LOGCAT(boolean enable_logcat) {
        DreamLogUtil.ENABLE_LOGCAT = enable_logcat;
    }

    /**
     * Applies the same checks as the other levels but writes nothing at verbose level.
     */
    public static void v(String tag, String msg) {
        if (ENABLE_LOGCAT && !TextUtils.isEmpty(msg)) {
            // Verbose messages are not written to logcat.
        }
    }

    public static void d(String tag, String msg) {
        if (ENABLE_LOGCAT && !TextUtils.isEmpty(msg)) {

            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (ENABLE_LOGCAT && !TextUtils.isEmpty(msg)) {

            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (ENABLE_LOGCAT && !TextUtils.isEmpty(msg)) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (ENABLE_LOGCAT && !TextUtils.isEmpty(msg)) {

            Log.e(tag, msg);
        }
    }
}
