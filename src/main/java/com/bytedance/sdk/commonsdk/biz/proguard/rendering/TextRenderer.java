/*
 * Interface for a page text renderer: callers set geometry and flags, prepare and draw pages or
 * regions for a PageCursor and PageSource, scroll, highlight, and reset, flush or finish. The
 * interface itself sets no call order.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.rendering;

import reader.core.book.view.enums.PageCursor;
import reader.core.book.view.enums.PageSource;

public interface TextRenderer {
    void drawText(PageCursor cursor, Integer fromElement, Integer toElement, PageSource pageSource, int offset);

    void preparePage(PageCursor data);

    void drawRegion(PageCursor data, PageSource pageSource, int offset);

    void setGeometry(int widthPx, int availableHeightPx, PageSource pageSource, boolean correctImageSize);

    void setFlags(boolean resetScrollPositions, boolean viewBecameActive);

    void reset();

    void scrollTo(int newFrom, int newTo);

    void flush();

    void highlight(int nominator, int denominator, int av);

    void finish();
}
