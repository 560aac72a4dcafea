package com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668;

import android.content.SharedPreferences;

/** A stored enum option of the reader, kept by the constant's name. */
public class EnumOption<T extends Enum<T>> {
    private final String key;
    private final T defaultValue;

    public EnumOption(String group, String name, T defaultValue) {
        this.key = OptionStore.key(group, name);
        this.defaultValue = defaultValue;
    }

    public T getValue() {
        SharedPreferences prefs = OptionStore.prefs();
        String name = prefs == null ? null : prefs.getString(key, null);
        if (name != null) {
            try {
                return Enum.valueOf(defaultValue.getDeclaringClass(), name);
            } catch (IllegalArgumentException ignored) {
                // a constant of an older version: the default stands
            }
        }
        return defaultValue;
    }

    /** Stores the constant by its name. */
    public void setValue(T value) {
        SharedPreferences prefs = OptionStore.prefs();
        if (prefs != null && value != null) {
            prefs.edit().putString(key, value.name()).apply();
        }
    }
}
