package com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668;

import android.content.SharedPreferences;

/** A stored boolean option of the reader. */
public class BooleanOption {
    private final String key;
    private final boolean defaultValue;

    public BooleanOption(String group, String name, boolean defaultValue) {
        this.key = OptionStore.key(group, name);
        this.defaultValue = defaultValue;
    }

    public boolean getValue() {
        SharedPreferences prefs = OptionStore.prefs();
        return prefs == null ? defaultValue : prefs.getBoolean(key, defaultValue);
    }
}
