package com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668;

import android.content.SharedPreferences;

/** A stored int option of the reader. */
public class r1xziFu107r1xziFu263u107 {
    private final String key;
    private final int defaultValue;

    public r1xziFu107r1xziFu263u107(String group, String name, int defaultValue) {
        this.key = OptionStore.key(group, name);
        this.defaultValue = defaultValue;
    }

    public int getValue() {
        SharedPreferences prefs = OptionStore.prefs();
        return prefs == null ? defaultValue : prefs.getInt(key, defaultValue);
    }
}
