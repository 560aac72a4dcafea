package com.bytedance.sdk.commonsdk.biz.proguard.apk;

import java.util.Map;

/**
 * The channel facts packed into this app's APK file: the channel value itself and the other
 * entries written with it (invite code, media id and the like).
 */
public class ApkInfo {
    private final String value;
    private final Map<String, String> extras;

    public ApkInfo(String value, Map<String, String> extras) {
        this.value = value;
        this.extras = extras;
    }

    public String getValue() {
        return value;
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
