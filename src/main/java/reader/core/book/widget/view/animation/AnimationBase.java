package reader.core.book.widget.view.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bytedance.sdk.commonsdk.biz.proguard.reader5.PageBitmapCache;

import reader.core.book.view.enums.PageCursor;
import reader.core.book.view.enums.PageSource;

/**
 * A page-turn animation over the reader's page cache. The way (source) and sizes come from
 * setup; an animated turn moves currentValue towards endValue (sideways turns) or endValue from
 * fromPosition (vertical turns) by speed pixels per 16 ms frame, in direction (+1 or -1), until
 * the subclass calls finishAnimation.
 */
public abstract class AnimationBase {
    public final PageBitmapCache pageCache;
    public AnimationMode mode = AnimationMode.NoScrolling;
    public PageSource source;
    /** +1 to turn forward, -1 to turn back. */
    public int direction = 1;
    /** Width of the page (sideways turns) and height (vertical turns). */
    public int maxOffset;
    public int pageSize;
    public int speed = 1;
    public int startOffset;
    public int currentValue;
    public int endValue;
    public int fromPosition;
    public int xOffset;
    public int yOffset;

    public AnimationBase(PageBitmapCache pageCache) {
        this.pageCache = pageCache;
    }

    public void setup(PageSource source, int width, int height, int speed) {
        this.source = source;
        this.maxOffset = width;
        this.pageSize = height;
        this.speed = Math.max(1, speed);
    }

    /** Starts an animated turn in the given direction from the current offsets. */
    public void startAnimation(boolean forward) {
        direction = forward ? 1 : -1;
        startOffset = currentValue;
        fromPosition = endValue;
        mode = forward ? AnimationMode.AnimatedScrollingForward : AnimationMode.AnimatedScrollingBackward;
    }

    /** One frame of the animation, timeDelta milliseconds after it started. */
    public void advance(long timeDelta) {
    }

    /** How far the animation has moved timeDelta milliseconds after it started. */
    public int computeDelta(long timeDelta) {
        return (int) (speed * timeDelta / 16);
    }

    public void finishAnimation() {
        mode = AnimationMode.NoScrolling;
    }

    public boolean inProgress() {
        return mode != AnimationMode.NoScrolling;
    }

    /** The page a touch at (x, y) falls on while the animation shows two pages. */
    public PageCursor cursorFor(int x, int y) {
        return PageCursor.current;
    }

    /** Sets where the turn starts and ends; null picks the default for the turn's way. */
    public void setRange(Integer start, Integer end) {
        currentValue = start == null ? 0 : start;
        endValue = end == null ? 0 : end;
    }

    public abstract void draw(Canvas canvas);

    /** The page coming in: the bitmap draw shows for the next page. */
    public abstract Bitmap getNextBitmap();

    /** The page going out: the bitmap draw shows for the current page. */
    public abstract Bitmap getBitmap();
}
