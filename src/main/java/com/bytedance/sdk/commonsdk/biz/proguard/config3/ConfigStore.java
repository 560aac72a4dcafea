/*
 * Keeps a shared static string map and looks keys up in it, returning the caller's default when
 * the map is null or the key is absent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config3;

import java.util.HashMap;

public abstract class ConfigStore {
    public static HashMap<String, String> values = null;

    public static boolean enabled = false;
    public static boolean loaded = false;

    public static final String getString(String key, String defVal) {
        // 返回值
        String retValue = null;
        HashMap<String, String> localValues = values;
        if (localValues != null) {
            // A key stored with a null value also yields the default.
            if ((retValue = localValues.get(key)) == null) {
                retValue = defVal;
            }
        } else {
            retValue = defVal;
        }

        return retValue;
    }
}
