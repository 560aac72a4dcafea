/*
 * Draws tick marks over the slider as 3-pixel lines, coloring each one by whether it ends left of
 * the current progress position.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * 倍速的滑动控件, 绘制刻度
 */
public class SpeechProgressBar extends StickyProgressBar {

    public SpeechProgressBar(Context context) {
        super(context, null, 0);
    }

    public SpeechProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SpeechProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawOverlay(Canvas canvas) {
        paint.setStrokeWidth(3);
        for (int i = 0; i < levelCount; i++) {
            // Each tick takes four consecutive entries of tickLines (start x, start y, end x, end
            // y), so the array must hold at least levelCount * 4 values.
            float startX = tickLines[i * 4];
            float startY = tickLines[i * 4 + 1];
            float endX = tickLines[i * 4 + 2];
            float endY = tickLines[i * 4 + 3];
            if (endX < getProgressX()) {
                paint.setColor(progressColor2);
            } else {
                paint.setColor(unprogressColor);
            }
            canvas.drawLine(startX, startY, endX, endY, paint);
        }
    }
}
