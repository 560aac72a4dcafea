/*
 * Static logging helpers that forward messages to android.util.Log under one shared tag; every
 * call does nothing while the public enabled flag is false. The ...Message variants join the
 * caller's logTag, a separator and the message into one text. logTimestamped instead stores a
 * dated line in the in-memory logHistory, which appendToHistory caps by clearing it. logPrettyJson
 * reindents JSON text and prints it line by line between two marker lines.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.date;

import android.os.Environment;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.strings.Strings;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志工具类。
 * <ul>
 * <li>消息美化：自动格式化JSON</li>
 * <li>带时间戳的日志写入内存缓存</li>
 * </ul>
 */
public class LogUtils {

    /**
     * TAG
     */
    private static String TAG = Strings.joiner("", "");
    /**
     * 打印日志开关，默认开启
     */
    public static boolean enabled = true;

    /**
     * 日志信息缓存，超过10000条时清空。
     */
    public static ArrayList<String> logHistory = new ArrayList<String>();

    /**
     * Resolved once at class load through property; logPrettyJson passes it to split, which treats
     * it as a regular expression.
     */
    public static final String LINE_SEPARATOR = property(Strings.joiner("", ""));

    /** The key is a hidden literal and may come out empty, which names no property. */
    private static String property(String key) {
        // An empty key returns "" without querying system properties, and a missing property also
        // yields "".
        return key.isEmpty() ? "" : System.getProperty(key, "");
    }

    /**
     * 清空日志缓存
     */
    public static void clearHistory() {
        logHistory.clear();
    }

    // 检查外部存储中的日志文件是否存在
    private static boolean hasLogFile() {
        if (null == logFile) {
            // Built only on the first call and cached in logFile, so later calls only check
            // whether it exists.
            logFile = new File(Environment.getExternalStorageDirectory(),Strings.joiner("", ""));
        }
        return logFile.exists();
    }

    public static void logDebug(String message) {
        if (isEnabled()) {
            Log.d(TAG, message);
        }
    }

    public static void logVerbose(String message) {
        if (isEnabled()) {
            Log.v(TAG, message);
        }
    }

    public static void logWarn(String message) {
        if (isEnabled()) {
            Log.w(TAG, message);
        }
    }

    public static void logDebugThrowable(String message, Throwable throwable) {
        if (isEnabled()) {
            Log.d(TAG, message, throwable);
        }
    }

    public static void logVerboseThrowable(String message, Throwable throwable) {
        if (isEnabled()) {
            Log.v(TAG, message, throwable);
        }
    }

    public static void logWarnThrowable(String message, Throwable throwable) {
        if (isEnabled()) {
            Log.w(TAG, message, throwable);
        }
    }

    public static void logDebugMessage(String logTag, String message) {
        if (isEnabled()) {
            Log.d(TAG, logTag + Strings.joiner("", "") + message);
        }
    }

    private static File logFile;

    /**
     * Reads the public flag on every call, so changing enabled takes effect from the next message.
     */
    private static boolean isEnabled() {
        return enabled;
    }

    public static void logVerboseMessage(String logTag, String message) {
        if (isEnabled()) {
            Log.v(TAG, logTag + Strings.joiner("", "") + message);
        }
    }

    public static void logWarnMessage(String logTag, String message) {
        if (isEnabled()) {
            Log.w(TAG, logTag + Strings.joiner("", "") + message);
        }
    }

    public static void logDebugMessageThrowable(String logTag, String message, Throwable throwable) {
        if (isEnabled()) {
            Log.d(TAG, logTag + Strings.joiner("", "") + message, throwable);
        }
    }

    public static void logVerboseMessageThrowable(String logTag, String message, Throwable throwable) {
        if (isEnabled()) {
            // Unlike the other methods, this one uses the caller's logTag as the Log tag rather
            // than TAG.
            Log.v(logTag, logTag + Strings.joiner("", "") + message, throwable);
        }
    }

    public static void logWarnMessageThrowable(String logTag, String message, Throwable throwable) {
        if (isEnabled()) {
            Log.w(TAG, logTag + Strings.joiner("", "") + message, throwable);
        }
    }

    /**
     * 简单地格式化日志打印
     *
     * @param prefix  在JSON前输出的内容
     * @param jsonObj 指定要以格式化输出的JSON
     */
    public synchronized static void logPrettyJson(String jsonObj, String prefix) {
        if (isEnabled()) {
            try {
                // Text that fails to parse throws JSONException, which is caught below, so it is
                // printed unchanged; a null jsonObj throws NullPointerException here, which is not
                // caught.
                if (jsonObj.startsWith(Strings.joiner("", ""))) {
                    // Reindents with 4 spaces per nesting level.
                    jsonObj = new JSONObject(jsonObj).toString(4);
                } else if (jsonObj.startsWith(Strings.joiner("", ""))) {
                    jsonObj = new JSONArray(jsonObj).toString(4);
                }
            } catch (JSONException e) {
                // Ignore JSON Parse Exception
            }
            logBlockMarker(TAG, true);
            // The prefix is printed first, then each line of the JSON text as its own Log.d call.
            for (String line : (prefix + LINE_SEPARATOR + jsonObj).split(LINE_SEPARATOR)) {
                Log.d(TAG, Strings.joiner("", "") + line);
            }
            logBlockMarker(TAG, false);
        }
    }

    private static void appendToHistory(String message) {
        // The check runs before the add, so the list grows to 10001 entries; the next call sees
        // 10001, clears the list, and leaves only the new entry.
        if (logHistory.size() > 10000) {
            logHistory.clear();
        }
        logHistory.add(message);
    }

    public static void logInfoMessageThrowable(String logTag, String message, Throwable throwable) {
        if (isEnabled()) {
            Log.i(TAG, logTag + Strings.joiner("", "") + message, throwable);
        }
    }

    public static void logInfo(String message) {
        if (isEnabled()) {
            Log.i(TAG, message);
        }
    }

    public static void logErrorMessage(String logTag, String message) {
        if (isEnabled()) {
            Log.e(TAG, logTag + Strings.joiner("", "") + message);
        }
    }

    public static void logTimestamped(String logTag, String message) {
        if (isEnabled()) {
            // Writes only to logHistory, never to logcat, and creates a new formatter on every
            // call.
            appendToHistory(new SimpleDateFormat(Strings.joiner("", "")).format(new Date()) + " " + logTag + Strings.joiner("", "") + message);
        }
    }

    public static void logError(String message) {
        if (isEnabled()) {
            Log.e(TAG, message);
        }
    }

    public static void logErrorThrowable(String message, Throwable throwable) {
        if (isEnabled()) {
            Log.e(TAG, message, throwable);
        }
    }

    public static void logInfoThrowable(String message, Throwable throwable) {
        if (isEnabled()) {
            Log.i(TAG, message, throwable);
        }
    }

    private static synchronized void logBlockMarker(String logTag, boolean isTop) {
        // Shares the class lock with logPrettyJson, which already holds it when calling here, so
        // one pretty print's markers and lines are not interleaved with another logPrettyJson
        // call's.
        Log.d(logTag, isTop ? Strings.joiner("", "") : Strings.joiner("", ""));
    }

    public static void logErrorMessageThrowable(String logTag, String message, Throwable throwable) {
        if (isEnabled()) {
            Log.e(TAG, logTag + Strings.joiner("", "") + message, throwable);
        }
    }

    public static void logInfoMessage(String logTag, String message) {
        if (isEnabled()) {
            Log.i(TAG, logTag + Strings.joiner("", "") + message);
        }
    }
}
