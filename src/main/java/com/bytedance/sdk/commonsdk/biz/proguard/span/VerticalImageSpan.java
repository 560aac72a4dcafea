/*
 * Image span that, under ALIGN_CUSTOM, centres its drawable vertically within the font's
 * top-to-bottom box; every other alignment uses ImageSpan's own drawing. Its width comes from
 * ImageSpan or from the right edge of the drawable's bounds. A positive widthFactor overrides
 * either, sizing the span as that multiple of the measured width of one reference character.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class VerticalImageSpan extends ImageSpan
{
    public static final int ALIGN_CUSTOM = -100;
    private int measuredWidth;
    /**
     * -1 means no scaling; getSize applies the factor only when it is greater than zero.
     */
    private float widthFactor = -1F;
    private boolean useDrawableWidth = false;

    public VerticalImageSpan(Drawable drawable, int verticalAlignment)
    {
        super(drawable, verticalAlignment);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint)
    {
        if (mVerticalAlignment != ALIGN_CUSTOM)
        {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }

        Drawable b = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int fontHeight = fm.bottom - fm.top;
        int drawableHeight = b.getBounds().bottom - b.getBounds().top;
        // Example: with fm.top -30 and fm.bottom 8 the font height is 38; a drawable of height 20
        // at baseline y 100 gives 100 - 30 + 9 = 79, so the image spans 79 to 99 inside the box
        // from 70 to 108. Integer division rounds the gap down.
        int transY = y + fm.top + (fontHeight - drawableHeight) / 2;   //居中绘制
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm)
    {
        if (this.useDrawableWidth)
        {
            // This uses bounds.right, which equals the width only when bounds.left is 0.
            this.measuredWidth = this.getDrawable().getBounds().right;
        } else
        {
            this.measuredWidth = super.getSize(paint, text, start, end, fm);
        }
        if (this.widthFactor > 0)
        {
            // For example, a character width of 24 with a factor of 1.5 gives 36, truncated to an
            // int.
            this.measuredWidth = (int) (paint.measureText("子") * this.widthFactor);
        }
        return this.measuredWidth;
    }

    public VerticalImageSpan(Drawable drawable, int verticalAlignment, float widthFactor)
    {
        this(drawable, verticalAlignment);
        // A negative factor leaves the default -1, and 0 is stored but still disables scaling.
        if (widthFactor >= 0)
        {
            this.widthFactor = widthFactor;
        }
    }

    public void setUseDrawableWidth(boolean useDrawableWidth)
    {
        this.useDrawableWidth = useDrawableWidth;
    }
}
