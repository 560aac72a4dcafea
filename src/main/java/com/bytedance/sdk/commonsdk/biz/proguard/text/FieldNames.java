package com.bytedance.sdk.commonsdk.biz.proguard.text;

/** A field's key as the ad detail parsers name it: its two given parts, joined. */
public final class FieldNames {

    private FieldNames() {
    }

    public static String fieldName(String prefix, String name) {
        return keyOf(prefix, name);
    }

    public static String getFieldName(String prefix, String name) {
        return keyOf(prefix, name);
    }

    public static String lookup(String prefix, String name) {
        return keyOf(prefix, name);
    }

    public static String keyFor(String prefix, String name) {
        return keyOf(prefix, name);
    }

    public static String keyOf(String prefix, String name) {
        return (prefix == null ? "" : prefix) + (name == null ? "" : name);
    }
}
