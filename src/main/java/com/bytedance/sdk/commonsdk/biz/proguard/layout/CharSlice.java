/*
 * A text element that views a run of characters inside a char array, given by an offset and a
 * length, without copying the characters.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.layout;

public final class CharSlice extends TextElement {
    public final char[] chars;
    public final int offset;
    public final int length;
    /**
     * Starts at -1 until something assigns it.
     */
    public int markIndex = -1;
    /** The marks (highlighted runs) on this slice, a list through TextMark.endParagraph. */
    public TextMark owner;

    public CharSlice(char[] data, int offset, int length, int row) {
        this.chars = data;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public String toString() {
        // Builds a new String from only the viewed run: length characters taken from offset
        // onward, not the whole array.
        return new String(this.chars, this.offset, this.length);
    }
}
