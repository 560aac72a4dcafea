/*
 * Replacement span that draws a text range over a rounded rectangle. getSize reports the width the
 * range needs. draw paints the rectangle in backgroundColor and then the text in textColor on top.
 * Both go through createTextPaint, so measuring and drawing use the same text size, and the
 * reserved width matches what is drawn.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.spanstyle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * 圆角背景 Span
 */
public class RoundedBackgroundSpan extends ReplacementSpan {
    /**
     * -1 keeps the text size of the incoming paint; any other value is multiplied by density when
     * dipUnits is true.
     */
    public int textSize;
    /**
     * Horizontal space added on each side of the text, in pixels, since it is summed directly with
     * measureText.
     */
    public int padding;
    /**
     * Used as both the x and y corner radius.
     */
    public int cornerRadius;
    public int textColor;
    public int backgroundColor;
    // 是否以DP为单位来设置背景的字体大小
    public boolean dipUnits = true;

    public RoundedBackgroundSpan(int textSize, int padding, int cornerRadius, int textColor, int backgroundColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.cornerRadius = cornerRadius;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    /**
     * Works on a copy, so the paint shared with the surrounding text is never changed. Example:
     * textSize 12 with density 2.0 gives a 24 px text size.
     */
    public final TextPaint createTextPaint(Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        if (textSize != -1) {
            // Density comes from the incoming paint when it is a TextPaint; otherwise it comes
            // from the copy's own density field.
            float size = dipUnits ? textSize * (paint instanceof TextPaint ? ((TextPaint) paint).density : textPaint.density) : textSize;
            textPaint.setTextSize(size);
        }
        return textPaint;
    }

    @Override
    public void draw(
            Canvas canvas, CharSequence text, int start,
            int end, float x, int top, int y, int bottom,
            Paint paint
    ) {
        TextPaint textPaint = createTextPaint(paint);
        int originalColor = textPaint.getColor();
        textPaint.setColor(backgroundColor);
        // Measured text plus padding on both sides; for example, 40 px of text with padding 6
        // gives 52, the same value getSize returns.
        int backgroundWidth = (int) textPaint.measureText(text, start, end) + (padding * 2);
        // Spans the line from top to bottom, inset by 1 px at each edge.
        RectF rectF = new RectF(x,top+1, x + backgroundWidth, bottom-1);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, textPaint);
        textPaint.setColor(textColor);
        // Text starts one padding in from the rectangle's left edge and stays on the line's
        // baseline y.
        canvas.drawText(text, start, end, x + padding, y, textPaint);
        textPaint.setColor(originalColor);
    }

    @Override
    public int getSize(
            Paint paint, CharSequence text,
            int start, int end, Paint.FontMetricsInt fm
    ) {
        TextPaint textPaint = createTextPaint(paint);
        // The measured width is truncated to int before the padding is added, the same rounding
        // draw uses, so the reserved and drawn widths agree.
        return padding * 2 + (int) textPaint.measureText(text, start, end);
    }
}
