/*
 * Animates page turns along one axis chosen by the page source. A null or horizontal source uses x
 * offsets limited by maxOffset, and any other source uses y offsets limited by pageSize. setRange
 * seeds the start, end and resting offsets from the sign of direction. advance moves the value by
 * direction times computeDelta and finishes once the distance passes a limit. cursorFor compares a
 * touch against the resting offset.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.graphics.Bitmap;

import reader.core.book.view.enums.PageCursor;
import reader.core.book.view.enums.PageSource;
import reader.core.book.widget.view.animation.AnimationBase;
import reader.core.book.widget.view.animation.AnimationMode;

/**
 * Base class for page animations.
 * Extends AnimationBase with page-specific functionality.
 */
public abstract class PageAnimationBase extends AnimationBase {

    public PageAnimationBase(PageBitmapCache pageView) {
        super(pageView);
    }

    @Override
    public void advance(long timeDelta) {
        super.advance(timeDelta);
        // When the mode is not enabled only the base step runs, and no position is moved.
        if (!this.mode.enabled) {
            return;
        }
        if (this.source == null || this.source.horizontal) {
            final int start = this.startOffset;
            this.currentValue = start + this.direction * this.computeDelta(timeDelta);
            // Forward scrolling may travel a whole maxOffset, while other modes stop past the gap
            // between xOffset and the start. Example: startOffset 3, xOffset 0, direction 1 and
            // delta 5 give currentValue 8, a distance of 5 over the limit 3, so the animation
            // finishes.
            final int limit = (this.mode == AnimationMode.AnimatedScrollingForward) ? this.maxOffset : Math.abs(this.xOffset - start);
            if (Math.abs(start - this.currentValue) > limit) {
                this.finishAnimation();
            }
        } else {
            // The vertical branch measures from fromPosition and writes endValue rather than
            // currentValue, with pageSize as the forward limit.
            final int start = this.fromPosition;
            this.endValue = start + this.direction * this.computeDelta(timeDelta);
            final int limit = (this.mode == AnimationMode.AnimatedScrollingForward) ? this.pageSize : Math.abs(this.yOffset - this.fromPosition);
            if (Math.abs(this.fromPosition - this.endValue) > limit) {
                this.finishAnimation();
            }
        }
    }

    @Override
    public PageCursor cursorFor(int x, int y) {
        if (this.source == null) {
            return PageCursor.current;
        }
        // Only rightToLeft and up are compared. Any other source, or a touch exactly on the
        // offset, yields current.
        if (this.source == PageSource.rightToLeft) {
            if (this.xOffset > x) {
                return PageCursor.next;
            }
            if (this.xOffset < x) {
                return PageCursor.previous;
            }
        } else if (this.source == PageSource.up) {
            if (this.yOffset > y) {
                return PageCursor.next;
            }
            if (this.yOffset < y) {
                return PageCursor.previous;
            }
        }
        return PageCursor.current;
    }

    @Override
    public void setRange(Integer start, Integer end) {
        if (this.source == null || this.source.horizontal) {
            if (start == null) {
                // Defaults sit 3 in from the edge the motion starts at. With maxOffset 1080 and a
                // negative direction, start becomes 1077 and xOffset 1080.
                start = (this.direction < 0) ? (this.maxOffset - 3) : 3;
            }
            if (end == null) {
                end = 0;
            }
            this.xOffset = ((this.direction < 0) ? this.maxOffset : 0);
            this.yOffset = 0;
            this.currentValue = start;
            this.endValue = end;
        } else {
            if (start == null) {
                start = 0;
            }
            if (end == null) {
                // Vertically the default is applied to end, not start. With pageSize 1920 and a
                // negative direction, end is 1917 and yOffset 1920.
                end = (this.direction < 0) ? (this.pageSize - 3) : 3;
            }
            this.xOffset = 0;
            this.yOffset = ((this.direction < 0) ? this.pageSize : 0);
            this.currentValue = start;
            this.endValue = end;
        }
    }

    /** The next page's bitmap: the rendered one, else the one last loaded into its slot. */
    @Override
    public Bitmap getNextBitmap() {
        return pageBitmap(PageCursor.next);
    }

    /** The current page's bitmap: the rendered one, else the one last loaded into its slot. */
    @Override
    public Bitmap getBitmap() {
        return pageBitmap(PageCursor.current);
    }

    /**
     * Shared by both getters, and returns null when no cache is attached.
     */
    public Bitmap pageBitmap(PageCursor cursor) {
        if (this.pageCache == null) {
            return null;
        }
        Bitmap bitmap = this.pageCache.getPageBitmap(cursor);
        return bitmap != null ? bitmap : this.pageCache.getPageIfValid(cursor);
    }
}
