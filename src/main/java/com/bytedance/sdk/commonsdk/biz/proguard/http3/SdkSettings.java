package com.bytedance.sdk.commonsdk.biz.proguard.http3;

/**
 * Process-wide settings of the SDK that callers read through getInstance().getSettings(); the
 * values are plain defaults.
 */
public final class SdkSettings {
    private static final SdkSettings INSTANCE = new SdkSettings();

    private final Settings settings = new Settings();

    private SdkSettings() {
    }

    public static SdkSettings getInstance() {
        return INSTANCE;
    }

    public Settings getSettings() {
        return settings;
    }

    public static class Settings {
        /** Least time between two watched reward videos, in milliseconds. */
        private final long videoIntervalTime = 30_000L;

        public long getVideoIntervalTime() {
            return videoIntervalTime;
        }
    }
}
