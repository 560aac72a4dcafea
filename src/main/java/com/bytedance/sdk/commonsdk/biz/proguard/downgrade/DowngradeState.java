/*
 * Per-key downgrade state stored in the limiter's SharedPreferences. The constructor restores the
 * key's saved downgrade index only when its saved time is under three hours old; otherwise it
 * deletes both saved values and the index stays 0. The other counters start at their Java
 * defaults.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.downgrade;

import com.bytedance.sdk.commonsdk.biz.proguard.device2.FrequencyLimiter;
import com.bytedance.sdk.commonsdk.biz.proguard.textutil.StringHelper;

public class DowngradeState {

    public static final long[][] DOWNGRADE_LEVELS = {
            new long[]{120000, 0, 12}, new long[]{120000, 5, 1},
            new long[]{240000, 5, 1}, new long[]{480000, 4, 1},
            new long[]{960000, 2, 1}};

    public int count;
    public long downgradeTime;
    public String key;
    public FrequencyLimiter limiter;
    public int level;
    public long startTime;

    public int index;

    public DowngradeState(String str, FrequencyLimiter frequencyLimiter) {
        this.limiter = frequencyLimiter;
        this.key = str;
        this.index = 0;
        // Pref names are the key with a suffix appended, e.g. key "x" reads "xdowngrade_time". A
        // missing time reads as 0, so the age test fails and the else branch clears both values.
        long j = frequencyLimiter.prefs.getLong(StringHelper.concatStrings(new StringBuilder(), str, "downgrade_time"), 0);
        // A stored downgrade index is only honoured for three hours
        if (System.currentTimeMillis() - j < 10800000) {
            this.index = this.limiter.prefs.getInt(str + "downgrade_index", 0);
        } else {
            // apply writes the removal asynchronously; the index keeps the 0 set above.
            this.limiter.prefs.edit().remove(str + "downgrade_time").remove(str + "downgrade_index").apply();
        }
    }

    /**
     * Reads the limiter's config on every call, so the result follows the current config rather
     * than a value captured at construction.
     */
    public final boolean isCongestionControlEnabled() {
        return this.limiter.config.isCongestionControlEnable();
    }
}
