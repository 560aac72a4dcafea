package app.reader.engine.text.model;

import com.bytedance.sdk.commonsdk.biz.proguard.layout.TextPosition;

/**
 * A run of elements of one paragraph, from startIndex to endIndex (both included), that the page
 * treats as one region (a word, a picture, a link).
 */
public abstract class TextSpan {
    public final int paragraph;
    public final int startIndex;
    public final int endIndex;

    public TextSpan(int paragraph, int startIndex, int endIndex) {
        this.paragraph = paragraph;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    /**
     * 0 when the position's element lies in this span, negative when the span comes before the
     * position and positive when it comes after it.
     */
    public int compareTo(TextPosition position) {
        int paragraphIndex = position.getParagraphIndex();
        if (paragraph != paragraphIndex) {
            return paragraph < paragraphIndex ? -1 : 1;
        }
        int elementIndex = position.getElementIndex();
        if (endIndex < elementIndex) {
            return -1;
        }
        if (startIndex > elementIndex) {
            return 1;
        }
        return 0;
    }
}
