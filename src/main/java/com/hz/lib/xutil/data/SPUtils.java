package com.hz.lib.xutil.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.hz.lib.xutil.XUtil;
import com.tencent.mmkv.MMKV;

/**
 * SharedPreferences access. Calls without a file use the app's default store, the "DEFAULT_SP"
 * MMKV store the SDK reads the app's flags from (e.g. the privacy agreement); others name the file
 * or pass the preferences.
 */
public final class SPUtils {

    private SPUtils() {
    }

    public static SharedPreferences getDefaultSharedPreferences() {
        MMKV.initialize(XUtil.getContext());
        return MMKV.mmkvWithID("DEFAULT_SP");
    }

    public static SharedPreferences getSharedPreferences(String spName) {
        return XUtil.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Integer, Long, Float or Boolean under its own type; a Set of strings as a
     * string set; null removes the key; any other object is stored as its toString().
     */
    @SuppressWarnings("unchecked")
    public static boolean put(SharedPreferences sp, String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof java.util.Set) {
            editor.putStringSet(key, (java.util.Set<String>) value);
        } else {
            editor.putString(key, value.toString());
        }
        return editor.commit();
    }

    public static boolean put(String spName, String key, Object value) {
        return put(getSharedPreferences(spName), key, value);
    }

    public static boolean put(String key, Object value) {
        return put(getDefaultSharedPreferences(), key, value);
    }

    /**
     * The stored value read with the type of defaultValue (String, Integer, Long, Float,
     * Boolean); with another or a null default the raw stored value, or defaultValue when absent.
     */
    public static Object get(SharedPreferences sp, String key, Object defaultValue) {
        try {
            if (defaultValue instanceof String) {
                return sp.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            }
        } catch (ClassCastException e) {
            return defaultValue;
        }
        Object value = sp.getAll().get(key);
        return value == null ? defaultValue : value;
    }

    public static Object get(String key, Object defaultValue) {
        return get(getDefaultSharedPreferences(), key, defaultValue);
    }

    public static String getString(SharedPreferences sp, String key, String defaultValue) {
        try {
            return sp.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static String getString(String spName, String key, String defaultValue) {
        return getString(getSharedPreferences(spName), key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return getString(getDefaultSharedPreferences(), key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return (Boolean) get(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return (Integer) get(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return (Long) get(key, defaultValue);
    }

    public static boolean putString(String key, String value) {
        return put(key, value);
    }

    public static boolean putString(String spName, String key, String value) {
        return put(spName, key, value);
    }

    public static boolean putBoolean(String key, boolean value) {
        return put(key, value);
    }

    public static boolean putInt(String key, int value) {
        return put(key, value);
    }

    public static boolean putLong(String key, long value) {
        return put(key, value);
    }
}
