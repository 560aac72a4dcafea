package com.bytedance.sdk.commonsdk.biz.proguard.text;

/** Builds a text: a builder started with a text, then the last parts appended and built. */
public final class StringBuilderHelper {

    private StringBuilderHelper() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start == null ? "" : start);
    }

    /** Appends the parts to the builder and returns its text. */
    public static String appendAndBuild(StringBuilder builder, Object... parts) {
        if (parts != null) {
            for (Object part : parts) {
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
