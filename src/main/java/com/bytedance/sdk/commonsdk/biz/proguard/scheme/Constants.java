/*
 * Process-wide values read once at class initialization: a debug flag, the application context,
 * and the host app scheme name, which is empty when NightModeHelper has no context.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.scheme;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;

public abstract class Constants {
    public static final boolean DEBUG = AppHelper.debugMode;

    public static final Context APP_CONTEXT = AppContext.getContext();

    public static final String HOST_APP = NightModeHelper.getContext() == null ? "" : "baiduboxapp";
}
