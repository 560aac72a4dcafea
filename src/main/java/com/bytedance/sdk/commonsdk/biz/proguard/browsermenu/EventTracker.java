/*
 * Logging sink with error and event calls, each in a plain and an extra-parameter form.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.browsermenu;

public interface EventTracker {
    void logError(String tag, String msg);

    void logErrorWithParam(String tag, String msg, String param);

    void logEvent(String tag, String msg);

    void logEventWithParam(String tag, String msg, String param);
}
