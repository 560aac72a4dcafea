package com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668;

import android.content.SharedPreferences;

/** A stored string option of the reader. */
public class StringOption {
    private final String key;
    private final String defaultValue;
    private String value;

    public StringOption(String group, String name, String defaultValue) {
        this.key = OptionStore.key(group, name);
        this.defaultValue = defaultValue;
    }

    public String getValue() {
        if (value == null) {
            SharedPreferences prefs = OptionStore.prefs();
            if (prefs == null) {
                return defaultValue;
            }
            value = prefs.getString(key, defaultValue);
        }
        return value;
    }

    public void setValue(String newValue) {
        value = newValue;
        SharedPreferences prefs = OptionStore.prefs();
        if (prefs != null) {
            prefs.edit().putString(key, newValue).apply();
        }
    }
}
