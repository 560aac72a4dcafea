package com.bytedance.sdk.commonsdk.biz.proguard.task7;

/** Where a chapter's text lies in its data file: the chapter id, its offsets and the file. */
public class ChapterPosition {

    public String cid;
    public long startOffset;
    public long endOffset;
    public String dataPath;

    public ChapterPosition(String cid, long startOffset, long endOffset, String dataPath) {
        this.cid = cid;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.dataPath = dataPath;
    }
}
