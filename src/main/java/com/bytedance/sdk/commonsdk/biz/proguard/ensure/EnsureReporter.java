/*
 * Reports errors through CoreReporter, and runs CoreInit.init once in the constructor.
 * reportThrowable goes through shouldReport, which needs isEnsureEnable from
 * EeKkXgu104EeKkXgu3eeu104 to be true and drops throwables that ErrorFilter marks as ignored.
 * reportWithStack and ensureNotReachHere check only that flag before sending the current thread's
 * stack. reportException skips every check and logs through ThrowableLogger.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ensure;

import com.ralnevan.insight.EeKkXgu104EeKkXgu3eeu104;
import com.bytedance.sdk.commonsdk.biz.proguard.core.CoreInit;
import com.bytedance.sdk.commonsdk.biz.proguard.core.CoreReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ErrorFilter;
import com.bytedance.sdk.commonsdk.biz.proguard.logging.ThrowableLogger;

import java.util.Map;

/**
 * Ensure 错误上报器
 */
public class EnsureReporter {

    public EnsureReporter() {
        CoreInit.init();
    }

    /**
     * 上报异常
     */
    public void reportException(String message, Throwable throwable) {
        ThrowableLogger.log(throwable, message);
    }

    /**
     * 上报 Throwable
     */
    public void reportThrowable(Throwable throwable, String message) {
        if (!shouldReport(throwable)) {
            return;
        }
        CoreReporter.reportThrowable(throwable, message, true);
    }

    /**
     * EnsureNotReachHere 上报
     */
    public void ensureNotReachHere(String message) {
        // Sends a fixed custom type and null extras, so the report carries only the message and
        // the stack.
        reportWithStack(message, "EnsureNotReachHere", null);
    }

    /**
     * 带堆栈的上报
     */
    public void reportWithStack(String message, String customType, Map<String, String> extra) {
        if (!EeKkXgu104EeKkXgu3eeu104.ioTthĬioTthಃĬ().isEnsureEnable()) {
            return;
        }
        // The stack is captured on the calling thread, so its frames include this method and the
        // methods that called it.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        CoreReporter.reportStack(stackTrace, 5, message, customType, extra);
    }

    public boolean shouldReport(Throwable throwable) {
        return EeKkXgu104EeKkXgu3eeu104.ioTthĬioTthಃĬ().isEnsureEnable() && !ErrorFilter.isIgnored(throwable);
    }
}
