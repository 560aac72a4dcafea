/*
 * Keeps a static, thread-safe registry that maps site names to ReportConfig instances. It is
 * seeded with DefaultReportConfig under the key "default". Each getter falls back to the default
 * config when the site is null, empty or unregistered, and otherwise delegates to that site's
 * config.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.report2;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ReportConfigManager {

    private static ReportConfig defaultConfig = new DefaultReportConfig();

    /**
     * ConcurrentHashMap.get throws on a null key, so the getters must test TextUtils.isEmpty
     * before looking up the site.
     */
    private static ConcurrentHashMap<String, ReportConfig> configs = new ConcurrentHashMap<>();

    static {
        configs.put("default", defaultConfig);
    }

    public static int getReportCount(String site) {
        if (TextUtils.isEmpty(site) || configs.get(site) == null) {
            return defaultConfig.reportCount();
        }
        return configs.get(site).reportCount();
    }

    public static boolean getRemoveSwitch(String site) {
        if (TextUtils.isEmpty(site) || configs.get(site) == null) {
            return defaultConfig.getRemoveSwitch();
        }
        return configs.get(site).getRemoveSwitch();
    }

    public static int getReportFailRepeatCount(String site) {
        if (TextUtils.isEmpty(site) || configs.get(site) == null) {
            return defaultConfig.reportFailRepeatCount();
        }
        return configs.get(site).reportFailRepeatCount();
    }


    public static int getReportInterval(String site) {
        if (TextUtils.isEmpty(site) || configs.get(site) == null) {
            return defaultConfig.reportInterval();
        }
        return configs.get(site).reportInterval();
    }

    public static int getReportFailRepeatBaseTime(String site) {
        if (TextUtils.isEmpty(site) || configs.get(site) == null) {
            // The base time is multiplied by 1000, so the default 15 becomes 15000.
            return defaultConfig.reportFailRepeatBaseTime() * 1000;
        }
        return configs.get(site).reportFailRepeatBaseTime() * 1000;
    }

    public static List<String> getReportUrl(String site, String event) {
        if (TextUtils.isEmpty(site) || configs.get(site) == null) {
            return defaultConfig.reportUrl(event);
        }
        return configs.get(site).reportUrl(event);
    }

    public static JSONObject getReportJsonHeaderInfo(String site) {
        if (TextUtils.isEmpty(site) || configs.get(site) == null) {
            return defaultConfig.reportJsonHeaderInfo();
        }
        return configs.get(site).reportJsonHeaderInfo();
    }

    /**
     * A null config is ignored, and an existing entry for the same site, including "default", is
     * replaced. The site must not be null, because ConcurrentHashMap.put throws on a null key.
     */
    public static void registerConfig(String site, ReportConfig config) {
        if (config == null) {
            return;
        }
        configs.put(site, config);
    }
}
