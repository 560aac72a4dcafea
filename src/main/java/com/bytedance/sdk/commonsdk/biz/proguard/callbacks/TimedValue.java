/*
 * Pairs a string with the wall-clock millisecond time at which create built it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.callbacks;

public class TimedValue {
    public String text;
    public long   createdAt;
    
    public static TimedValue create(String video) {
        TimedValue value = new TimedValue();
        value.text = video;
        value.createdAt = System.currentTimeMillis();
        return value;
    }
}
