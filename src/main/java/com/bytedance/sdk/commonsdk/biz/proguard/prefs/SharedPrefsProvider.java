package com.bytedance.sdk.commonsdk.biz.proguard.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;

import java.util.HashMap;
import java.util.Map;

/**
 * One named preference file of the novel screens ("NOVEL_SP_BOOK_SHELF", "NOVEL_SP_READER", ...),
 * one instance per name. The put methods apply at once.
 */
public class SharedPrefsProvider {
    private static final Map<String, SharedPrefsProvider> PROVIDERS = new HashMap<>();

    public final SharedPreferences preferences;

    private SharedPrefsProvider(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static synchronized SharedPrefsProvider getPrefs(String name) {
        SharedPrefsProvider provider = PROVIDERS.get(name);
        if (provider == null) {
            Context context = AppContext.getContext();
            provider = new SharedPrefsProvider(context.getSharedPreferences(name, Context.MODE_PRIVATE));
            PROVIDERS.put(name, provider);
        }
        return provider;
    }

    public static SharedPreferences getSharedPrefs(String name) {
        return getPrefs(name).preferences;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
