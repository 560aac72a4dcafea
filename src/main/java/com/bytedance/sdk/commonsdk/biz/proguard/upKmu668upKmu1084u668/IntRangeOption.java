package com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668;

import android.content.SharedPreferences;

/** A stored int option of the reader kept within [min, max]. */
public class IntRangeOption {
    public final int minValue;
    public final int maxValue;
    private final String key;
    private final int defaultValue;

    public IntRangeOption(String group, String name, int minValue, int maxValue, int defaultValue) {
        this.key = OptionStore.key(group, name);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.defaultValue = Math.max(minValue, Math.min(maxValue, defaultValue));
    }

    public int getValue() {
        SharedPreferences prefs = OptionStore.prefs();
        int value = prefs == null ? defaultValue : prefs.getInt(key, defaultValue);
        return Math.max(minValue, Math.min(maxValue, value));
    }

    /** Stores the value, kept within [min, max]. */
    public void setValue(int value) {
        SharedPreferences prefs = OptionStore.prefs();
        if (prefs != null) {
            prefs.edit().putInt(key, Math.max(minValue, Math.min(maxValue, value))).apply();
        }
    }
}
