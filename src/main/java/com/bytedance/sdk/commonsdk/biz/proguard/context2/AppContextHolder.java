package com.bytedance.sdk.commonsdk.biz.proguard.context2;

import android.content.Context;

/**
 * The application context the SDK was started with (held by SdkInit).
 */
public class AppContextHolder {
    public static Context getContext() {
        return SdkInit.getContext();
    }
}
