package com.bytedance.sdk.commonsdk.biz.proguard.config;

/**
 * Device values the host app sets before the risk SDK reads them.
 */
public final class DeviceConfig {

    /** An android id given by the host; when set it is used instead of the system one. */
    public static String presetAndroidId = "";
}
