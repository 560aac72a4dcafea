/*
 * Wraps one mutable int so it can be passed around and updated in place.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts4;

public class Holder {
    public int value;
}
