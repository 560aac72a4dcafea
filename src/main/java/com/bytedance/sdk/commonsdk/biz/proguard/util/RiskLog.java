package com.bytedance.sdk.commonsdk.biz.proguard.util;

import com.bytedance.sdk.commonsdk.biz.proguard.date.LogUtils;

/**
 * Log of the risk SDK's lifecycle and callbacks, written through LogUtils.
 */
public final class RiskLog {

    public static void d(String message) {
        LogUtils.logDebug(message);
    }

    public static void e(String tag, String message) {
        LogUtils.logErrorMessage(tag, message);
    }
}
