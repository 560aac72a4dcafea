/*
 * A piece of text with its index and the chapters it belongs to and follows; only position can
 * change after construction. Chapter here is the layout package's type, not the tts4 Chapter.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts4;

import com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter;

public class Segment {

    public final int index;
    public final Chapter chapter;
    public final Chapter previousChapter;
    public final String text;
    public int position;

    public Segment(int index, Chapter chapter, Chapter previousChapter, String text) {
        this.index = index;
        this.chapter = chapter;
        this.previousChapter = previousChapter;
        this.text = text;
    }
}
