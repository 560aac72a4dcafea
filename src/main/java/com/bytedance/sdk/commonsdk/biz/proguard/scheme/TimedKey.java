package com.bytedance.sdk.commonsdk.biz.proguard.scheme;

/**
 * Plain holder pairing a string key with a long timestamp, both set through public fields.
 */
public class TimedKey {
    public String key;
    public long timestamp;

    public TimedKey() {
    }

    public TimedKey(String key, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }
}
