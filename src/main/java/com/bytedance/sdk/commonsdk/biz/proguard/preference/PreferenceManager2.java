package com.bytedance.sdk.commonsdk.biz.proguard.preference;

import android.content.Context;

/** Names of the settings' preference files. */
public final class PreferenceManager2 {

    private PreferenceManager2() {
    }

    /** The app's default preferences file: the package name with "_preferences". */
    public static String getSharedName(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
