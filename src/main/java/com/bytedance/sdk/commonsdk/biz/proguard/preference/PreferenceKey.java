package com.bytedance.sdk.commonsdk.biz.proguard.preference;

import android.text.TextUtils;

/**
 * What decides whether two preference rows may share a recycled view: the preference class, its
 * title and its summary. Keys sort by class name, then title, then summary (missing text first).
 */
public class PreferenceKey implements Comparable<PreferenceKey> {
    public String className;
    public CharSequence title;
    public CharSequence summary;

    public static void setClassName(PreferenceKey key, String className) {
        key.className = className;
    }

    public static void setTitle(PreferenceKey key, CharSequence title) {
        key.title = title;
    }

    public static void setSummary(PreferenceKey key, CharSequence summary) {
        key.summary = summary;
    }

    @Override
    public int compareTo(PreferenceKey other) {
        int result = compareText(className, other.className);
        if (result != 0) {
            return result;
        }
        result = compareText(title, other.title);
        if (result != 0) {
            return result;
        }
        return compareText(summary, other.summary);
    }

    private static int compareText(CharSequence a, CharSequence b) {
        if (TextUtils.isEmpty(a)) {
            return TextUtils.isEmpty(b) ? 0 : -1;
        }
        if (TextUtils.isEmpty(b)) {
            return 1;
        }
        return a.toString().compareTo(b.toString());
    }
}
