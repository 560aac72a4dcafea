package com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668;

import android.content.SharedPreferences;

import com.bytedance.sdk.commonsdk.biz.proguard.parser3.ArgbColor;

/** A stored colour option of the reader, kept as its ARGB int. */
public class ColorOption {
    private final String key;
    private final ArgbColor defaultValue;

    public ColorOption(String group, String name, ArgbColor defaultValue) {
        this.key = OptionStore.key(group, name);
        this.defaultValue = defaultValue;
    }

    public ArgbColor getValue() {
        SharedPreferences prefs = OptionStore.prefs();
        return prefs == null || !prefs.contains(key) ? defaultValue : new ArgbColor(prefs.getInt(key, 0));
    }
}
