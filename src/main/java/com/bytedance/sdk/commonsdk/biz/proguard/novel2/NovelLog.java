/*
 * Sends novel logging to android.util.Log behind one switch. Each public entry point either calls
 * another one or checks enabled and calls log. log cleans up the message, adds the tag prefix and
 * picks the Log method for the level, with or without a throwable. enabled is a mutable static, so
 * logging can be switched at run time, while DEBUG and debug keep the value read when the class
 * loaded.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.config3.ConfigStore;

import reader.base.util.log.level.LogLevel;

public abstract class NovelLog {
    /**
     * Every level method reads this before logging. log itself does not check it, so a direct call
     * to log always writes.
     */
    public static boolean enabled;
    // Both flags start with the novel's debug setting (ConfigStore.loaded).
    public static boolean enabledAtStart = NovelLog.enabled = ConfigStore.loaded;

    /** The novel's debug switch, as it was when the class loaded; callers guard debug work on it. */
    public static final boolean DEBUG = ConfigStore.loaded;
    public static final boolean debug = DEBUG;

    public static void d(String tag, String message) {
        logDebug(tag, message);
    }

    public static void logWithTag(String tag, String message) {
        logDebug(tag, message);
    }

    public static void e(String tag, String message) {
        logErrorWithTag(tag, message);
    }

    public static void error(String message) {
        logErrorMessage(message);
    }

    public static void logInfoWithTag(String tag, String message) {
        logInfo(tag, message);
    }

    public static void logException(Exception exc) {
        printStackTrace(exc);
    }

    /**
     * Example: when enabled, logDebug("NovelCloudSync", "x") reaches Log.d with tag
     * "#NovelLog:NovelCloudSync" and message "x".
     */
    public static void logDebug(String s, String s2) {
        if (enabled) {
            log(LogLevel.DEBUG, s, s2, null);
        }
    }

    /**
     * Passes "#NovelLog" as the tag, so the final Android tag is "#NovelLog:#NovelLog".
     */
    public static void logDebugMessage(String s) {
        if (enabled) {
            log(LogLevel.DEBUG, "#NovelLog", s, null);
        }
    }

    public static void logError(String s, Throwable th) {
        if (enabled) {
            log(LogLevel.ERROR, "#NovelLog", s, th);
        }
    }

    public static void logErrorMessage(String s) {
        if (enabled) {
            log(LogLevel.ERROR, "#NovelLog", s, null);
        }
    }

    public static void logErrorWithTag(String s, String s2) {
        if (enabled) {
            log(LogLevel.ERROR, s, s2, null);
        }
    }

    public static void logInfo(String s, String s2) {
        if (enabled) {
            log(LogLevel.INFO, s, s2, null);
        }
    }

    /**
     * Logs the calling thread's own stack, not an exception's, writing one debug line for each
     * frame.
     */
    public static void logStackTrace(String s) {
        if (enabled) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            for (StackTraceElement stackTraceElement : stackTrace) {
                log(LogLevel.DEBUG, s, stackTraceElement.toString(), null);
            }
        }
    }

    /**
     * Unlike the other methods, this writes through Throwable.printStackTrace and not
     * android.util.Log, so the output has no #NovelLog tag.
     */
    public static void printStackTrace(Exception exc) {
        if (enabled) {
            exc.printStackTrace();
        }
    }

    public static void log(LogLevel logLevel, String s, String s2, Throwable th) {
        String str;
        // A null message is logged as an empty string, because the android.util.Log methods do not
        // accept a null message.
        if (s2 == null) {
            str = "";
        } else {
            str = s2;
        }
        // The caller's tag always gets the "#NovelLog:" prefix, which gives every entry a common
        // prefix to filter on.
        String concatTwo = "#NovelLog:" + s;
        // Ordinals: 0 debug, 1 error, 2 info, 3 verbose, 4 warn.
        switch (logLevel.ordinal()) {
            case 0:
                if (th == null) {
                    Log.d(concatTwo, str);
                    return;
                } else {
                    Log.d(concatTwo, str, th);
                    return;
                }
            case 1:
                if (th == null) {
                    Log.e(concatTwo, str);
                    return;
                } else {
                    Log.e(concatTwo, str, th);
                    return;
                }
            case 2:
                if (th == null) {
                    Log.i(concatTwo, str);
                    return;
                } else {
                    Log.i(concatTwo, str, th);
                    return;
                }
            case 3:
                if (th == null) {
                    Log.v(concatTwo, str);
                    return;
                } else {
                    Log.v(concatTwo, str, th);
                    return;
                }
            case 4:
                if (th == null) {
                    Log.w(concatTwo, str);
                    return;
                } else {
                    Log.w(concatTwo, str, th);
                    return;
                }
            // An ordinal outside 0 to 4 logs nothing.
            default:
                return;
        }
    }
}
