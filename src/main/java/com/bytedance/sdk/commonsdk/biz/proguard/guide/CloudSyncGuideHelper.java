package com.bytedance.sdk.commonsdk.biz.proguard.guide;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

/**
 * The cloud-sync login guide in the shelf footer keeps its one-time flags in the preferences file
 * "novel_one_time_flags". init() opens that file before the guide is built, so the flag reads that
 * follow find it loaded.
 */
public final class CloudSyncGuideHelper {
    public static final String PREFS_NAME = "novel_one_time_flags";

    private static SharedPreferences prefs;

    private CloudSyncGuideHelper() {
    }

    public static synchronized void init() {
        if (prefs == null) {
            Context context = AppHelper.getAppContext();
            if (context != null) {
                prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            }
        }
    }

    /** True once the user closed the guide; false before init() or when never closed. */
    public static synchronized boolean isClosed() {
        return prefs != null && prefs.getBoolean("cloud_sync_guide_closed", false);
    }
}
