package com.bytedance.sdk.commonsdk.biz.proguard.stat;

import com.bytedance.sdk.commonsdk.biz.proguard.stats.EventLogger;

import java.util.Locale;

/**
 * Ad log events: an action (click, show...) on a part of an ad on a page, with the ad's log extra
 * and further values (land, extra fields).
 */
public final class NovelAdStatHelper {

    private NovelAdStatHelper() {
    }

    public static void logAdEvent(Object action, Object page, Object info, String logExtra, String... values) {
        String value = values != null && values.length > 0 ? values[0] : null;
        EventLogger.logEvent("novel", action == null ? null : action.toString().toLowerCase(Locale.ROOT),
                page == null ? null : page.toString(), info == null ? null : info.toString(), value,
                logExtra, "ad");
    }
}
