package com.bytedance.sdk.commonsdk.biz.proguard.text;

/** Builds a text: a builder started with a text, then the last parts appended and built. */
public final class StringHelper {

    private StringHelper() {
    }

    public static StringBuilder newBuilder(String start) {
        return StringBuilderHelper.newBuilder(start);
    }

    public static String appendAndBuild(StringBuilder builder, Object... parts) {
        return StringBuilderHelper.appendAndBuild(builder, parts);
    }
}
