package com.bytedance.sdk.commonsdk.biz.proguard.text;

/** StringBuilders started with a text. */
public final class StringBuilderFactory {

    private StringBuilderFactory() {
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start == null ? "" : start);
    }
}
