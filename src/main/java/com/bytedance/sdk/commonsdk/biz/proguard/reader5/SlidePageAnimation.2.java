package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import novel.reader.core.ui.view.animation.ScrollMode;
import novel.reader.core.ui.view.animation.TurnAnimationBase;
import novel.reader.core.view.page.PageCursor;

/**
 * 滑动翻页动画，支持水平/垂直滑动
 */
public class SlidePageAnimation extends TurnAnimationBase {

    /**
     * Shared by both drawBitmap calls; the source and destination rects always have equal sizes,
     * so bitmaps are copied without scaling.
     */
    public final Paint paint = new Paint();
    public Rect topSrcRect = new Rect();
    public Rect topDstRect = new Rect();
    public Rect bottomSrcRect = new Rect();
    public Rect bottomDstRect = new Rect();
    public boolean animating = false;

    public SlidePageAnimation(PageBitmapCache bitmapCache) {
        super(bitmapCache);
    }

    @Override
    public synchronized void stop() {
        super.stop();
        // Cleared after the base stop so the next draw shows only the next page bitmap.
        animating = false;
    }

    @Override
    public void startTurn(int x, int y) {
        scrollMode = ScrollMode.ManualScrolling;
        startPos = x;
        targetPos = x;
        dragStart = y;
        dragPos = y;
        ReaderHelper.notifyTurnStart();
        animating = true;
    }

    @Override
    public void onAnimationTick(long elapsed) {
        super.onAnimationTick(elapsed);
        // When not animating, an animated mode is stopped instead of advanced.
        if (!animating) {
            if (scrollMode.animated) {
                stop();
            }
            return;
        }
        super.onAnimationTick(elapsed);
        if (scrollMode.animated) {
            // Forward turns stop after a full pageWidth of travel; other animated modes stop once
            // they have moved the drag distance back toward startPos.
            targetPos = baseOffset + direction * getProgress(elapsed);
            int limit = scrollMode == ScrollMode.AnimatedScrollingForward
                    ? pageWidth
                    : Math.abs(startPos - baseOffset);
            if (Math.abs(baseOffset - targetPos) > limit) {
                stop();
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (animating) {
            Bitmap curBmp = getCurrentBitmap();
            Bitmap nextBmp = getNextBitmap();
            if (curBmp != null && nextBmp != null) {
                if (pageModel.horizontal) {
                    int delta = targetPos - startPos;
                    // Example with pageWidth 1080 and delta 300: the current page's strip
                    // [780,1080) is drawn at [0,300), and the next page's [0,780) is drawn at
                    // [300,1080). With delta -300, the current page's [0,300) goes to [780,1080),
                    // and the next page's [300,1080) goes to [0,780).
                    topSrcRect.set(delta > 0 ? pageWidth - delta : 0, 0,
                            delta > 0 ? pageWidth : -delta, pageHeight);
                    topDstRect.set(delta > 0 ? 0 : pageWidth + delta, 0,
                            delta > 0 ? delta : pageWidth, pageHeight);
                    bottomSrcRect.set(delta > 0 ? 0 : -delta, 0,
                            delta > 0 ? pageWidth - delta : pageWidth, pageHeight);
                    bottomDstRect.set(delta > 0 ? delta : 0, 0,
                            delta > 0 ? pageWidth : pageWidth + delta, pageHeight);
                } else {
                    // Same split as the horizontal case, along y, driven by the vertical drag.
                    int delta = dragPos - dragStart;
                    topSrcRect.set(0, delta > 0 ? pageHeight - delta : 0, pageWidth,
                            delta > 0 ? pageHeight : -delta);
                    topDstRect.set(0, delta > 0 ? 0 : pageHeight + delta, pageWidth,
                            delta > 0 ? delta : pageHeight);
                    bottomSrcRect.set(0, delta > 0 ? 0 : -delta, pageWidth,
                            delta > 0 ? pageHeight - delta : pageHeight);
                    bottomDstRect.set(0, delta > 0 ? delta : 0, pageWidth,
                            delta > 0 ? pageHeight : pageHeight + delta);
                }
                canvas.drawBitmap(curBmp, topSrcRect, topDstRect, paint);
                canvas.drawBitmap(nextBmp, bottomSrcRect, bottomDstRect, paint);
            }
        } else {
            // At rest only the next bitmap is drawn, full size at the origin.
            Bitmap bmp = getNextBitmap();
            if (bmp != null) {
                canvas.drawBitmap(bmp, 0.0F, 0.0F, paint);
            }
        }
    }

    @Override
    public PageCursor resolveCursor(int x, int y) {
        if (pageModel == null) {
            return PageCursor.current;
        }
        // A release left of the start selects the next page, one to the right selects the previous
        // page, and the same x keeps the current page.
        if (startPos > x) {
            return PageCursor.next;
        } else if (startPos < x) {
            return PageCursor.previous;
        } else {
            return PageCursor.current;
        }
    }

    @Override
    public void resetPositions(Integer xTarget, Integer yTarget) {
        if (xTarget == null) {
            // The default target lies 3 px in from the edge the turn starts at, which is the right
            // edge when direction is negative.
            xTarget = direction < 0 ? pageWidth - 3 : 3;
        }
        if (yTarget == null) {
            yTarget = 0;
        }
        startPos = direction < 0 ? pageWidth : 0;
        dragStart = 0;
        targetPos = xTarget;
        dragPos = yTarget;
    }
}
