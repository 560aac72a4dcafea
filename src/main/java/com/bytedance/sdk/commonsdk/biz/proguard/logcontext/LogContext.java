package com.bytedance.sdk.commonsdk.biz.proguard.logcontext;

import org.slf4j.MDC;

/**
 * The values of the current thread's logging context.
 */
public final class LogContext {
    private LogContext() {
    }

    public static String get(String key) {
        return MDC.get(key);
    }
}
