package com.bytedance.sdk.commonsdk.biz.proguard.TabSwitchListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The named values AppEnvironment.fillParams puts (directories, package name, version).
 */
public class ContextBase {
    private final Map<String, String> values = new HashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }
}
