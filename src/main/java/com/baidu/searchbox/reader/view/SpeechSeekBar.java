/*
 * Draws a playback-speed scale on top of a SeekBar: one dot per step joined by line segments, a
 * label under each dot, and the thumb bitmap centred on the dot for getProgress(); super.onDraw
 * then draws over it. Sizes are converted from dp once in the constructor, and dot spacing comes
 * from the canvas width on each draw. The thumb field has to hold a bitmap before the view draws.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class SpeechSeekBar extends SeekBar {
    public Bitmap thumb;
    public int dotRadius;
    public int tickGap;
    public int tickCount;

    public Paint paint;
    public int thumbRadius;
    public int smallTextSize;
    public int textOffset;
    public int largeTextSize;
    public boolean nightMode = false;
    public int startOffset = 0;

    public ArrayList<String> labels = new ArrayList<>(Arrays.asList("0.5x", "0.75x", "1x", "1.25x", "1.5x", "1.75x", "2x"));
    public int sidePadding;

    public SpeechSeekBar(Context context) {
        this(context, null);
    }

    public SpeechSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeechSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        smallTextSize = DisplayUtils.dpToPx(context, 8.7f);
        largeTextSize = DisplayUtils.dpToPx(context, 10.5f);
        textOffset = DisplayUtils.dpToPx(context, 4);
        thumbRadius = DisplayUtils.dpToPx(context, 16.5f);
        dotRadius = DisplayUtils.dpToPx(context, 1.7f);
        tickGap = DisplayUtils.dpToPx(context, 0.85f);
        sidePadding = DisplayUtils.dpToPx(context, 16.5f);

        // Fixed from the max at construction, e.g. set in XML; later setMax calls do not change
        // it. onDraw reads labels 0..tickCount, so it is kept to the last label (6); it must not
        // be 0.
        tickCount = Math.min(getMax(), labels.size() - 1);
        this.paint = new Paint();
        this.paint.setTextAlign(Paint.Align.LEFT);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true); // 防抖
        paint.setStrokeWidth(5);
        paint.setTextSize(smallTextSize);
        // This is the dot and line color; updatePaintColor restores it after each label changes
        // the color.
        paint.setColor(nightMode ? 0xFFEEEEEE : 0xFF333333);
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (canvas != null) {
            float y = thumbRadius;
            float x = 0f;
            // The span is divided as ints, so it is truncated. Example: width 600, sidePadding 50,
            // startOffset 0, tickCount 6 gives 500 / 6 = 83; with tickGap 2 and dotRadius 5 the
            // segment is 83 - 4 - 10 = 69 pixels long.
            float tickLength = (canvas.getWidth() - sidePadding * 2 - startOffset) / tickCount - tickGap * 2 - dotRadius * 2;

            float startX = sidePadding;
            for (int i = 0; i <= tickCount; i++) {
                // Each step adds dot diameter, both gaps and the segment, which is the truncated
                // span per step: 83 in the example, placing the dots at 50, 133, and so on up to
                // 548.
                startX = i == 0 ? sidePadding + startOffset : startX + dotRadius * 2 + tickGap * 2 + tickLength;
                // If getProgress() is greater than tickCount, no dot matches and x stays 0, so the
                // thumb centres on the left edge.
                x = i == getProgress() ? startX : x;
                canvas.drawCircle(startX, y, dotRadius, paint);

                paint.setTextSize(i == getProgress() ? largeTextSize : smallTextSize);
                // Width is rounded to the nearest pixel; an empty label counts as 0 wide.
                int textWidth = TextUtils.isEmpty(labels.get(i)) ? 0 : (int) (paint.measureText(labels.get(i)) + 0.5);
                paint.setColor(i == getProgress() ? nightMode ? 0xFF333333 : 0xFF666666
                        : nightMode ? 0xFF999999 : 0x4CFFFFFF);
                // The first label starts at its dot, the last one ends at its dot, and the others
                // are centred, so the end labels stay inside the scale; the baseline sits below
                // the thumb's diameter.
                if (i == 0) {
                    canvas.drawText(labels.get(i), startX,
                            y * 2 + (i == getProgress() ? largeTextSize : smallTextSize) - textOffset, paint);
                } else if (i == tickCount) {
                    canvas.drawText(labels.get(i), startX - textWidth,
                            y * 2 + (i == getProgress() ? largeTextSize : smallTextSize) - textOffset, paint);
                } else {
                    canvas.drawText(labels.get(i), startX - (textWidth >> 1),
                            y * 2 + (i == getProgress() ? largeTextSize : smallTextSize) - textOffset, paint);

                }

                // The label set its own color on the paint, so it is reset before the segment and
                // the next dot are drawn.
                updatePaintColor();
                // One connecting segment after each dot but the last.
                if (i < tickCount) {
                    canvas.drawLine(startX + dotRadius + tickGap, y, startX + dotRadius + tickGap + tickLength, y, paint);
                }
            }

            // The thumb is stretched to a 2 * thumbRadius square centred on the selected dot at
            // height thumbRadius.
            canvas.drawBitmap(thumb, null,
                    new Rect((int) x - thumbRadius, (int) y - thumbRadius, (int) x + thumbRadius,
                            (int) y + thumbRadius), paint);
        }
        // Runs after the custom drawing, so the SeekBar's own track and thumb drawables paint on
        // top of the scale.
        super.onDraw(canvas);
    }

    public final void updatePaintColor() {
        paint.setColor(nightMode ? 0xFFEEEEEE : 0xFF333333);
    }
}
