package com.bytedance.sdk.commonsdk.biz.proguard.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;
import com.hz.lib.xutil.XUtil;

/**
 * A named preferences file of the app; mSp stays null while no application context is known.
 */
public class BasePrefs {
    public SharedPreferences mSp;

    public BasePrefs(String name) {
        Context context = AppContext.getContext() != null ? AppContext.getContext() : XUtil.getContext();
        if (context != null) {
            mSp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }
}
