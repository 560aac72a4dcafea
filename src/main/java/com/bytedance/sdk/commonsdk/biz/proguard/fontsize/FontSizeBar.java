/*
 * Draws a font-size slider on its base class's view: a rounded background bar, a vertical tick and
 * optional label at each of tickCount evenly spaced positions, and a rounded thumb showing the
 * current label. getThumbRadius() gives the x of the first tick and getTickSpacing() the shared
 * vertical centre. Sizes and colours come from app resources when the object is built.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fontsize;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;
import com.example.novelaarmerge.R;

public final class FontSizeBar extends FontSizeSeekBase {

    /**
     * Read once from resources at construction; getDimensionPixelSize rounds each value to whole
     * pixels.
     */
    public float barCornerRadius = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.font_setting_default_bar_bg_corner);

    public float barLineHeight = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.font_setting_default_bar_line_height);

    public float lineStrokeWidth = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.font_setting_default_bar_line_width);

    public float lineMargin = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.font_setting_default_bar_line_margin);

    /**
     * 滑块宽度
     */
    public float thumbWidth = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.font_setting_default_thumb_width);

    /**
     * 滑块高度
     */
    public float thumbHeight = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.font_setting_default_thumb_height);

    /**
     * 滑块圆角
     */
    public float thumbCorner = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.font_setting_default_thumb_corner);

    /**
     * 滑块文字颜色
     */
    public int thumbTextColor = AppContext.getContext().getResources().getColor(R.color.GC1);
    /**
     * Passed to setTextSize, so it is a size in pixels.
     */
    public double thumbTextSize = 36.5d;

    public Paint linePaint = new Paint();
    public Paint thumbTextPaint = new Paint();

    @Override
    public void drawBackground(Canvas canvas) {
        // getThumbRadius() minus lineMargin equals the left padding, so the bar runs from the left
        // padding to the width minus the right padding. It is barBgHeight tall and centred on
        // getTickSpacing().
        float left = getThumbRadius() - lineMargin;
        float top = getTickSpacing() - barBgHeight / 2f;
        float right = (getThumbRadius() - lineMargin) + (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight());
        float bottom = getTickSpacing() + barBgHeight / 2f;

        RectF rect = new RectF(left, top, right, bottom);
        textPaint.setColor(barBgColor);
        textPaint.setAntiAlias(true);
        canvas.drawRoundRect(rect, barCornerRadius, barCornerRadius, textPaint);
    }

    @Override
    public void drawLabel(int centerIndex, Canvas canvas) {
        linePaint.setColor(barLineColor);
        linePaint.setStrokeWidth(lineStrokeWidth);
        linePaint.setAntiAlias(true);
        thumbPaint.setColor(textColor);
        thumbPaint.setTextSize(textSize);
        thumbPaint.setAntiAlias(true);

        for (byte index = 0; index < tickCount; ++index) {
            // The step is the padded width less both margins, over tickCount-1; e.g. paddingLeft
            // 10, lineMargin 20, content 440 and 5 ticks give a step of 100 and ticks at x 30,
            // 130, up to 430.
            float offsetX = getThumbRadius() + (getContentWidth() - lineMargin * 2) / (tickCount - 1) * index;
            float offsetY = getTickSpacing() - barLineHeight / 2f;
            canvas.drawLine(offsetX, offsetY, offsetX, getTickSpacing() + barLineHeight / 2f, linePaint);
            if (textArray.length != 0 && index < textArray.length) {
                String label = textArray[index];
                Paint.FontMetrics fontMetrics = thumbPaint.getFontMetrics();
                // A baseline at paddingTop minus the negative ascent puts the label tops at the
                // top padding; only indexes within textArray get a label.
                float textY = view.getPaddingTop() - fontMetrics.ascent;

                canvas.drawText(label, offsetX - thumbPaint.measureText(label) / 2f, textY, thumbPaint);
            }
        }
    }

    @Override
    public float getLabelOffset() {
        return (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight() - lineMargin * 2) / (tickCount - 1);
    }

    @Override
    public float getLabelWidth() {
        return thumbHeight / 2;
    }

    @Override
    public float getBarLineWidth() {
        return thumbWidth / 2;
    }

    public float getContentWidth() {
        return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
    }

    @Override
    public void drawBar(float x, float y, boolean touched, Canvas canvas) {
        // The thumb is thumbWidth by thumbHeight, centred on (x, y); when touched it is filled
        // with tickPaint, which holds the pressed colour.
        RectF rectF = new RectF(x - thumbWidth / 2f, y - thumbHeight / 2f, x + thumbWidth / 2f, y + thumbHeight / 2f);
        barPaint.setColor(thumbColorNormal);
        barPaint.setAntiAlias(true);
        tickPaint.setColor(thumbColorPressed);
        tickPaint.setAntiAlias(true);

        thumbTextPaint.setColor(thumbTextColor);
        thumbTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        thumbTextPaint.setTextSize((float) thumbTextSize);
        thumbTextPaint.setAntiAlias(true);

        if (showShadow) {
            // Shadow layers on shapes need software rendering on older Android versions.
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, barPaint);
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, tickPaint);
            barPaint.setShadowLayer(3.33f, 0, 0.67f, shadowColor);
            tickPaint.setShadowLayer(3.33f, 0, 0.67f, shadowColor);
        }

        canvas.drawRoundRect(rectF, thumbCorner, thumbCorner, touched ? tickPaint : barPaint);

        if (textArray.length != 0 && currentIndex < textArray.length) {
            String label = textArray[currentIndex];
            Paint.FontMetrics fontMetrics = thumbTextPaint.getFontMetrics();
            // Subtracting half of descent plus ascent centres the text on y; e.g. ascent -30 and
            // descent 8 give a baseline at y + 11.
            float textY = (y - (fontMetrics.descent + fontMetrics.ascent) / 2);
            canvas.drawText(label, x - thumbTextPaint.measureText(label) / 2f, textY, thumbTextPaint);
        }
    }

    @Override
    public void applyStyle(TypedArray a) {

    }

    @Override
    public int getThumbSize() {
        return 0;
    }

    @Override
    public int getTickCount() {
        return 0;
    }

    @Override
    public float getThumbRadius() {
        // The x of the first tick: left padding plus lineMargin.
        return view.getPaddingLeft() + lineMargin;
    }

    @Override
    public float getTickSpacing() {
        // The vertical centre of the bar, half its height above the bottom padding.
        return view.getHeight() - view.getPaddingBottom() - barBgHeight / 2f;
    }

    @Override
    public void restoreState(Bundle state) {
        super.restoreState(state);
        // Keeps the current colour when the bundle has no such key.
        thumbTextColor = state.getInt("thumb_text_color", thumbTextColor);
    }


    @Override
    public float mapValueToX(float value, float min, float max) {
        // Values in [min, max] pass through, values up to lineMargin outside clamp to the nearer
        // bound, and anything further maps to 0; e.g. with min 30, max 430 and margin 20, 15 gives
        // 30, 445 gives 430 and 500 gives 0.
        if (value >= min && value <= max) {
            return value;
        } else if (value >= (min - lineMargin) && value <= min) {
            return min;
        } else if (value >= max && value <= max + lineMargin) {
            return max;
        }
        return 0;
    }
}
