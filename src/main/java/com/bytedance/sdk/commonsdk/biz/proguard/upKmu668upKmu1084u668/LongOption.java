package com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668;

import android.content.SharedPreferences;

/** A stored long option of the reader (times of day in milliseconds). */
public class LongOption {
    private final String key;
    private final long defaultValue;

    public LongOption(String group, String name, long defaultValue) {
        this.key = OptionStore.key(group, name);
        this.defaultValue = defaultValue;
    }

    public long getValue() {
        SharedPreferences prefs = OptionStore.prefs();
        return prefs == null ? defaultValue : prefs.getLong(key, defaultValue);
    }
}
