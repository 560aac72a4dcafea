package com.bytedance.sdk.commonsdk.biz.proguard.tts3;

import u141d.u141d.u37a.u2d1.u2c8.u2cf.c;

public class TtsConfig {
    @c("gid")
    public String groupId;

    // 是否禁播 1：禁播  其他：不禁播
    @c("is_forbid_tts")
    public String forbidTts;

    // 禁播文案
    @c("forbid_tts_text")
    public String forbidTtsText;

    /**
     * A null forbidTts counts as not forbidden; the match is exact, so " 1" is not.
     */
    public boolean isTtsForbidden() {
        return "1".equals(forbidTts);
    }
}
