/*
 * Chapter item that also carries a numeric gid. It hands source and title to the ChapterItem2
 * constructor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import com.bytedance.sdk.commonsdk.biz.proguard.text.StringHelper;

public class ChapterSourceInfo extends ChapterItem2 {
    public long gid;

    public ChapterSourceInfo(long gid, String source, String title) {
        super(source, title);
        this.gid = gid;
    }

    @Override
    public String toString() {
        // The builder chain puts the title, source and gid labels in that order inside the
        // brackets.
        return StringHelper.appendAndBuild(StringHelper.newBuilder("ChapterSourceInfo:[Title=").append(getTitle()).append(", Source=").append(getSource()).append(", Gid="), gid, "]");
    }

    public void setSource2(String source) {
    }
}
