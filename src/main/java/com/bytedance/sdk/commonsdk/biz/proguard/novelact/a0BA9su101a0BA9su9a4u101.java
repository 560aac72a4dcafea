package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps the novel's shared records (such as the last-read book under
 * "com.baidu.channel.novel.lastreadbook") in the app's default preferences.
 */
public class a0BA9su101a0BA9su9a4u101 {

    public static void NJX34ďNJX34Ѧď(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit()
                .putString(key, value).apply();
    }
}
