package com.bytedance.sdk.commonsdk.biz.proguard.callback2;

import com.bytedance.sdk.commonsdk.biz.proguard.config3.ConfigStore;

/**
 * The novel API host from the novel settings (ConfigStore NOVEL_API_HOST, filled from
 * assets/novel_config.json by NovelSdkInitializer), with the placeholder host as the default.
 */
public final class NovelHostConfig {
    private NovelHostConfig() {
    }

    public static String getApiHost(boolean https) {
        return ConfigStore.getString("NOVEL_API_HOST", https ? "https://api.novel.example" : "http://api.novel.example");
    }

    /** The novel API address; requests append "&type=" + their action. */
    public static String getApiUrl() {
        return String.format("%s/searchbox?action=novel", getApiHost(true));
    }
}
