/*
 * Holds one EnsureReporter, created when the class loads, and passes reportError on to its
 * filtered reportThrowable.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ensure;

/**
 * Reporter 单例持有器
 */
public class ReporterHolder {
    private static EnsureReporter instance = new EnsureReporter();

    public static EnsureReporter getInstance() {
        return instance;
    }

    public static void reportError(Throwable throwable, String message) {
        instance.reportThrowable(throwable, message);
    }
}
