/*
 * Sends log messages to Android logcat and to a logger from LoggerProvider, and keeps an in-memory
 * list of timestamped lines. Logcat output and the line cache are gated by isLogEnabled, which
 * reads a string resource on every call; the LoggerProvider write is not gated and runs later on
 * the AppExecutors IO executor. Many overloads only forward, with the ones lacking a tag supplying
 * the default tag. The verbose methods write to logcat only. logHttpBody reformats JSON bodies and
 * prints them between border lines.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.context2.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.logging.LoggerProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.hz.sdk.core.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志工具类
 */
public class LogUtil {

    private static File debugFile;

    /**
     * Builds the File object once but checks existence on every call, so a file created later is
     * still detected.
     */
    private static boolean hasDebugFile() {
        if (debugFile == null ) {
            debugFile = new File(Environment.getExternalStorageDirectory(), ".hzDebug");
        }
        return debugFile.exists();
    }

    /**
     * Default tag used by the overloads that take no tag.
     */
    private static String tag = "HZSDK";

    /**
     * Plain ArrayList filled by cacheLog; addToLogCache bounds its size and clearCache empties it.
     */
    public static ArrayList<String> logCache = new ArrayList<>();

    private static boolean isLogEnabled() {
        // Starts at "true" so that a resource lookup that throws leaves logging on; only the exact
        // value "true" enables it.
        String enable = "true";
        try {
            enable = AppContextHolder.getContext().getString(R.string.log_show);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TextUtils.equals("true", enable);
    }


    /**
     * Verbose output goes to logcat alone and never reaches LoggerProvider.
     */
    public static void verbose(String tag, String msg) {
        if (isLogEnabled()) {
            android.util.Log.v(tag, msg);
        }
    }

    public static void verbose5(String msg) {
        verbose(tag, msg);
    }

    public static void debug5(String msg) {
        debug4(tag, msg);
    }

    public static void info5(String msg, Throwable throwable) {
        info3(tag, msg, throwable);
    }

    public static void info2(String msg) {
        info4(tag, msg);
    }

    public static void warn5(String msg) {
        warn4(tag, msg);
    }

    /**
     * Uses the default tag and, like the other verbose overloads, skips LoggerProvider.
     */
    public static void verbose(String msg, Throwable throwable) {
        verbose(tag, msg, throwable);
    }

    public static void debug3(String msg, Throwable throwable) {
        debug2(tag, msg, throwable);
    }

    public static void error3(String msg) {
        error5(tag, msg);
    }

    public static void clearCache(){
        // Apart from the size limit in addToLogCache, this is the only place in the class that
        // resets the cache.
        logCache.clear();
    }



    public static void warn3(String msg, Throwable throwable) {
        warn2(tag, msg, throwable);
    }

    public static void error2(String msg, Throwable throwable) {
        error4(tag, msg, throwable);
    }

    public static void verbose(final String tag, final String msg, final Throwable throwable) {
        if (isLogEnabled()) {
            android.util.Log.v(tag, msg, throwable);
        }
    }

    public static void debug4(final String tag, final String msg) {
        if (isLogEnabled()) {
            android.util.Log.d(tag, msg);
        }
        // Handing the logger write to the IO executor means the caller never waits on it; tag and
        // msg are final so the Runnable can capture them.
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // Any Throwable from the logger is swallowed, so a logging failure never reaches
                // the worker thread or the caller.
                try {
                    LoggerProvider.getLogger(tag).debug(msg);
                } catch (Throwable ignored) {

                }
            }
        });

    }

    /**
     * Same split as debug4 at info level.
     */
    public static void info4(final String tag, final String msg) {
        if (isLogEnabled()) {
            android.util.Log.i(tag, msg);
        }
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                try {
                    LoggerProvider.getLogger(tag).info(msg);
                } catch (Throwable ignored) {

                }
            }
        });

    }

    public static void warn4(final String tag, final String msg) {
        if (isLogEnabled()) {
            android.util.Log.w(tag, msg);
        }
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                try {
                    LoggerProvider.getLogger(tag).warn(msg);
                } catch (Throwable ignored) {

                }
            }
        });

    }

    public static void error5(final String tag, final String msg) {
        if (isLogEnabled()) {
            android.util.Log.e(tag, msg);
        }
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                try {
                    LoggerProvider.getLogger(tag).error(msg);
                } catch (Throwable ignored) {

                }
            }
        });

    }

    public static void cacheLog(final String key, final String value) {
        if (isLogEnabled()) {
            // A new SimpleDateFormat per call avoids sharing that non-thread-safe class; entries
            // read as time of day, a space, then key:value, and nothing is cached while logging is
            // disabled.
            addToLogCache(new SimpleDateFormat("HH:mm:ss").format(new Date()) + " " + key + ":" + value);
        }
    }

    public static void debug2(final String tag, final String msg, final Throwable throwable) {
        if (isLogEnabled()) {
            android.util.Log.d(tag, msg, throwable);
        }
        // Same split as debug4: logcat when enabled, the logger always through the IO executor,
        // here with the throwable attached.
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                try {
                    LoggerProvider.getLogger(tag).debug(msg, throwable);
                } catch (Throwable ignored) {

                }
            }
        });

    }

    public static void warn2(final String tag, final String msg, final Throwable throwable) {
        if (isLogEnabled()) {
            android.util.Log.w(tag, msg, throwable);
        }
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                try {
                    LoggerProvider.getLogger(tag).warn(msg, throwable);
                } catch (Throwable ignored) {

                }
            }
        });

    }

    public static void error4(final String tag, final String msg, final Throwable throwable) {
        if (isLogEnabled()) {
            android.util.Log.e(tag, msg, throwable);
        }
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                try {
                    LoggerProvider.getLogger(tag).error(msg, throwable);
                } catch (Throwable ignored) {

                }
            }
        });

    }

    public static void info3(final String tag, final String msg, final Throwable throwable) {
        if (isLogEnabled()) {
            android.util.Log.i(tag, msg, throwable);
        }
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                try {
                    LoggerProvider.getLogger(tag).info(msg, throwable);
                } catch (Throwable ignored) {

                }
            }
        });

    }

    private static void addToLogCache(String lineLog) {
        // The check runs before adding, so the list holds at most 10001 lines; at 10001 the next
        // add clears it and leaves only the new line.
        if (logCache.size() > 10000) {
            logCache.clear();
        }
        logCache.add(lineLog);
    }

    /**
     * On Android this is "\n", matching the line breaks that JSONObject.toString(4) emits, so the
     * split in logHttpBody separates the pretty-printed lines.
     */
    public static final String lineSeparator = System.getProperty("line.separator");


    public static void logHttpBody(String body, String method) {
        // Null or empty bodies log nothing, not even the borders.
        if (TextUtils.isEmpty(body)) {
            return;
        }
        if (isLogEnabled()) {
            // A body that starts like JSON but fails to parse is kept unchanged, because the
            // JSONException is ignored.
            try {
                // Only bodies starting with { or [ are re-indented by 4 spaces; any other text is
                // printed as is.
                if (body.startsWith("{")) {
                    JSONObject jsonObject = new JSONObject(body);
                    body = jsonObject.toString(4);
                } else if (body.startsWith("[")) {
                    JSONArray jsonArray = new JSONArray(body);
                    body = jsonArray.toString(4);
                }
            } catch (JSONException e) {
            }
            String tag = "HZ_HTTP";
            logBoxBorder(tag, true);
            // The method string becomes the first framed line, followed by each line of the body.
            String message = method + lineSeparator + body;
            for (String line : message.split(lineSeparator)) {
                // Body lines are written to the logger directly on the calling thread, while the
                // border lines go through the IO executor.
                android.util.Log.d(tag, "║ " + line);
                try {
                    LoggerProvider.getLogger(tag).debug("║ " + line);
                } catch (Throwable ignored) {

                }
            }
            logBoxBorder(tag, false);
        }
    }

    private static void logBoxBorder(String tag, boolean top) {
        // top selects the opening border and false the closing one; the caller has already checked
        // isLogEnabled, so this method does not check it again.
        if (top) {
            android.util.Log.d(tag, "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
            AppExecutors.getInstance().executeIo(new Runnable() {
                @Override
                public void run() {
                    try {
                        LoggerProvider.getLogger(tag).debug("\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
                    } catch (Throwable ignored) {

                    }
                }
            });
        } else {
            android.util.Log.d(tag, "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
            AppExecutors.getInstance().executeIo(new Runnable() {
                @Override
                public void run() {
                    try {
                        LoggerProvider.getLogger(tag).debug("\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
                    } catch (Throwable ignored) {

                    }
                }
            });
        }
    }

    /**
     * Plain-named shortcuts that forward through the numbered methods with the default tag.
     */
    public static void debug(String msg) {
        debug5(msg);
    }

    public static void error(String msg) {
        error3(msg);
    }

    /**
     * e and logError both forward to error5, so they behave identically.
     */
    public static void e(String tag, String msg) {
        error5(tag, msg);
    }

    public static void logError(String tag, String msg) {
        error5(tag, msg);
    }

    /**
     * Forwards to info4, so it follows the same enabled check and asynchronous logger write.
     */
    public static void logInfo(String tag, String msg) {
        info4(tag, msg);
    }
}
