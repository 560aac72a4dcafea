package com.bytedance.sdk.commonsdk.biz.proguard.stat;

import com.bytedance.sdk.commonsdk.biz.proguard.stats.EventLogger;

/** Statistics of the pay views. */
public final class PayStatistics {

    private static final PayStatistics INSTANCE = new PayStatistics();

    public static PayStatistics getInstance() {
        return INSTANCE;
    }

    /** The chapter-buy view was shown. */
    public void reportChapterBuyShow() {
        EventLogger.logEvent("novel", "show", "pay", "chapter_buy", null, null, null);
    }
}
