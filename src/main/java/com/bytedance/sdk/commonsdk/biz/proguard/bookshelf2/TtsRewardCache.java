/*
 * Static string-keyed HashMap of EventPayload values; getPayload returns null for a null or empty
 * key, otherwise whatever the map holds for it, which is null when the key is absent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf2;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import novelreader.core.sdk.module.tts.reward.EventPayload;

public abstract class TtsRewardCache {
    public static final Map<String, EventPayload> cache = new HashMap();

    public static EventPayload getPayload(String str) {
        if (cache == null || TextUtils.isEmpty(str)) {
            return null;
        }
        return cache.get(str);
    }
}
