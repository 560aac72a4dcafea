/*
 * Static logging helpers over android.util.Log, gated by the static enabled flag, which starts
 * false. Each convenience method checks the flag and forwards to log with a level and a tag; only
 * the overloads taking a Throwable pass one on. log itself does not check the flag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookTail;

import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import reader.base.util.log.level.LogLevel;

/**
 * 日志类，用于输出日志
 */
public abstract class ReaderLog {
    public static boolean enabled = false;

    /**
     * 输出错误日志
     *
     * @param content   日志内容
     * @param throwable 异常（可为null）
     */
    public static void logError(String content, Throwable throwable) {
        if (!enabled) {
            return;
        }
        log(LogLevel.ERROR, "#ReaderLog", content, throwable);
    }

    // 输出日志
    @SuppressWarnings("UseCorrectLogLevel")
    public static void log(LogLevel level, String tag, String content, Throwable throwable) {
        // A null content becomes an empty string before reaching Log.
        if (content == null) {
            content = "";
        }
        // Every tag goes through TextHelper.concatTwo with the "#ReaderLog:" prefix, the default
        // tag "#ReaderLog" included.
        tag = TextHelper.concatTwo("#ReaderLog:", tag);
        // Dispatch is by enum ordinal: 0 to 4 go to Log.d, Log.e, Log.i, Log.v and Log.w in that
        // order, and any other ordinal logs nothing, so reordering LogLevel changes the mapping.
        switch (level.ordinal()) {
            case 0:
                if (throwable == null) {
                    Log.d(tag, content);
                } else {
                    Log.d(tag, content, throwable);
                }
                break;
            case 1:
                if (throwable == null) {
                    Log.e(tag, content);
                } else {
                    Log.e(tag, content, throwable);
                }
                break;
            case 2:
                if (throwable == null) {
                    Log.i(tag, content);
                } else {
                    Log.i(tag, content, throwable);
                }
                break;
            case 3:
                if (throwable == null) {
                    Log.v(tag, content);
                } else {
                    Log.v(tag, content, throwable);
                }
                break;
            case 4:
                if (throwable == null) {
                    Log.w(tag, content);
                } else {
                    Log.w(tag, content, throwable);
                }
                break;
            default:
                break;
        }
    }

    public static void logErrorWithTag(String tag, String content) {
        if (enabled) {
            log(LogLevel.ERROR, tag, content, null);
        }
    }

    public static void logDebug(String content) {
        if (enabled) {
            log(LogLevel.DEBUG, "#ReaderLog", content, null);
        }
    }

    public static void logInfo(String tag, String content) {
        if (enabled) {
            log(LogLevel.INFO, tag, content, null);
        }
    }

    public static void logDebug(String tag, String content) {
        if (enabled) {
            log(LogLevel.DEBUG, tag, content, null);
        }
    }

    public static void logError(String content) {
        if (enabled) {
            log(LogLevel.ERROR, "#ReaderLog", content, null);
        }
    }

    /**
     * logDebugWithTag and debug are aliases of logDebug(tag, content), as logInfoWithTag is of
     * logInfo.
     */
    public static void logDebugWithTag(String tag, String content) {
        logDebug(tag, content);
    }

    public static void debug(String tag, String content) {
        logDebug(tag, content);
    }

    public static void logInfoWithTag(String tag, String content) {
        logInfo(tag, content);
    }

    public static void logException(String tag, Throwable throwable) {
        if (enabled) {
            // A null throwable, or one with a null message, logs empty content, since log replaces
            // null content with an empty string.
            log(LogLevel.ERROR, tag, throwable == null ? "" : throwable.getMessage(), throwable);
        }
    }
}
