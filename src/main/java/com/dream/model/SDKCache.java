/*
 * Lazily created singleton over one SharedPreferences file that stores the SDK's string settings:
 * the ad config cache, UUIDs, general values and the SDK version. init must run first. Before
 * that, getters return their defaults through their catch blocks, while setters throw because
 * editor is null. Each setter commits synchronously through the one shared editor.
 */
package com.dream.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sdk缓存类
 */
public class SDKCache {

    private static SDKCache instance;

    private SharedPreferences sp;

    private SharedPreferences.Editor editor;


    public static SDKCache getInstance() {
        if (instance == null) {
            instance = new SDKCache();
        }
        return instance;
    }

    private SDKCache() {

    }

    public void init(Context context) {
        // Uses the application context so the stored preferences object does not hold on to an
        // Activity.
        sp = context.getApplicationContext().getSharedPreferences("mgmobi_cache", Context.MODE_PRIVATE);
        editor = sp.edit();
    }


    public String getAdConfigCache() {
        String value = "";
        try {
            value = sp.getString("adConfigCache", "");
        } catch (Exception e) {

        }
        return value;
    }

    public void setAdConfigCache(String value) {
        editor.putString("adConfigCache", value);
        editor.commit();
    }

    public String getUUid(String key) {
        try {
            return sp.getString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    public void setUUid(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getValue(String key) {
        try {
            return sp.getString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    public void setValue(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Unlike getValue, a missing key yields "0" rather than an empty string.
     */
    public String getsdkValue(String key) {
        try {
            return sp.getString(key, "0");
        } catch (Exception e) {
            return "0";
        }
    }

    public void setsdkValue(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void setsdkVer(String sdkVer) {
        editor.putString("sdkVer_ztop", sdkVer);
        editor.commit();
    }

    /**
     * Returns "" when the key is absent, but null if reading fails, for example before init has
     * run.
     */
    public String getsdkVer() {
        try {
            return sp.getString("sdkVer_ztop", "");
        } catch (Exception e) {
            return null;
        }
    }

    public void remove(String key) {
        // Committed here, like the setters, so the removal is saved at once.
        editor.remove(key);
        editor.commit();
    }
}
