package com.bytedance.sdk.commonsdk.biz.proguard.tts4;

import com.bytedance.sdk.commonsdk.biz.proguard.reader.ChapterData;

public class Segment {

    public final int index;
    public final ChapterData chapter;
    public final ChapterData previousChapter;
    public final String text;
    /**
     * The only mutable field; the rest are fixed when the segment is built.
     */
    public int position;

    public Segment(int index, ChapterData chapter, ChapterData previousChapter, String text) {
        this.index = index;
        this.chapter = chapter;
        this.previousChapter = previousChapter;
        this.text = text;
    }
}
