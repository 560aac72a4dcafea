package com.bytedance.sdk.commonsdk.biz.proguard.stats;

import novel.reader.core.session.event.ReaderEvent;

/** Toolbar clicks of the reader, sent as reader events. */
public final class UBCStatistic {

    private UBCStatistic() {
    }

    public static void sendToolBarClick(ReaderEvent event, String page, String source) {
        EventLogger.trackEvent(event, page, source);
    }
}
