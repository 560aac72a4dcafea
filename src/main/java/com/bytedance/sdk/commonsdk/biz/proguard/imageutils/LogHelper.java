/*
 * Thin wrapper over android.util.Log under one tag: each level helper funnels into println, which
 * drops everything while enabled is false, formats arguments, and appends a throwable's stack
 * trace. Debug output additionally needs debugLoggable set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageutils;

import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.LoaderConstants;

public abstract class LogHelper {
    public static volatile boolean enabled;
    public static volatile boolean debugLoggable;

    static {
        enabled = true;
    }

    public static void logDebug(final String format, final Object... args) {
        if (debugLoggable) {
            println(3, null, format, args);
        }
    }

    public static void logWarn(final String format, final Object... args) {
        println(5, null, format, args);
    }

    public static void logError(final Throwable t) {
        println(6, t, null);
    }

    public static void logErrorMessage(final String format, final Object... args) {
        println(6, null, format, args);
    }

    public static void println(final int priority, final Throwable t, String format, final Object... args) {
        if (!LogHelper.enabled) {
            return;
        }
        // Formatting runs only when arguments are given, so a lone format string containing
        // percent signs is logged as is.
        if (args.length > 0) {
            format = String.format(format, args);
        }
        if (t != null) {
            // logError passes no text, so the throwable's message stands in before the trace is
            // appended.
            if (format == null) {
                format = t.getMessage();
            }
            format = String.format("%1$s\n%2$s", format, Log.getStackTraceString(t));
        }
        Log.println(priority, LoaderConstants.LOG_TAG, format);
    }
}
