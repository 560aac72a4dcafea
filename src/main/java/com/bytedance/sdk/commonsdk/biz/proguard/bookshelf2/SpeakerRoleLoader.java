/*
 * Static string-keyed HashMap of TtsMultiRolesInfo. getRole returns null for a null or empty key
 * and for any key not in the map.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf2;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import novelreader.core.sdk.module.tts.roles.model.TtsMultiRolesInfo;

public abstract class SpeakerRoleLoader {
    public static final Map<String, TtsMultiRolesInfo> roles = new HashMap<>();

    public static TtsMultiRolesInfo getRole(String str) {
        if (roles == null || TextUtils.isEmpty(str)) {
            return null;
        }
        return roles.get(str);
    }
}
