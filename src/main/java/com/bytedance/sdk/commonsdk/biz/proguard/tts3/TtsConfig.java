/*
 * Gson-mapped TTS settings for a group, with a flag that can block playback and its message.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts3;

import com.google.gson.annotations.SerializedName;

public class TtsConfig {
    @SerializedName("gid")
    public String groupId;

    // 是否禁播 1：禁播  其他：不禁播
    @SerializedName("is_forbid_tts")
    public String forbidTts;

    // 禁播文案
    @SerializedName("forbid_tts_text")
    public String forbidTtsText;

    public boolean isTtsForbidden() {
        // Only the exact string "1" forbids playback; null, "0" or any other value allows it.
        return "1".equals(forbidTts);
    }
}
