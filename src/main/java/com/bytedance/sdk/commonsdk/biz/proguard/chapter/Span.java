/*
 * Immutable text range from a start paragraph and offset to an end paragraph and offset, compared
 * by value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapter;

public final class Span {
    public final int startParagraph;
    public final int startOffset;
    public final int endParagraph;
    public final int endOffset;

    public Span(int startPosition, int endPosition, int startParagraph, int startOffset, int endParagraph, int endOffset) {
        this.startParagraph = startParagraph;
        this.startOffset = startOffset;
        this.endParagraph = endParagraph;
        this.endOffset = endOffset;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Span)) {
            return false;
        }
        Span other = (Span) obj;
        // Equal only when all four positions match, the same fields that hashCode combines.
        if (!(startParagraph != other.startParagraph || startOffset != other.startOffset || endParagraph != other.endParagraph || endOffset != other.endOffset)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Folds the fields with multiplier 13; end (1, 2) and start offset 3, start paragraph 0
        // give (15*13+3)*13+0 = 2574.
        return (((((endParagraph * 13) + endOffset) * 13) + startOffset) * 13) + startParagraph;
    }
}
