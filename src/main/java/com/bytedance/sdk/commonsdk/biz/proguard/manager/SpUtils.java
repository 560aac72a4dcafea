/*
 * Wraps one app-private SharedPreferences file with static typed getters and setters. Every method
 * opens the file lazily on first use through the SDK initializer's context and keeps it in a
 * static field, so SdkInitializer must already hold a context before any call. Reads return the
 * given default when a key is missing, and each write goes through a fresh editor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.manager;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * 获取sharedPreferences的工具类
 */
public class SpUtils {
    /**
     * Key names for callers of the accessors; this class does not read them itself.
     */
    public static final String KEY_AGREE = "agree";
    /**
     * 截屏的时间
     */
    public static final String KEY_CUT_SCREEN_INTERVAL = "cutScreenIntervalTime";
    /**
     * 安装的时间
     */
    public static final String KEY_FIRST_INSTALL_TIME = "firstInstallTime";
    /**
     * Shared by all methods; it stays null until the first call opens the file.
     */
    private static SharedPreferences sharedPreferences;

    public static void putString3(String key, String value) {
        if (sharedPreferences == null) {
            // The file name comes from getSpName, and MODE_PRIVATE limits access to this app.
            sharedPreferences = SdkInitializer.getInstance().getContext().getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        }
        // commit writes to disk synchronously on the calling thread and returns whether it
        // succeeded; that result is dropped here.
        sharedPreferences.edit().putString(key, value).commit();
    }

    public static float getFloat(String key, float defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = SdkInitializer.getInstance().getContext().getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        }
        // As with any SharedPreferences getter, a value stored under this key with another type
        // makes the call throw ClassCastException rather than return the default.
        return sharedPreferences.getFloat(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = SdkInitializer.getInstance().getContext().getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        }
        return sharedPreferences.getInt(key, defValue);
    }

    public static void putFloat4(String key, float value) {
        if (sharedPreferences == null) {
            sharedPreferences = SdkInitializer.getInstance().getContext().getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putFloat(key, value).commit();
    }

    public static void putInt4(String key, int value) {
        if (sharedPreferences == null) {
            sharedPreferences = SdkInitializer.getInstance().getContext().getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putInt(key, value).commit();
    }

    public static String getString(String key, String defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = SdkInitializer.getInstance().getContext().getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        }
        return sharedPreferences.getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defvalue) {
        if (sharedPreferences == null) {
            sharedPreferences = SdkInitializer.getInstance().getContext().getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        }
        return sharedPreferences.getBoolean(key, defvalue);
    }

    public static void putBoolean4(String key, boolean value) {
        if (sharedPreferences == null) {
            sharedPreferences = SdkInitializer.getInstance().getContext().getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    public static Long getLong(String key, long defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = SdkInitializer.getInstance().getContext().getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        }
        // The primitive result is boxed, so callers get the stored value or defValue and never
        // null.
        return Long.valueOf(sharedPreferences.getLong(key, defValue));
    }

    public static void putLong4(String key, long value) {
        if (sharedPreferences == null) {
            sharedPreferences = SdkInitializer.getInstance().getContext().getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        }
        // Unlike the other writers, apply updates memory at once and writes to disk in the
        // background, so a failed write is not reported.
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public static void remove4(String key) {
        if (sharedPreferences == null) {
            sharedPreferences = SdkInitializer.getInstance().getContext().getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        }
        // Removing a missing key changes nothing but still commits.
        sharedPreferences.edit().remove(key).commit();
    }

    @NonNull
    private static String getSpName() {
        return "config1";
    }
}
