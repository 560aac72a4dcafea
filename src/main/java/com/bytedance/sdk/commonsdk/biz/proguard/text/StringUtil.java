package com.bytedance.sdk.commonsdk.biz.proguard.text;

/** Joins texts. */
public final class StringUtil {

    private StringUtil() {
    }

    public static String concat(String first, String second) {
        return String.valueOf(first) + second;
    }
}
