package com.bytedance.sdk.commonsdk.biz.proguard.loader;

import com.bytedance.sdk.commonsdk.biz.proguard.perf.DurationTracker;

/** One novel ad request as the statistics follow it: the event id it reports under, and its duration. */
public class AdLoader extends DurationTracker {
    public final String eventId;

    public AdLoader(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public String getEventId() {
        return eventId;
    }
}
