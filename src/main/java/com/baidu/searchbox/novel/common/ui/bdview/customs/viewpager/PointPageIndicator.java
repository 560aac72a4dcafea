/*
 * Draws a horizontally centred row of page dots, one per page, with the current page drawn by its
 * own drawable. Callers set the drawables, dot sizes (through the two bounds rectangles), spacing,
 * currentPage and pageCount through the public fields. Nothing here calls invalidate, so a redraw
 * must be requested after changing them.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class PointPageIndicator extends View {
    public Drawable normalDot;
    public Drawable selectedDot;
    public Rect normalDotBounds;
    public Rect selectedDotBounds;
    public int dotSpacing;
    public int currentPage;
    public int pageCount;

    public PointPageIndicator(Context context) {
        super(context);
        normalDot = null;
        selectedDot = null;
        normalDotBounds = new Rect();
        selectedDotBounds = new Rect();
        dotSpacing = 0;
        currentPage = 0;
        pageCount = 0;
    }

    public PointPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalDot = null;
        selectedDot = null;
        normalDotBounds = new Rect();
        selectedDotBounds = new Rect();
        dotSpacing = 0;
        currentPage = 0;
        pageCount = 0;
    }

    public PointPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        normalDot = null;
        selectedDot = null;
        normalDotBounds = new Rect();
        selectedDotBounds = new Rect();
        dotSpacing = 0;
        currentPage = 0;
        pageCount = 0;
    }

    /**
     * onDraw only moves the two bounds rectangles with offsetTo; their width and height, set by
     * the caller, fix each dot's size.
     */
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount <= 0)
            return;
        int dotSpacing = this.dotSpacing;
        int height = getHeight();
        int width = getWidth();
        int currentPage = this.currentPage;
        Rect normalDotBounds = this.normalDotBounds;
        Rect selectedDotBounds = this.selectedDotBounds;
        Drawable normalDot = this.normalDot;
        Drawable selectedDot = this.selectedDot;
        // The row's width counts one selected dot plus pageCount - 1 normal dots and gaps; for
        // example width 200, 4 pages, normal 10, selected 20 and spacing 6 give 68, so the first
        // dot starts at 66. If currentPage is outside the page range, every dot is drawn normal
        // but still placed by this width.
        int dotLeft = (width - (normalDotBounds.width() * (pageCount - 1) + dotSpacing * (pageCount - 1) + selectedDotBounds.width())) / 2;
        for (int i = 0; i < pageCount; i++)
            if (i == currentPage) {
                // A null drawable still reserves its slot, so the other dots keep their positions.
                if (selectedDot != null) {
                    // Each dot is centred vertically by its own height.
                    selectedDotBounds.offsetTo(dotLeft, (height - selectedDotBounds.height()) / 2);
                    selectedDot.setBounds(selectedDotBounds);
                    selectedDot.draw(canvas);
                }
                dotLeft += dotSpacing + selectedDotBounds.width();
            } else {
                if (normalDot != null) {
                    normalDotBounds.offsetTo(dotLeft, (height - normalDotBounds.height()) / 2);
                    normalDot.setBounds(normalDotBounds);
                    normalDot.draw(canvas);
                }
                dotLeft += dotSpacing + normalDotBounds.width();
            }
    }
}
