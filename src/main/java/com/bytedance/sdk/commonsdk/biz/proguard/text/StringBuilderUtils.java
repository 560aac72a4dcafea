package com.bytedance.sdk.commonsdk.biz.proguard.text;

/** StringBuilders started with a text. */
public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start == null ? "" : start);
    }

    public static StringBuilder create(String start) {
        return newBuilder(start);
    }
}
