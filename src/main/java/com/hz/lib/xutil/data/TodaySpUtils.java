package com.hz.lib.xutil.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.hz.lib.xutil.XUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Preferences that hold for the current day only: the first access on a new local date clears
 * everything stored before it.
 */
public final class TodaySpUtils {

    private static final String SP_NAME = "xutil_today_sp";
    private static final String KEY_DAY = "__today_sp_day";

    private TodaySpUtils() {
    }

    private static synchronized SharedPreferences sp() {
        SharedPreferences sp = XUtil.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
        if (!today.equals(sp.getString(KEY_DAY, null))) {
            sp.edit().clear().putString(KEY_DAY, today).commit();
        }
        return sp;
    }

    public static String getString(String key, String defaultValue) {
        return SPUtils.getString(sp(), key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return (Boolean) SPUtils.get(sp(), key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return (Integer) SPUtils.get(sp(), key, defaultValue);
    }

    public static boolean putString(String key, String value) {
        return SPUtils.put(sp(), key, value);
    }

    public static boolean putBoolean(String key, boolean value) {
        return SPUtils.put(sp(), key, value);
    }

    public static boolean putInt(String key, int value) {
        return SPUtils.put(sp(), key, value);
    }
}
