/*
 * Decides whether a log event passes by comparing its level against a threshold chosen from a
 * value in LogContext. The value stored under the configured key is looked up in a map of
 * per-value levels filled by addLevel. When that value is absent or unmapped, defaultLevel is used
 * instead. Events at or above the threshold get onMatch and the others get onMismatch, while every
 * event is NEUTRAL until the filter has started.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.logfilter;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.core.spi.FilterReply;

import com.bytedance.sdk.commonsdk.biz.proguard.logcontext.LogContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Marker;

public class KeyedLevelFilter extends LogFilterBase {
    private String keyName;
    /**
     * Threshold per context value; the first entry added for a value is the one kept.
     */
    private Map<String, Level> keyLevels = new HashMap();
    private Level defaultLevel = Level.ERROR;
    private FilterReply onMatch = FilterReply.NEUTRAL;
    private FilterReply onMismatch = FilterReply.DENY;

    public void setOnMismatch(FilterReply reply) {
        this.onMismatch = reply;
    }

    public FilterReply getOnMismatch() {
        return this.onMismatch;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.logfilter.LogFilterBase
    public FilterReply decide(List<Marker> list, Logger logger, Level level, String str, Object[] objArr, Throwable th) {
        Level level2;
        String normalize = LogContext.get(this.keyName);
        if (!isStarted()) {
            return FilterReply.NEUTRAL;
        }
        if (normalize != null) {
            level2 = this.keyLevels.get(normalize);
        } else {
            level2 = null;
        }
        if (level2 == null) {
            level2 = this.defaultLevel;
        }
        // With the defaults and no mapped value the threshold is ERROR, so a WARN event returns
        // DENY and an ERROR event returns NEUTRAL.
        if (level.isGreaterOrEqual(level2)) {
            return this.onMatch;
        }
        return this.onMismatch;
    }

    public void setDefaultLevel(Level level) {
        this.defaultLevel = level;
    }

    public void setOnMatch(FilterReply reply) {
        this.onMatch = reply;
    }

    public Level getDefaultLevel() {
        return this.defaultLevel;
    }

    public FilterReply getOnMatch() {
        return this.onMatch;
    }

    public String getKey() {
        return this.keyName;
    }

    public void setKey(String str) {
        this.keyName = str;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.logfilter.LogFilterBase
    public void start() {
        if (this.keyName == null) {
            addError("No key name was specified");
        }
        super.start();
    }

    public void addLevel(LevelEntry levelEntry) {
        // A repeated key is reported through addError and left out, so the earlier level stays in
        // force.
        if (this.keyLevels.containsKey(levelEntry.getKey())) {
            addError(levelEntry.getKey() + " has been already set");
            return;
        }
        this.keyLevels.put(levelEntry.getKey(), levelEntry.getLevel());
    }
}
