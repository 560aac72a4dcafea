package com.bytedance.sdk.commonsdk.biz.proguard.runtime;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

/**
 * The novel part's view of the running app.
 */
public final class NovelRuntime {
    private NovelRuntime() {
    }

    public static Context getAppContext() {
        return AppHelper.getAppContext();
    }
}
