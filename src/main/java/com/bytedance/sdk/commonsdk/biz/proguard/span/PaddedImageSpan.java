/*
 * Image span that adds horizontal margins around its parent's drawing and an optional vertical
 * shift. Drawing moves the image right by leftMargin and down by verticalOffset on a saved canvas.
 * When either margin is set, the reported width is the drawable's intrinsic width plus both
 * margins.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * 支持图片间隙的 VerticalImageSpan
 */
public class PaddedImageSpan extends VerticalImageSpan
{

    private int leftMargin;
    private int rightMargin;
    /**
     * Canvas y grows downward, so a positive value moves the image down.
     */
    private int verticalOffset = 0;

    public PaddedImageSpan(Drawable drawable, int verticalAlignment, int leftMargin, int rightMargin)
    {
        super(drawable, verticalAlignment);
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
    }

    public PaddedImageSpan(Drawable drawable, int verticalAlignment, int leftMargin, int rightMargin, int verticalOffset)
    {
        this(drawable, verticalAlignment, leftMargin, rightMargin);
        this.verticalOffset = verticalOffset;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint)
    {
        // Save and restore keep the translation from affecting whatever is drawn after this span.
        canvas.save();
        canvas.translate(0, this.verticalOffset);
        super.draw(canvas, text, start, end, x + leftMargin, top, y, bottom, paint);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm)
    {
        // With no margins, the parent's width, including any widthFactor or drawable-bounds
        // setting, is returned unchanged.
        if (leftMargin == 0 && rightMargin == 0)
        {
            return super.getSize(paint, text, start, end, fm);
        }
        super.getSize(paint, text, start, end, fm);
        // For example, an intrinsic width of 40 with margins 4 and 6 gives 50. The super call is
        // kept so that fm is still adjusted; its result is discarded.
        return getDrawable().getIntrinsicWidth() + leftMargin + rightMargin;
    }
}
