package com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668;

import android.content.SharedPreferences;

/** A stored int option of the reader. */
public class IntOption {
    private final String key;
    private final int defaultValue;

    public IntOption(String group, String name, int defaultValue) {
        this.key = OptionStore.key(group, name);
        this.defaultValue = defaultValue;
    }

    public int getValue() {
        SharedPreferences prefs = OptionStore.prefs();
        return prefs == null ? defaultValue : prefs.getInt(key, defaultValue);
    }
}
