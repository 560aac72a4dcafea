/*
 * Small helpers for writing a string preference and for building or extending StringBuilder
 * instances.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.textutil;

import android.content.SharedPreferences;

public class StringHelper {

    public static void putPref(SharedPreferences prefs, String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk asynchronously,
        // without reporting failure.
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Appends to the caller's builder, so the builder keeps both strings and the returned text
     * includes anything already in it. For example, sb "a", s1 "b" and s2 "c" return "abc".
     */
    public static String concatStrings(StringBuilder sb, String s1, String s2) {
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }

    /**
     * A null value is appended as the text "null", unlike newBuilder, whose constructor throws on
     * null.
     */
    public static StringBuilder newStringBuilder(String value ) {
        return new StringBuilder().append(value);
    }

    /** A builder started with the text. */
    public static StringBuilder newBuilder(String value) {
        return new StringBuilder(value);
    }

    /** A builder holding head + number + separator. */
    public static StringBuilder joinToBuilder(String head, int number, String separator) {
        // For example, "page", 3 and "/" give "page3/".
        return new StringBuilder(head).append(number).append(separator);
    }
}
