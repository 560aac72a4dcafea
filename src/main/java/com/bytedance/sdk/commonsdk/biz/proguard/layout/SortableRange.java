/*
 * A range over a page, tied to a TailPageView, whose start and end are TextSpans assigned from
 * outside. The range counts as unset while startPoint is null. Ranges sort by their start
 * position, and overlaps tests whether the range intersects a chapter item's start and end
 * cursors.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.layout;

import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;
import app.reader.model.ChapterItem;
import app.reader.engine.text.model.SpanMode;
import app.reader.engine.text.model.TextSpan;

public class SortableRange implements Comparable {
    public final TailPageView holder;
    public TextSpan startPoint;
    public TextSpan endPoint;

    public SortableRange(TailPageView holder) {
        SpanMode mode = SpanMode.None;
        this.holder = holder;
    }

    @Override
    public int compareTo(Object o) {
        SortableRange other = (SortableRange) o;
        // Only the start is compared, so two ranges that begin at the same place sort as equal
        // even when their ends differ.
        int cmp = this.getStartPosition().compareTo(other.getStartPosition());
        if (cmp == 0) {
            return 0;
        }
        return cmp;
    }

    /**
     * Returns false whenever this range or either end cursor of the page item is empty.
     */
    public boolean overlaps(ChapterItem option) {
        if (this.isUnset() || option.startCursor.isEmpty() || option.endCursor.isEmpty()) {
            return false;
        }

        TextPosition optionStart = option.startCursor;
        TextPosition optionEnd = option.endCursor;

        TextPosition start = this.getStartPosition();

        // The bounds are asymmetric: an end equal to the item's start still counts as overlap, but
        // an item ending exactly at this start does not. For example, with this start at paragraph
        // 2, element 0 and the item ending there, the second test gives 0 and the method returns
        // false.
        if (this.endPoint.compareTo(optionStart) < 0 || optionEnd.compareTo(start) <= 0) {
            return false;
        }
        return true;
    }

    public boolean isUnset() {
        return this.startPoint == null;
    }

    public TextPosition getStartPosition() {
        if (this.isUnset()) {
            return null;
        }
        // The start is rebuilt at the span's paragraph and startIndex with character 0, so
        // character offsets inside the start element play no part in sorting or overlap.
        return new FixedTextPosition(this.startPoint.paragraph, this.startPoint.startIndex, 0);
    }
}
