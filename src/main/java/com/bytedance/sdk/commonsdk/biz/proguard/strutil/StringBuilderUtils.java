package com.bytedance.sdk.commonsdk.biz.proguard.strutil;

/** Appends parts to a builder and returns its text. */
public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    public static String concat(StringBuilder builder, Object... parts) {
        if (parts != null) {
            for (Object part : parts) {
                if (part != null) {
                    builder.append(part);
                }
            }
        }
        return builder.toString();
    }
}
