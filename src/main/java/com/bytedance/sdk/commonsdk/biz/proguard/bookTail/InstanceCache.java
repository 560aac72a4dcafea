/*
 * Keeps one VoiceItem per tone name in a static map, creating and storing it on first request so
 * later lookups with that name return the same instance.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookTail;

import java.util.HashMap;

public abstract class InstanceCache {

    public static HashMap<String, VoiceItem> cache = new HashMap<>();

    public static VoiceItem getOrCreate(String toneName) {
        VoiceItem voice = cache.get(toneName);
        if (voice == null) {
            voice = new VoiceItem(toneName);
            cache.put(toneName, voice);
        }
        return voice;
    }
}
