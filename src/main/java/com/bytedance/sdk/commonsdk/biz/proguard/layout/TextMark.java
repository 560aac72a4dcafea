package com.bytedance.sdk.commonsdk.biz.proguard.layout;

/**
 * A marked (highlighted) run of a text slice: it starts at startParagraph (a position in the
 * slice) and is startOffset characters long; the slice's marks form a list through endParagraph.
 */
public final class TextMark {
    public final int startParagraph;
    public final int startOffset;
    public TextMark endParagraph;

    public TextMark(int start, int length) {
        this.startParagraph = start;
        this.startOffset = length;
    }
}
