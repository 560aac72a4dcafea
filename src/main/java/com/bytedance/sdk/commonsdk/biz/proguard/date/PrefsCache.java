/*
 * Wraps Android SharedPreferences as one cached instance per preference-file name, with typed
 * getters and setters for that file. Instances come from getInstance or its shortcuts, which open
 * the file on first use. Each put, remove and clear has a Sync variant where requireSync chooses a
 * blocking commit over a background apply, and the short forms pass false. Strings written by
 * putSecureStringSync are encrypted with AesUtils2, and getSecureString decrypts them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.date;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.deviceid.AesUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.lanlara.risk.utils.RiskSDKUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PrefsCache {

    /**
     * Maps each preference-file name, after blank names are replaced, to its instance; nothing in
     * this class removes entries.
     */
    private static Map<String, PrefsCache> instances = new HashMap<>();

    private SharedPreferences prefs;

    private PrefsCache(String pref) {
        prefs = getContext().getSharedPreferences(pref, Context.MODE_PRIVATE);
    }
    public static final String KEY_1=StringDecoder.joiner("",
            "");
    public static final String KEY_2=StringDecoder.joiner("",
            "");
    public static final String KEY_3=StringDecoder.joiner("",
            "");
    public static final String KEY_4=StringDecoder.joiner("",
            "");
   public static final String KEY_5=StringDecoder.joiner("",
            "");

    public static final String KEY_6=StringDecoder.joiner("",
            "");

    /**
     * Opens the file with the given mode through getContext; called only from getInstance.
     */
    private PrefsCache(String pref, int mode) {
        prefs = getContext().getSharedPreferences(pref, mode);
    }

    /**
     * The mode matters only when a name is first seen; later calls get the cached instance
     * whatever mode they pass.
     */
    public static PrefsCache getInstance(String prefsName, int mode) {
        // Null, empty and all-whitespace names all map to one fallback name, so they share a
        // single instance.
        if (isBlank(prefsName)) {
            prefsName = StringDecoder.joiner("", "");
        }
        PrefsCache pc = instances.get(prefsName);
        if (pc == null) {
            // Looks the name up again inside the lock so two threads that both missed the first
            // lookup do not each create an instance for the same name.
            synchronized (PrefsCache.class) {
                pc = instances.get(prefsName);
                if (pc == null) {
                    pc = new PrefsCache(prefsName, mode);
                    instances.put(prefsName, pc);
                }
            }
        }
        return pc;
    }

    /**
     * The empty name counts as blank, so this returns the fallback-name instance in private mode.
     */
    public static PrefsCache getDefault() {
        return getInstance("", Context.MODE_PRIVATE);
    }

    /**
     * True for null, "" or a string of only whitespace such as " \t"; false at the first
     * non-whitespace character.
     */
    private static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int strLen = str.length();
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static PrefsCache getInstanceNamed(String prefsName) {
        return getInstance(prefsName, Context.MODE_PRIVATE);
    }

    public long getLongWithDefault(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    /**
     * A missing key reads as -1, as getInt and getFloat also do; use getLongWithDefault when -1
     * can be a real stored value.
     */
    public long getLong(String key) {
        return getLongWithDefault(key, -1L);
    }

    /**
     * A missing key yields an immutable empty set.
     */
    public Set<String> getStringSet(String key) {
        return getStringSetWithDefault(key, Collections.<String> emptySet());
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }


    public float getFloatWithDefault(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public int getIntWithDefault(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Removes every key in this file with apply, so the change is visible in memory at once and
     * written to disk in the background.
     */
    public void clear2() {
        clearSync(false);
    }

    public float getFloat(String key) {
        return getFloatWithDefault(key, -1F);
    }

    /**
     * With requireSync true, commit blocks until the write is on disk and its boolean result is
     * dropped; false uses apply, which returns immediately.
     */
    public void putFloatSync(String key, float value, boolean requireSync) {
        if (requireSync) {
            prefs.edit().putFloat(key, value).commit();
        } else {
            prefs.edit().putFloat(key, value).apply();
        }
    }

    public Set<String> getStringSetWithDefault(String key, Set<String> defaultValue) {
        return prefs.getStringSet(key, defaultValue);
    }

    public void putStringSetSync(String key, Set<String> value, boolean requireSync) {
        if (requireSync) {
            prefs.edit().putStringSet(key, value).commit();
        } else {
            prefs.edit().putStringSet(key, value).apply();
        }
    }

    private Context getContext() {
        return RiskSDKUtils.mContext.get();
    }

    public boolean getBoolean(String key) {
        return getBooleanWithDefault(key, false);
    }

    public void putFloat2(String key, float value) {
        putFloatSync(key, value, false);
    }

    public int getInt(String key) {
        return getIntWithDefault(key, -1);
    }

    /**
     * Goes through getSecureString with an empty default, so a missing or empty value yields ""
     * and any other value is decrypted.
     */
    public String getString(String key) {
        return getSecureString(key, "");
    }

    public void putIntSync(String key, int value, boolean requireSync) {
        if (requireSync) {
            prefs.edit().putInt(key, value).commit();
        } else {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public void remove2(String key) {
        removeSync(key, false);
    }

    public void removeSync(String key, boolean requireSync) {
        if (requireSync) {
            prefs.edit().remove(key).commit();
        } else {
            prefs.edit().remove(key).apply();
        }
    }

    public void clearSync(boolean requireSync) {
        if (requireSync) {
            prefs.edit().clear().commit();
        } else {
            prefs.edit().clear().apply();
        }
    }

    public void putLongSync(String key, long value, boolean requireSync) {
        if (requireSync) {
            prefs.edit().putLong(key, value).commit();
        } else {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public void putStringSet2(String key, Set<String> value) {
        putStringSetSync(key, value, false);
    }

    public void putLong2(String key, long value) {
        putLongSync(key, value, false);
    }

    public void putInt2(String key, int value) {
        putIntSync(key, value, false);
    }

    public void putBooleanSync(String key, boolean value, boolean requireSync) {
        if (requireSync) {
            prefs.edit().putBoolean(key, value).commit();
        } else {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public void putBoolean2(String key, boolean value) {
        putBooleanSync(key, value, false);
    }

    public void putSecureString(String key, String encryptedStringValue) {
        putSecureStringSync(key, encryptedStringValue, false);
    }

    /**
     * A null value is stored as an empty string without encryption; any non-empty value is
     * replaced by the AesUtils2.encrypt output before writing.
     */
    public void putSecureStringSync(String key, String encryptedStringValue, boolean requireSync) {
        String valueEncrypted = "";
        if (encryptedStringValue != null) {
            valueEncrypted = encryptedStringValue;
        }

        /* encrypt */
        if (valueEncrypted.length() != 0) {
            String aesKey = StringDecoder.joiner("", "");
            valueEncrypted = AesUtils2.encrypt(valueEncrypted);
        }

        if (requireSync) {
            prefs.edit().putString(key, valueEncrypted).commit();
        } else {
            prefs.edit().putString(key, valueEncrypted).apply();
        }
    }

    /**
     * A missing key yields defaultValue, which is handled like stored text: null or empty gives
     * "", and any other default is passed to decrypt the same way as a stored value.
     */
    public String getSecureString(String key, String defaultValue) {
        String valueEncrypted = prefs.getString(key, defaultValue);
        /* decrypt */
        if (TextUtils.isEmpty(valueEncrypted)) {
            return "";
        }
        String aesKey = StringDecoder.joiner("", "");
        return AesUtils2.decrypt(valueEncrypted, aesKey);
    }
}
