/*
 * Implements a horizontal slider whose thumb snaps to one of a fixed number of evenly spaced level
 * ticks. setLevels must supply at least two levels before layout; onSizeChanged then computes each
 * tick's line into tickLines and moves the thumb to selectedLevel. Touches pass from
 * dispatchTouchEvent to updateThumbPosition, which picks the nearest tick, turns its x into a
 * 0–100 progress and redraws. The chosen level and index then go to the listener. drawOverlay
 * paints the inner ticks in one of two colors, depending on which side of the progress position
 * they fall.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class StickyProgressBar extends SlideProgressBar {

    /**
     * Static; holds the first level most recently passed to setLevels on any instance.
     */
    public static int firstLevel = 1;

    /**
     * Copies the static value when the instance is built, so later setLevels calls on other bars
     * do not shift this bar's levels. setLevels on this bar overwrites it.
     */
    private int ownFirstLevel = firstLevel;

    // Four floats per level: startX, startY, endX, endY of its tick line.
    public float[] tickLines;
    public int levelCount;

    public OnStickyTouchListener touchListener;
    public int selectedIndex;
    /**
     * Initialized after ownFirstLevel because it is declared later, so it starts at this bar's
     * first level.
     */
    public int selectedLevel = ownFirstLevel;

    public int progressColor2 = SlideProgressBar.defaultAccentColor;
    public int unprogressColor = SlideProgressBar.defaultTrackColor;

    public StickyProgressBar(Context context) {
        this(context, null);
    }

    public StickyProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void updateProgressFromTouch(MotionEvent event) {
        updateThumbPosition(event.getX(), true);
    }

    public void setTouchListener(OnStickyTouchListener listener) {
        touchListener = listener;
    }

    /**
     * With fromTouch, x is replaced by the nearest tick and the selection is updated. An exact
     * midpoint goes to the lower tick because the comparison is strict. With ticks at 10, 50 and
     * 90, x = 30 gives index 0 and x = 31 gives index 1. Without fromTouch, x is used as given and
     * the selection is left alone.
     */
    public final void updateThumbPosition(float x, boolean fromTouch) {
        if (fromTouch) {
            // Snap the touch position to the nearest level tick
            if (x <= tickLines[0]) {
                selectedLevel = ownFirstLevel;
                selectedIndex = 0;
                x = tickLines[0];
            } else if (x >= tickLines[(levelCount - 1) * 4]) {
                selectedLevel = ownFirstLevel + levelCount - 1;
                selectedIndex = levelCount - 1;
                x = tickLines[(levelCount - 1) * 4];
            } else {
                for (int i = 0; i < levelCount - 1; i++) {
                    float min = tickLines[i * 4];
                    float max = tickLines[(i + 1) * 4];
                    if (x >= min && x <= max) {
                        float minDiff = x - min;
                        float maxDiff = max - x;
                        if (minDiff > maxDiff) {
                            selectedIndex = i + 1;
                            selectedLevel = ownFirstLevel + i + 1;
                            x = tickLines[(i + 1) * 4];
                        } else {
                            selectedIndex = i;
                            selectedLevel = ownFirstLevel + i;
                            x = min;
                        }
                        break;
                    }
                }
            }
        }
        // Maps x onto the track range inherited from the parent class. With startX 10 and endX 90,
        // x = 50 gives 50; values outside the range are clamped to 0 or 100 below.
        float newProgress = (x - startX) * 100 / (endX - startX);
        if (newProgress <= 0) {
            newProgress = 0;
        }
        if (newProgress >= 100) {
            newProgress = 100;
        }
        // dispatchTouchEvent reads this flag to decide whether a move is reported.
        progressChanged = (progress != newProgress);
        if (progressChanged) {
            progress = newProgress;
            invalidate();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (levelCount > 0 && getWidth() > 0) {
            tickLines = new float[levelCount * 4];
            // Ticks span the width minus one height and start half a height in, so the end ticks
            // sit half a height from each edge. For width 500, height 40 and 5 levels, the spacing
            // is 115 and the ticks fall at x = 20, 135, 250, 365 and 480. Each line is 27 px tall
            // and centered vertically, from y 6.5 to 33.5.
            float margin = (getWidth() - getHeight()) * 1.f / (levelCount - 1);
            for (int i = 0; i < levelCount; i++) {
                float baseX = i * margin;
                tickLines[i * 4] = getHeight() / 2.f + baseX;
                tickLines[i * 4 + 1] = (getHeight() - 27) / 2.f;
                tickLines[i * 4 + 2] = getHeight() / 2.f + baseX;
                tickLines[i * 4 + 3] = (getHeight() + 27) / 2.f;
            }
        }
        // Puts the thumb back on the selected tick after a resize. This call does not snap, so the
        // selection is unchanged.
        for (int i = 0; i < levelCount; i++) {
            if (ownFirstLevel + i == selectedLevel) {
                updateThumbPosition(tickLines[i * 4], false);
                break;
            }
        }
    }

    /**
     * Clamps the level into the valid range. With first level 1 and 5 levels, 8 becomes 5 and -2
     * becomes 1. Before layout tickLines is null, so only selectedLevel is stored and
     * onSizeChanged positions the thumb later.
     */
    public void setCurrentLevel(int level) {
        selectedLevel = level > ownFirstLevel ? level : ownFirstLevel;
        selectedLevel = selectedLevel < (ownFirstLevel + levelCount - 1)
                ? selectedLevel : (ownFirstLevel + levelCount - 1);
        for (int i = 0; i < levelCount; i++) {
            if (tickLines == null) {
                break;
            }
            if (ownFirstLevel + i == selectedLevel) {
                updateThumbPosition(tickLines[i * 4], false);
            }
        }
        invalidate();
    }

    @Override
    public void drawOverlay(Canvas canvas) {
        paint.setStrokeWidth(3);
        // The first and last ticks are skipped. A tick takes the progress color once its x lies
        // left of the thumb position.
        for (int i = 0; i < levelCount; i++) {
            if (i == 0 || i == (levelCount - 1)) {
                continue;
            }
            float startX = tickLines[i * 4];
            float startY = tickLines[i * 4 + 1];
            float endX = tickLines[i * 4 + 2];
            float endY = tickLines[i * 4 + 3];
            paint.setColor(endX < getProgressX() ? progressColor2 : unprogressColor);
            canvas.drawLine(startX, startY, endX, endY, paint);
            paint.setColor(Color.BLACK);
        }
    }

    /**
     * color1 colors ticks left of the progress position; color2 colors the rest.
     */
    public void setProgressColors(int color1, int color2) {
        progressColor2 = color1;
        unprogressColor = color2;
        invalidate();
    }

    /**
     * Every event is consumed. Down and up always notify the listener, while move notifies only
     * when the progress value actually changed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                updateProgressFromTouch(ev);
                if (touchListener != null) {
                    touchListener.onTouchDown(selectedLevel, selectedIndex);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                updateProgressFromTouch(ev);
                if (touchListener != null && progressChanged) {
                    touchListener.onTouchMove(selectedLevel, selectedIndex);
                }
                break;
            case MotionEvent.ACTION_UP:
                updateProgressFromTouch(ev);
                if (touchListener != null) {
                    touchListener.onTouchUp(selectedLevel, selectedIndex);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Also writes the static field, so bars constructed afterwards start from this first level.
     * tickLines is not rebuilt here; the new count takes effect at the next onSizeChanged.
     */
    public void setLevels(int firstLevel, int levelCount) {
        if (levelCount < 2) {
            throw new IllegalArgumentException("The levels cannot less than 2.");
        }
        StickyProgressBar.firstLevel = firstLevel;
        ownFirstLevel = firstLevel;
        this.levelCount = levelCount;
    }

    public interface OnStickyTouchListener {
        void onTouchDown(int level, int index);
        void onTouchMove(int level, int index);
        void onTouchUp(int level, int index);
    }
}
