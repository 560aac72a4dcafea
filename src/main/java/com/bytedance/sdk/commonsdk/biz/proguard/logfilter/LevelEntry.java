/*
 * Key and level pair that KeyedLevelFilter.addLevel stores as the threshold for events whose
 * context value equals the key.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.logfilter;

import ch.qos.logback.classic.Level;

public class LevelEntry {
    private String key;
    private Level level;

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setKey(String str) {
        this.key = str;
    }

    public Level getLevel() {
        return this.level;
    }

    public String getKey() {
        return this.key;
    }
}
