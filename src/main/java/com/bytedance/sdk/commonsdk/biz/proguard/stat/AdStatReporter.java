package com.bytedance.sdk.commonsdk.biz.proguard.stat;

import com.bytedance.sdk.commonsdk.biz.proguard.stats.EventLogger;

import app.reader.ad.stats.click.type.InfoType;
import app.reader.ad.stats.click.type.PageType;

/** Reports how long an ad was shown on a page. */
public final class AdStatReporter {

    private AdStatReporter() {
    }

    public static void reportShowDuration(PageType page, InfoType info, String extParam, long durationMillis) {
        EventLogger.logEvent("novel", "show", page == null ? null : page.toString(),
                info == null ? null : info.toString(), String.valueOf(durationMillis), extParam, "ad");
    }
}
