package com.bytedance.sdk.commonsdk.biz.proguard.runtime;

/**
 * The major Java version the code runs on, read from "java.version" ("1.8.0_x" is 8, "11.0.2" is
 * 11); 6 when it cannot be read, as on Android.
 */
public final class RuntimeVersion {
    public static final int majorVersion = parse(System.getProperty("java.version"));

    private RuntimeVersion() {
    }

    static int parse(String version) {
        if (version == null) {
            return 6;
        }
        String[] parts = version.split("[._\\-+]");
        try {
            int first = Integer.parseInt(parts[0]);
            if (first == 1 && parts.length > 1) {
                return Integer.parseInt(parts[1]);
            }
            return first;
        } catch (NumberFormatException e) {
            return 6;
        }
    }
}
