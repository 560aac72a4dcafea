/*
 * Writes debug-log timing lines that mark the start or end of a named function, each holding the
 * current time and its difference from the value the bridge reports. Logging stays off until
 * enabled is set, because the flag defaults to false.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public abstract class DurationLogger {
    public static String endTag = "--xyl--duration--end--";
    public static boolean enabled;
    /**
     * This lookup runs once, when the class loads. It may be null then, so each log call retries
     * it and logs nothing if it is still missing.
     */
    public static AdBridge clock = ReaderSession.getInstance((Context) null).readerCallback;
    public static String startTag = "--xyl--duration--start--";

    public static void logEnd(String str) {
        if (enabled) {
            if (clock == null) {
                clock = ReaderSession.getInstance((Context) null).readerCallback;
            }
            AdBridge adBridge = clock;
            if (adBridge != null) {
                // Duration is the current time minus the bridge start time (the host answers
                // getReadDuration with the reader's start time), e.g. start 1000 ms and now 1250 ms
                // gives 250.
                Log.d(endTag, TextHelper.newBuilderJoin3(" -function-- ", str, " -startTime--").append(System.currentTimeMillis()).append(" -duration--").append(System.currentTimeMillis() - adBridge.getReadDuration()).toString());
            }
        }
    }

    public static void logStart(String str) {
        if (enabled) {
            if (clock == null) {
                clock = ReaderSession.getInstance((Context) null).readerCallback;
            }
            AdBridge adBridge = clock;
            if (adBridge != null) {
                // The line is built the same way as the end line and differs only in its log tag.
                Log.d(startTag, TextHelper.newBuilderJoin3(" -function-- ", str, " -startTime--").append(System.currentTimeMillis()).append(" -duration--").append(System.currentTimeMillis() - adBridge.getReadDuration()).toString());
            }
        }
    }
}
