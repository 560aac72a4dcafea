/*
 * A mutable holder of a chapter length plus paragraph, element and character indices. The second
 * constructor copies all four fields, so the copy can change without affecting its source.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.layout;

public final class TextOffset {
    public int chapterLength;
    public int paragraphIndex;
    public int elementIndex;
    public int charIndex;

    public TextOffset(int chapterLength, int paragraphIndex, int elementIndex, int charIndex) {
        this.chapterLength = chapterLength;
        this.paragraphIndex = paragraphIndex;
        this.elementIndex = elementIndex;
        this.charIndex = charIndex;
    }

    public TextOffset(TextOffset from) {
        this.chapterLength = from.chapterLength;
        this.paragraphIndex = from.paragraphIndex;
        this.elementIndex = from.elementIndex;
        this.charIndex = from.charIndex;
    }
}
