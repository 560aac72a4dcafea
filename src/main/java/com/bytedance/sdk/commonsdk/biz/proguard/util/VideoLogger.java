/*
 * Writes Android log lines under one fixed tag, formatting each message as "<subTag>msg". Each
 * call is dropped unless its level's bit is set in the shared static mask enabledLevels.
 * setLevelEnabled rewrites that mask, so later calls follow the new set of levels.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import android.util.Log;

public class VideoLogger {
    // Bit mask of enabled levels; bit n set means level n is logged.
    public static int enabledLevels = 112;
    /**
     * Level numbers are bit positions in enabledLevels. The default 112 (64+32+16) sets bits 4, 5
     * and 6, so only notice, warn and error log until the mask is changed.
     */
    public static final int verboseLevel = 0;
    public static final int debugLevel = 1;
    public static final int infoLevel = 2;
    public static final int noticeLevel = 4;
    public static final int statusLevel = 3;
    public static final int errorLevel = 6;
    public static final int warnLevel = 5;
    public static final String messageFormat = "<%s>%s";
    private static final String tag = "TTVideoLog";

    // Sets the bit for the given level to isTurnOn (0 or 1).
    public static final void setLevelEnabled(int level, int isTurnOn) {
        // Clears the level's bit, then ORs in isTurnOn shifted into place; with level 1 and
        // isTurnOn 1, the mask 112 becomes 114.
        enabledLevels = ~(1 << level) & enabledLevels | isTurnOn << level;
    }

    public static final void verbose(String subTag, String msg) {
        // Shifting right by the level and masking with 1 isolates that bit, and String.format runs
        // only when the bit is set.
        if ((enabledLevels >> 0 & 1) == 1) {
            Log.v(tag, String.format(messageFormat, subTag, msg));
        }

    }

    public static final void debug(String subTag, String msg) {
        if ((enabledLevels >> 1 & 1) == 1) {
            Log.d(tag, String.format(messageFormat, subTag, msg));
        }

    }

    /**
     * Gated by the debug bit but printed through printStackTrace rather than Log, so the output
     * does not carry the TTVideoLog tag.
     */
    public static void logStackTrace(Throwable throwable) {
        if ((enabledLevels >> 1 & 1) == 1) {
            throwable.printStackTrace();
        }

    }

    public static void debugWithThrowable(String str, String msg, Throwable throwable) {
        if ((enabledLevels >> 1 & 1) == 1) {
            Log.d(tag, String.format(messageFormat, str, msg), throwable);
        }

    }

    public static final void info(String subTag, String msg) {
        if ((enabledLevels >> 2 & 1) == 1) {
            Log.i(tag, String.format(messageFormat, subTag, msg));
        }

    }

    public static final void notice(String subTag, String msg) {
        // Checks bit 4, which setLevelEnabled(noticeLevel, ...) toggles.
        if ((enabledLevels >> 4 & 1) == 1) {
            // Uses the same Log.i priority as info and status, so these three differ only in which
            // bit gates them.
            Log.i(tag, String.format(messageFormat, subTag, msg));
        }

    }

    public static final void status(String subTag, String msg) {
        // Checks bit 3, which is toggled through statusLevel.
        if ((enabledLevels >> 3 & 1) == 1) {
            Log.i(tag, String.format(messageFormat, subTag, msg));
        }

    }

    public static void error(String tag2, String msg) {
        // Checks bit 6, which is toggled through errorLevel.
        if ((enabledLevels >> 6 & 1) == 1) {
            Log.e(tag, String.format(messageFormat, tag2, msg));
        }

    }

    public static final void warn(String subTag, String msg) {
        // Checks bit 5, which is toggled through warnLevel.
        if ((enabledLevels >> 5 & 1) == 1) {
            Log.w(tag, String.format(messageFormat, subTag, msg));
        }

    }
    /**
     * Gated by the verbose bit; Log.v appends the throwable's stack trace to the line.
     */
    public static void verboseWithThrowable(String str, String msg, Throwable throwable) {
        if ((enabledLevels >> 0 & 1) == 1) {
            Log.v(tag, String.format(messageFormat, str, msg), throwable);
        }

    }
}
