package com.bytedance.sdk.commonsdk.biz.proguard.util3;

import android.util.Log;

/**
 * Debug log helpers of the novel code: builders that start a message, and log calls that write
 * a message (or a message and a posted JSON body) under a tag.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder format(String start) {
        return newBuilder(start);
    }

    public static StringBuilder wrap(String start) {
        return newBuilder(start);
    }

    public static StringBuilder startBuilder(String start) {
        return newBuilder(start);
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second) {
        return concatTwo(first, second);
    }

    /** from + fraction * (to - base): with base == from, the value the fraction reaches between from and to. */
    public static float lerp(float to, float base, float fraction, float from) {
        return from + fraction * (to - base);
    }

    /** Logs the prefix followed by the body (a JSON object or its text). */
    public static void logJson(Object body, StringBuilder prefix, String tag) {
        Log.d(tag, prefix.append(body).toString());
    }

    public static void logJsonWithTag(Object body, StringBuilder prefix, String tag) {
        logJson(body, prefix, tag);
    }

    public static void log(String message, String value, String tag) {
        Log.d(tag, message + value);
    }

    public static void logDebug(String message, String value, String tag) {
        log(message, value, tag);
    }

    public static void logDebugWithTag(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logEvent(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }
}
