package com.hz.lib.xutil.common.logger;

import android.util.Log;

/**
 * Tagged logging that can be switched off. A message is written only in debug mode and when its
 * level (Log.VERBOSE .. Log.ASSERT) is at least the set priority; priority 0 writes every level,
 * a priority above Log.ASSERT writes none.
 */
public final class Logger {

    private static volatile boolean sDebug;
    private static volatile int sPriority = Log.VERBOSE;

    private Logger() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void setPriority(int priority) {
        sPriority = priority;
    }

    private static boolean enabled(int level) {
        return sDebug && level >= sPriority;
    }

    public static void dTag(String tag, String msg) {
        if (enabled(Log.DEBUG)) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void wTag(String tag, String msg) {
        if (enabled(Log.WARN)) {
            Log.w(tag, String.valueOf(msg));
        }
    }
}
