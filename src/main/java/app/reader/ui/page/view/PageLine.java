package app.reader.ui.page.view;

import com.bytedance.sdk.commonsdk.biz.proguard.layout.BookPage;

/**
 * One laid-out line of a page: the paragraph it comes from, the part of it the line holds
 * ({fromElement, fromChar, toElement, toChar}, the end exclusive) and its box on the page.
 */
public class PageLine {
    public final BookPage source;
    public final int[] range;
    public final int top;
    public final int bottom;
    public final int width;

    public PageLine(BookPage source, int[] range, int top, int bottom, int width) {
        this.source = source;
        this.range = range;
        this.top = top;
        this.bottom = bottom;
        this.width = width;
    }
}
