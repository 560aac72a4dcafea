package com.bytedance.sdk.commonsdk.biz.proguard.app;

import android.content.Context;

/**
 * The novel SDK's application context, set when the SDK starts (NovelSdkInitializer) or from the
 * host (NovelEnvironment).
 */
public abstract class AppContext {
    public static Context applicationContext;

    public static Context getContext() {
        return applicationContext;
    }

    /** Initializes from the helper library's application context. */
    public static void init() {
        init(com.hz.lib.xutil.XUtil.getContext());
    }

    public static void init(Context context) {
        if (context != null) {
            applicationContext = context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
        }
    }
}
