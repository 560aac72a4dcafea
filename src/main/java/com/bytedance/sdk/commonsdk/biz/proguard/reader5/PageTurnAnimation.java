/*
 * Draws auto-scroll page turns: the next page is revealed from the top down to a moving offset
 * while the rest of the screen still shows the current page, with a 5-pixel shadow along the
 * boundary. Each draw picks the two bitmaps from the page cache or from the ReaderAdController
 * snapshot, depending on its mode checks, and calls finishAutoScroll if either is missing. The
 * offset lives in the static sScrollOffset, so every instance shares it. It grows by
 * AutoScrollHelper.computeScrollDelta on each scrolling frame and is capped at pageHeight. setup
 * must run before draw, since the rects are sized from pageWidth and pageHeight.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderAdController;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.example.novelaarmerge.R;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.controller.ReaderPresenter;
import app.reader.ui.android.library.impl.ReaderApp;
import reader.core.book.view.enums.PageCursor;
import reader.core.book.view.enums.PageSource;

public class PageTurnAnimation extends PageAnimationBase {
    public final Paint paint = new Paint();
    public Rect topSrcRect = new Rect();
    public Rect topDstRect = new Rect();
    public Rect bottomSrcRect = new Rect();
    public Rect bottomDstRect = new Rect();
    public int topPadding = 0;
    public int bottomPadding = 0;
    /**
     * Set to true when a frame is drawn outside scrolling or when the offset reaches pageHeight;
     * nothing in this class sets it back to false.
     */
    public boolean needsRefresh = false;
    public PageSource pageSource;
    public int pageWidth;
    public int pageHeight;
    public int scrollRange;
    public long lastFrameTime;
    /**
     * Static, so a value written by one instance or by setScrollOffset is what the next scrolling
     * frame of any instance continues from.
     */
    public static int sScrollOffset;


    public PageTurnAnimation(PageBitmapCache pageCache) {
        super(pageCache);
        ReaderPresenter rp = (ReaderPresenter) ReaderHolder.presenter;
        // Each padding is the header or footer height plus 15. The presenter must exist when this
        // is built.
        topPadding = rp.headerHeight.getValue() + 15;
        bottomPadding = rp.footerHeight.getValue() + 15;

    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap nextBitmap = null;
        Bitmap currentBitmap = null;

        if (null != pageCache) {
            // In mode one the snapshot stands in for the next page; otherwise the cache is asked
            // first, with getPageIfValid as the fallback.
            if (!ReaderAdController.getInstance().isModeOne()) {
                nextBitmap = pageCache.getPageBitmap(PageCursor.next);
                if (null == nextBitmap)
                    nextBitmap = pageCache.getPageIfValid(PageCursor.next);
            } else {
                nextBitmap = ReaderAdController.getInstance().getSnapshot();
            }
        }

        if (null != pageCache) {
            // In mode zero without auto scrolling neither branch runs, so currentBitmap stays null
            // and the check below ends auto scrolling.
            if (!ReaderAdController.getInstance().isModeZero() && !ReaderAdController.getInstance().isModeShifted()) {
                currentBitmap = pageCache.getPageBitmap(PageCursor.current);
                if (null == currentBitmap)
                    currentBitmap = pageCache.getPageIfValid(PageCursor.current);
            } else if (ReaderAdController.getInstance().isModeShifted()
                    || AutoScrollHelper.scrolling && ReaderAdController.getInstance().isModeZero()) {
                currentBitmap = ReaderAdController.getInstance().getSnapshot();
            }
        }

        if (null == currentBitmap || null == nextBitmap) {
            // A page is missing, so auto scrolling cannot go on.
            AutoScrollHelper.finishAutoScroll();
            return;
        }

        if (null == canvas || null == bottomSrcRect || null == bottomDstRect || null == topSrcRect || null == topDstRect)
            return;
        // A frame outside scrolling draws the whole current page, since offset 0 gives an empty
        // top rect. It then primes the offset with the scroll step, so the first scrolling frame
        // starts from there.
        if (!AutoScrollHelper.scrolling) {
            drawSplit(currentBitmap, nextBitmap, canvas, 0);
            sScrollOffset = AutoScrollHelper.getScrollStep();
            needsRefresh = true;
            return;
        }

        sScrollOffset += AutoScrollHelper.computeScrollDelta(sScrollOffset);
        // Example: with pageHeight 2000, an offset of 1990 and a delta of 30 give 2020, which is
        // clamped to 2000, so the next page fills the screen.
        if (sScrollOffset > pageHeight) {
            sScrollOffset = pageHeight;
            needsRefresh = true;
        }
        drawSplit(currentBitmap, nextBitmap, canvas, sScrollOffset);
        drawShadow(canvas, sScrollOffset);
    }

    /**
     * Writes the shared static offset, which affects every instance.
     */
    public void setScrollOffset(int scrollOffset) {
        sScrollOffset = scrollOffset;
    }

    // Draws the next page above the offset and the current page below it.
    public void drawSplit(Bitmap currentBitmap, Bitmap nextBitmap, Canvas canvas, int offset) {
        // Source and destination rects are equal, so both bitmaps are copied without scaling. With
        // pageHeight 2000 and offset 500, rows 0–500 come from the next page and rows 500–2000
        // from the current one.
        bottomSrcRect.set(0, offset, pageWidth, pageHeight);
        bottomDstRect.set(0, offset, pageWidth, pageHeight);

        topSrcRect.set(0, 0, pageWidth, offset);
        topDstRect.set(0, 0, pageWidth, offset);
        canvas.drawBitmap(nextBitmap, topSrcRect, topDstRect, paint);
        canvas.drawBitmap(currentBitmap, bottomSrcRect, bottomDstRect, paint);
    }

    public void drawShadow(Canvas canvas, int offset) {
        // No shadow is drawn at offset 0, when nothing of the next page is visible yet, or past
        // pageHeight.
        if (canvas == null || offset > pageHeight || offset <= 0) {
            return;
        }
        ReaderApp readerApp = (ReaderApp) ZLibrary.Instance();
        if (readerApp == null) {
            return;
        }
        Drawable novelDrawable = readerApp.getResourceDrawable(R.drawable.bdreader_menu_footer_shadow);
        if (novelDrawable != null) {
            // The strip is 5 pixels tall below the boundary: offset 300 gives bounds (0, 300,
            // pageWidth, 305).
            novelDrawable.setBounds(0, offset, pageWidth, offset + 5);
            novelDrawable.draw(canvas);
        }
    }

    @Override
    public void setup(PageSource pageSource, int pageWidth, int pageHeight, int scrollRange) {
        super.setup(pageSource, pageWidth, pageHeight, scrollRange);
        this.pageSource = pageSource;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.scrollRange = scrollRange;
        // Resets lastFrameTime to -1 each time the page geometry is set.
        lastFrameTime = -1L;
    }

    /**
     * Chooses the next page by the same rule as draw: the snapshot in mode one, otherwise the
     * cached page with getPageIfValid as the fallback.
     */
    @Override
    public Bitmap getNextBitmap() {
        Bitmap nextBitmap = null;
        if (null != pageCache) {
            if (!ReaderAdController.getInstance().isModeOne()) {
                nextBitmap = pageCache.getPageBitmap(PageCursor.next);
                if (null == nextBitmap)
                    nextBitmap = pageCache.getPageIfValid(PageCursor.next);
            } else {
                nextBitmap = ReaderAdController.getInstance().getSnapshot();
            }
        }

        return nextBitmap;
    }

    /**
     * Matches draw's choice of current page, so it also returns null in mode zero when auto
     * scrolling is off.
     */
    @Override
    public Bitmap getBitmap() {
        Bitmap bitmap = null;
        if (null != pageCache) {
            if (!ReaderAdController.getInstance().isModeZero() && !ReaderAdController.getInstance().isModeShifted()) {
                bitmap = pageCache.getPageBitmap(PageCursor.current);
                if (null == bitmap)
                    bitmap = pageCache.getPageIfValid(PageCursor.current);
            } else if (ReaderAdController.getInstance().isModeShifted()
                    || AutoScrollHelper.scrolling && ReaderAdController.getInstance().isModeZero()) {
                bitmap = ReaderAdController.getInstance().getSnapshot();
            }
        }
        return bitmap;
    }
}
