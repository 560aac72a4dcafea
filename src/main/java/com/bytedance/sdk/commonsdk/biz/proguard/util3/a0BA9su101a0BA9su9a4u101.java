package com.bytedance.sdk.commonsdk.biz.proguard.util3;

import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;

/**
 * Short text joins: a head with a number (and a separator), and a debug line of a head and a
 * number under a tag.
 */
public class a0BA9su101a0BA9su9a4u101 {
    /** Logs head + number under the tag, e.g. "loadChapterInfo:12". */
    public static void rsOwqĭrsOwq२ĭ(String head, int number, String tag) {
        ReaderLog.logDebugWithTag(tag, head + number);
    }

    /** A builder holding head + number + separator. */
    public static StringBuilder hkYzWěhkYzWधě(String head, int number, String separator) {
        return new StringBuilder(head).append(number).append(separator);
    }

    public static String NJX34ďNJX34Ѧď(String head, int number) {
        return head + number;
    }

    public static StringBuilder VWyxoęVWyxoഖę(String head) {
        return new StringBuilder(head);
    }

    /** The number followed by the suffix, e.g. (3, "") gives "3". */
    public static String HATDArĆHATDArƃĆ(int number, String suffix) {
        return number + suffix;
    }
}
