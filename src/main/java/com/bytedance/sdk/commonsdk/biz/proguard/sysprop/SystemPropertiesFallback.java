package com.bytedance.sdk.commonsdk.biz.proguard.sysprop;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Reads a system property from the getprop command; an empty string when that fails.
 */
public final class SystemPropertiesFallback {
    private SystemPropertiesFallback() {
    }

    public static String getProperty(String key) {
        try {
            Process process = new ProcessBuilder("getprop", key).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line = reader.readLine();
                return line == null ? "" : line.trim();
            }
        } catch (Exception e) {
            return "";
        }
    }
}
