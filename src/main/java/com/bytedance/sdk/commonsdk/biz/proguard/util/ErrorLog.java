package com.bytedance.sdk.commonsdk.biz.proguard.util;

import android.util.Log;

/** Logs of the background tasks (device id checks, database work) under one tag. */
public final class ErrorLog {

    private static final String TAG = "NovelTask";

    private ErrorLog() {
    }

    public static void info(String message) {
        Log.i(TAG, message == null ? "null" : message);
    }

    public static void log(Throwable t) {
        Log.e(TAG, t == null ? "null" : String.valueOf(t.getMessage()), t);
    }
}
