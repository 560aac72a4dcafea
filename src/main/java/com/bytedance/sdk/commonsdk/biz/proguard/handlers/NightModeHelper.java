package com.bytedance.sdk.commonsdk.biz.proguard.handlers;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

/**
 * Night mode of the novel pages and the reader: one flag, kept in the skin preferences
 * ("searchbox_skin_prefs_name", key PREFS_NIGHT_MODE) as NightModeController keeps it.
 */
public final class NightModeHelper {
    private static final NightModeHelper INSTANCE = new NightModeHelper();

    public static NightModeHelper getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return AppHelper.getAppContext();
    }

    private static SharedPreferences prefs() {
        Context context = getContext();
        return context == null ? null : context.getSharedPreferences("searchbox_skin_prefs_name", Context.MODE_PRIVATE);
    }

    /** Day mode whenever the preferences are not available. */
    public static boolean isNightMode() {
        SharedPreferences sp = prefs();
        return sp != null && sp.getBoolean("PREFS_NIGHT_MODE", false);
    }

    public void setNightMode(boolean nightMode, boolean immediate) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit().putBoolean("PREFS_NIGHT_MODE", nightMode);
            if (immediate) {
                editor.commit();
            } else {
                editor.apply();
            }
        }
    }
}
