package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps the novel's shared records (such as the last-read book under
 * "com.baidu.channel.novel.lastreadbook") in the app's default preferences.
 */
public class DefaultPrefs {

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit()
                .putString(key, value).apply();
    }
}
