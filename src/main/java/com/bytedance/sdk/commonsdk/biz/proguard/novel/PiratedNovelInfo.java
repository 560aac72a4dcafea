/*
 * Gson model for a response whose "novel" object carries hijack ids, with two getters that read
 * the gid while tolerating a missing object.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel;

import com.google.gson.annotations.SerializedName;

public class PiratedNovelInfo {
    @SerializedName("novel")
    public NovelHijackIds novel;

    public class NovelHijackIds {
        @SerializedName("hijackgid")
        public String hijackGid;
        @SerializedName("hijackid")
        public String hijackId;
    }

    /**
     * Returns hijackGid, or null when either the novel object or the gid is absent.
     */
    public String getHijackGid() {
        NovelHijackIds novelHijackIds = this.novel;
        if (novelHijackIds != null) {
            String str = novelHijackIds.hijackGid;
            if (str != null) {
                return str;
            }
        }
        return null;
    }

    /**
     * Returns hijackGid only when hijackId is also present; for {"novel":{"hijackgid":"g"}} this
     * gives null while getHijackGid gives "g".
     */
    public String getHijackGidIfIdSet() {
        NovelHijackIds novelHijackIds = this.novel;
        if (novelHijackIds == null || novelHijackIds.hijackId == null) {
            return null;
        }
        return this.novel.hijackGid;
    }
}
