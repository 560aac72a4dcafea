/*
 * An abstract location in chapter text, given by five getters that subclasses supply. Equality
 * compares all five values, while ordering compares only paragraph, then element, then character
 * index. Two positions with different chapter offset or length can therefore compare as 0 yet be
 * unequal. Hashing packs all five values into one int with shifts.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.layout;

import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

public abstract class TextPosition implements Comparable<TextPosition> {
    public abstract int getChapterOffset();

    public abstract int getChapterLength();

    public abstract int getParagraphIndex();

    public abstract int getElementIndex();

    public abstract int getCharIndex();

    public boolean isSamePosition(TextPosition pos) {
        return this.getChapterOffset() == pos.getChapterOffset()
                && this.getChapterLength() == pos.getChapterLength()
                && this.getParagraphIndex() == pos.getParagraphIndex()
                && this.getElementIndex() == pos.getElementIndex()
                && this.getCharIndex() == pos.getCharIndex();
    }

    @Override
    public boolean equals(Object pos) {
        // The same instance returns true at once, and instances of different TextPosition
        // subclasses are equal when all five values match.
        if (pos == this) {
            return true;
        }
        if (!(pos instanceof TextPosition)) {
            return false;
        }
        return this.isSamePosition((TextPosition) pos);
    }

    @Override
    public int hashCode() {
        // Each value is shifted into its own region: chapter offset by 26 bits, chapter length by
        // 20, paragraph by 12 and element by 4. For offset 0, length 0, paragraph 1, element 2 and
        // char 3, the result is 4096 + 32 + 3 = 4131. Larger values spill into neighbouring
        // regions, so distinct positions can share a hash, which equals tolerates.
        return (this.getChapterOffset() << 26)
                + (this.getChapterLength() << 20)
                + (this.getParagraphIndex() << 12)
                + (this.getElementIndex() << 4)
                + this.getCharIndex();
    }

    @Override
    public int compareTo(TextPosition toPosition) {
        // Comparison is lexicographic, and the first differing field decides the result. Returning
        // -1 or 1 instead of a difference means large indices cannot overflow the result.
        int thisParaIndex = this.getParagraphIndex();
        int otherParaIndex = toPosition.getParagraphIndex();
        if (thisParaIndex != otherParaIndex) {
            return (thisParaIndex < otherParaIndex) ? -1 : 1;
        }

        int thisElemIndex = this.getElementIndex();
        int otherElemIndex = toPosition.getElementIndex();
        if (thisElemIndex != otherElemIndex) {
            return (thisElemIndex < otherElemIndex) ? -1 : 1;
        }

        int thisCharIndex = this.getCharIndex();
        int otherCharIndex = toPosition.getCharIndex();
        if (thisCharIndex != otherCharIndex) {
            return (thisCharIndex < otherCharIndex) ? -1 : 1;
        }

        return 0;
    }

    @Override
    public String toString() {
        // Lists all five values with labels, starting with a leading space.
        return TextHelper.newBuilderOf(" chapterOffset:")
                .append(getChapterOffset())
                .append(" chapterLength:")
                .append(getChapterLength())
                .append(" paragraphIndex:")
                .append(getParagraphIndex())
                .append(" elementIndex:")
                .append(getElementIndex())
                .append(" charIndex:")
                .append(getCharIndex())
                .toString();
    }
}
