package com.bytedance.sdk.commonsdk.biz.proguard.stats;

/** Where the current listening (voice reading) was started from, for its statistics. */
public final class VoiceStatistics {

    private static final VoiceStatistics INSTANCE = new VoiceStatistics();

    /** The start's source, e.g. "shelf". */
    public String source;

    public static VoiceStatistics getInstance() {
        return INSTANCE;
    }
}
