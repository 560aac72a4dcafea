package com.bytedance.sdk.commonsdk.biz.proguard.layout;

/**
 * Where one element of a paragraph was drawn on the page: its position in the text, its box
 * (xStart..xEnd, yStart..yEnd), the element (mNovelId) and the style it was drawn with.
 */
public class TextElementArea extends TextPosition {
    public final int chapterOffset;
    public final int chapterLength;
    public final int paragraphIndex;
    public final int elementIndex;
    public final int charIndex;
    public final int xStart;
    public final int xEnd;
    public final int yStart;
    public final int yEnd;
    public final TextElement mNovelId;
    public final ConfigBase config;

    public TextElementArea(int chapterOffset, int chapterLength, int paragraphIndex, int elementIndex,
                           int charIndex, int xStart, int xEnd, int yStart, int yEnd,
                           TextElement element, ConfigBase config) {
        this.chapterOffset = chapterOffset;
        this.chapterLength = chapterLength;
        this.paragraphIndex = paragraphIndex;
        this.elementIndex = elementIndex;
        this.charIndex = charIndex;
        this.xStart = xStart;
        this.xEnd = xEnd;
        this.yStart = yStart;
        this.yEnd = yEnd;
        this.mNovelId = element;
        this.config = config;
    }

    @Override
    public int getChapterOffset() {
        return chapterOffset;
    }

    @Override
    public int getChapterLength() {
        return chapterLength;
    }

    @Override
    public int getParagraphIndex() {
        return paragraphIndex;
    }

    @Override
    public int getElementIndex() {
        return elementIndex;
    }

    @Override
    public int getCharIndex() {
        return charIndex;
    }
}
