/*
 * Draws a selection ring for a menu item. When the view is selected, onDraw strokes a circle in
 * strokeColor on top of the base View drawing; otherwise it adds nothing. Each constructor creates
 * the anti-aliased paint, and setStrokeColor only stores the color used at the next draw.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BackgroundItemMenuView extends View {
    /**
     * 描边画笔
     */
    public Paint strokePaint;

    /**
     * 描边的颜色
     */
    public int strokeColor;

    public BackgroundItemMenuView(Context context) {
        super(context);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public BackgroundItemMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public BackgroundItemMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 设置描边的颜色
     */
    public void setStrokeColor(int color) {
        this.strokeColor = color;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isSelected()) {
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(6f);
            // The radius is half the width minus 3, which is half the 6px stroke, so the ring's
            // outer edge meets the sides. For a width of 100 the stroke spans radius 44 to 50.
            canvas.drawCircle((float) getWidth() / 2, (float) getHeight() / 2, ((float) getWidth() / 2 - 3), strokePaint);
        }
    }
}
