package com.bytedance.sdk.commonsdk.biz.proguard.context;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

/**
 * Holds the application's context for the voice and shelf helpers.
 */
public final class ContextHolder {
    private ContextHolder() {
    }

    public static Context getContext() {
        return AppHelper.getAppContext();
    }
}
