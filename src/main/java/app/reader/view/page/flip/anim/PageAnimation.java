package app.reader.view.page.flip.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bytedance.sdk.commonsdk.biz.proguard.reader5.PageBitmapCache;

import reader.core.book.view.enums.PageCursor;
import reader.core.book.view.enums.PageSource;

/**
 * A page turn drawn from the page cache's bitmaps: the finger (or the animation) moves the turn
 * point (curlX, curlY) from targetX, on a page of width x height with margin cut off its edge.
 */
public abstract class PageAnimation {
    public final PageBitmapCache pageCache;
    public ScrollMode mode = ScrollMode.NoScrolling;
    public PageSource source;
    /** +1 to turn forward, -1 to turn back. */
    public int direction = 1;
    public int width;
    public int height;
    public int margin;
    /** Where the turn started (targetX) and where the turn point is now (curlX, curlY). */
    public int targetX;
    public int touchY;
    public int curlX;
    public int curlY;
    /** The animation's start: curlX and the y the fold heads for. */
    public int startX;
    public int curlTarget;
    /** Start time of the animation in ms, 0 before its first frame. */
    public long startTime;
    /** Time in ms to cross the whole width, and the share of it this turn takes. */
    public long duration = 400;
    public long flipDuration;

    public PageAnimation(PageBitmapCache pageCache) {
        this.pageCache = pageCache;
    }

    /** Starts an animated turn from the current turn point. */
    public void startAnimation(boolean forward) {
        direction = forward ? 1 : -1;
        startTime = 0;
        mode = forward ? ScrollMode.AnimatedScrollingForward : ScrollMode.AnimatedScrollingBackward;
    }

    /** Ends the turn. */
    public void resetStates() {
        mode = ScrollMode.NoScrolling;
    }

    public boolean inProgress() {
        return mode != ScrollMode.NoScrolling;
    }

    /** The page the turn goes to, from where the turn point stands. */
    public PageCursor getCursor() {
        return cursorFor(curlX, curlY);
    }

    public Bitmap getCurrentBitmap() {
        return pageCache == null ? null : pageCache.getPageBitmap(PageCursor.current);
    }

    public Bitmap getNextBitmap() {
        return pageCache == null ? null : pageCache.getPageBitmap(getCursor());
    }

    public abstract void initialize(PageSource source, int width, int height, int margin);

    public abstract void setTouch(Integer x, Integer y);

    public abstract void updateDrag(int x, int y);

    public abstract void updateAnimation(long timeStamp);

    public abstract int calcProgress(long timeStamp);

    public abstract int getScrollOffset(int touchX, int touchY, int margin);

    public abstract PageCursor cursorFor(int x, int y);

    public abstract void draw(Canvas canvas);
}
