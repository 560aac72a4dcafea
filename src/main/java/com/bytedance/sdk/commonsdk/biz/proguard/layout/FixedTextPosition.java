/*
 * A TextPosition whose paragraph, element and character indices are fixed at construction, while
 * chapter offset and length always report 0. Equality and hashing inherited from TextPosition
 * therefore depend only on the three indices.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.layout;

public class FixedTextPosition extends TextPosition {
    @Override
    public int getChapterOffset() {
        return 0;
    }

    @Override
    public int getChapterLength() {
        return 0;
    }

    public final int charIndex;
    public final int elementIndex;
    public final int paragraphIndex;

    /**
     * Arguments come in the order paragraph, element, character, the same order in which
     * TextPosition.compareTo checks them.
     */
    public FixedTextPosition(int paragraphIndex, int elementIndex, int characterIndex) {
        this.paragraphIndex = paragraphIndex;
        this.elementIndex = elementIndex;
        this.charIndex = characterIndex;
    }

    @Override
    public final int getCharIndex() {
        return this.charIndex;
    }

    @Override
    public final int getElementIndex() {
        return this.elementIndex;
    }

    @Override
    public final int getParagraphIndex() {
        return this.paragraphIndex;
    }
}
