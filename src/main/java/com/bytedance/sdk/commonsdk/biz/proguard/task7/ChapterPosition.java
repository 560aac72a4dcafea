package com.bytedance.sdk.commonsdk.biz.proguard.task7;

/**
 * Where a chapter's text lies in its data file (the chapter id, its offsets and the file), with the
 * texts the scrolling reader's header shows for it.
 */
public class ChapterPosition {

    public String cid;
    public long startOffset;
    public long endOffset;
    public String dataPath;
    /**
     * What the scrolling reader's header shows for the chapter (ReaderTextUpdater): a short title
     * under the chapter name, and the subtitle or summary its chapter-info view shows; null when
     * the chapter brought none.
     */
    public String title;
    public String subtitle;
    public String summary;

    public ChapterPosition(String cid, long startOffset, long endOffset, String dataPath) {
        this.cid = cid;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.dataPath = dataPath;
    }
}
