package com.bytedance.sdk.commonsdk.biz.proguard.util3;

import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;

/**
 * Short text joins: a head with a number (and a separator), and a debug line of a head and a
 * number under a tag.
 */
public class StringJoinUtils {
    /** Logs head + number under the tag, e.g. "loadChapterInfo:12". */
    public static void logWithNumber(String head, int number, String tag) {
        ReaderLog.logDebugWithTag(tag, head + number);
    }

    /** A builder holding head + number + separator. */
    public static StringBuilder builderWithNumber(String head, int number, String separator) {
        return new StringBuilder(head).append(number).append(separator);
    }

    public static String withNumber(String head, int number) {
        return head + number;
    }

    public static StringBuilder newBuilder(String head) {
        return new StringBuilder(head);
    }

    /** The number followed by the suffix, e.g. (3, "") gives "3". */
    public static String numberWithSuffix(int number, String suffix) {
        return number + suffix;
    }
}
