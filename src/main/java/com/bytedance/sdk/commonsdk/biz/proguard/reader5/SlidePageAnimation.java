/*
 * Draws a sliding page turn. Horizontal turns split two page bitmaps at the drag offset, while
 * vertical scrolling shifts page content between fixed header and footer bands. Touch input sets
 * the shared drag fields xOffset, yOffset, currentValue and endValue through onPress or startTurn.
 * drawPage or draw turns them into source and destination rectangles, and animateStep commits a
 * vertical scroll once it passes a full content height. setup must run before drawing, because it
 * fixes the view size and pageSize and empties the copy cache.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import app.reader.controller.ReaderPresenter;
import reader.core.book.view.enums.PageCursor;
import reader.core.book.view.enums.PageSource;
import app.reader.ui.android.library.impl.ReaderApp;
import com.bytedance.sdk.commonsdk.biz.proguard.action.ActionMap;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderAdController;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.TextLayout;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import reader.core.book.widget.view.animation.AnimationMode;

/**
 * 滚屏动画
 * <p>
 * 滑动翻页动画，支持水平/垂直滑动
 */
public class SlidePageAnimation extends PageAnimationBase {
    public final Paint paint = new Paint();

    /**
     * Scratch rectangles rewritten on every frame by drawPage and drawShiftedPages, so the moving
     * strips need no new Rect objects.
     */
    public Rect firstSrcRect = new Rect();
    public Rect firstDstRect = new Rect();
    public Rect secondSrcRect = new Rect();
    public Rect secondDstRect = new Rect();

    /**
     * Vertical distance scrolled but not yet committed as a page. onPress folds each drag into it
     * modulo pageSize, and animateStep, drawPage and calcDirection add it to the live drag
     * endValue - yOffset.
     */
    public int scrollOffset = 0;
    public int topShadowSize = 0;
    public int bottomShadowSize = 0;
    /**
     * Content height between the two bands, set in setup; a vertical offset larger than this means
     * a whole page has been passed.
     */
    public int pageSize = 0;

    public int viewWidth;
    public int viewHeight;
    public long animStartTime;
    /**
     * Time of the latest setup, prefixed to cache keys so copies belong to one animation.
     */
    public long startTime;
    /**
     * Copies of page bitmaps made below API 26, keyed by startTime plus the bitmap's toString.
     * Soft references let memory pressure drop entries, and setup empties the map.
     */
    public Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap<String, SoftReference<Bitmap>>();

    /**
     * Assumes ReaderHolder.presenter is a ReaderPresenter. Each band is its header or footer
     * height plus 15 px.
     */
    public SlidePageAnimation(PageBitmapCache pageController) {
        super(pageController);
        ReaderPresenter readerPresenter = (ReaderPresenter) ReaderHolder.presenter;
        topShadowSize = readerPresenter.headerHeight.getValue() + 15;
        bottomShadowSize = readerPresenter.footerHeight.getValue() + 15;
    }

    /**
     * Ends a vertical scroll. delta is the whole uncommitted offset, and only when it exceeds one
     * content height are the cached pages shifted and the layout turned. With pageSize 1800,
     * scrollOffset -200 and a drag of -1700 give delta -1900, so scrollPages(true) runs and the
     * layout turns to next; a delta of -1000 only refreshes the ad snapshot.
     */
    public void animateStep() {
        int delta = scrollOffset + endValue - yOffset;
        if (Math.abs(delta) > pageSize) {

            // A negative delta means the content moved up, so the cache shifts toward the next
            // page and the layout is turned the same way.
            pageCache.scrollPages(delta < 0);

            ActionMap actionMap = (ActionMap) ReaderHolder.presenter;

            ReaderApp reader = (ReaderApp) ZLibrary.Instance();
            // Without an app instance or widget the method returns here, before finishAnimation.
            if (reader == null) return;

            if (reader.getWidget() == null) return;

            if (actionMap != null) {
                TextLayout layout = actionMap.layout;
                if (layout != null) {
                    layout.turnPage(delta < 0 ? PageCursor.next : PageCursor.previous);
                }
            }
        } else {
            ReaderAdController.getInstance().refreshSnapshot();
        }

        // Reached from both branches, and it clears animating through the override below.
        finishAnimation();
    }

    /**
     * Draws one frame from getBitmap and getNextBitmap; nothing is drawn if either one is missing.
     */
    public void drawPage(Canvas canvas) {
        Bitmap firstBitmap = getBitmap();
        Bitmap secondBitmap = getNextBitmap();
        if (firstBitmap == null || secondBitmap == null) {
            return;
        }

        // Below API 26, drawing uses mutable ARGB_8888 copies cached for this animation, so each
        // bitmap is copied again only after its soft reference is cleared.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            firstBitmap = getCachedCopy(firstBitmap);
            secondBitmap = getCachedCopy(secondBitmap);
        }
        // A copy can be null, for example when copying the bitmap fails, so check again.
        if (firstBitmap == null || secondBitmap == null) {
            return;
        }
        if (source.horizontal) {
            // With viewWidth 1080 and offset 300, the first bitmap keeps its [0,300) strip in
            // place and the second's [0,780) is drawn at [300,1080). With -300 the first keeps
            // [780,1080) and the second's [300,1080) goes to [0,780). At 0 the first rectangle is
            // empty.
            final int offset = currentValue - xOffset;

            firstSrcRect.set((offset > 0) ? 0 : viewWidth + offset, 0,
                    (offset > 0) ? offset : viewWidth, viewHeight);
            firstDstRect.set((offset > 0) ? 0 : viewWidth + offset, 0,
                    (offset > 0) ? offset : viewWidth, viewHeight);
            secondSrcRect.set((offset > 0) ? 0 : -offset, 0,
                    (offset > 0) ? viewWidth - offset : viewWidth, viewHeight);
            secondDstRect.set((offset > 0) ? offset : 0, 0,
                    (offset > 0) ? viewWidth : viewWidth + offset, viewHeight);

            canvas.drawBitmap(firstBitmap, firstSrcRect, firstDstRect, paint);
            canvas.drawBitmap(secondBitmap, secondSrcRect, secondDstRect, paint);
        } else {
            // This offset includes scrollOffset. Within one content height, the getNextBitmap
            // result is passed as drawShiftedPages' first bitmap and the getBitmap result as its
            // second.
            int offset = scrollOffset + endValue - yOffset;
            if (Math.abs(offset) <= pageSize) {
                drawShiftedPages(offset, secondBitmap, firstBitmap, canvas);
            } else {
                // Java's % keeps the sign, so pageSize 1800 and offset -1900 leave -100 and the
                // more_next bitmap is fetched. A positive offset uses more_previous.
                offset = offset % pageSize;
                PageCursor lastCursor = offset < 0 ? PageCursor.more_next : PageCursor.more_previous;
                drawShiftedPages(offset, firstBitmap,
                        pageCache == null ? null : pageCache.getPageBitmap(lastCursor),
                        canvas);
            }
        }
    }

    @Override
    public void setup(PageSource direction, int width, int height, int level) {
        super.setup(direction, width, height, level);
        viewWidth = width;
        viewHeight = height;
        //不是翻页类，不需要animStartTime
        animStartTime = -1L;

        // With height 2000 and both bands 100, this is 1800. It must not be zero, because onPress
        // and drawPage take % pageSize.
        pageSize = height - topShadowSize - bottomShadowSize;

        // A new startTime and an emptied map mean copies from an earlier setup are never reused.
        startTime = System.currentTimeMillis();
        bitmapCache.clear();
    }

    /**
     * Returns a mutable ARGB_8888 copy of originalBitmap, made once per bitmap per setup and
     * reused while its soft reference still holds it.
     */
    public final Bitmap getCachedCopy(Bitmap originalBitmap) {
        String key = startTime + originalBitmap.toString();
        SoftReference<Bitmap> bitmapSoftReference = bitmapCache.get(key);

        Bitmap bitmap = bitmapSoftReference == null ? null : bitmapSoftReference.get();
        if (bitmap == null) {
            // A missing or cleared reference is copied again.
            bitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            bitmapSoftReference = new SoftReference<>(bitmap);
            bitmapCache.put(key, bitmapSoftReference);
        }
        return bitmap;
    }

    /**
     * Starts a new drag at (x, y) after folding the previous drag into scrollOffset. With pageSize
     * 1800, scrollOffset 0 and endValue - yOffset of -2000 give -200. The reset below then zeroes
     * the live drag, so the drawn offset changes only by whole pages.
     */
    public void onPress(int x, int y) {
        scrollOffset = (scrollOffset + endValue - yOffset) % pageSize;
        mode = AnimationMode.ManualScrolling;
        xOffset = x;
        currentValue = x;
        yOffset = y;
        endValue = y;

        ReaderHelper.onManualScroll();
    }

    /**
     * Draws the strip of secondBitmap that has scrolled into view and the rest of firstBitmap,
     * both kept between the bands. With height 2000, bands of 100 and offset 200, secondBitmap's
     * [1700,1900) goes to [100,300) and firstBitmap's [100,1700) to [300,1900). With -200,
     * secondBitmap's [100,300) goes to [1700,1900) and firstBitmap's [300,1900) to [100,1700).
     */
    public final void drawShiftedPages(int offset, Bitmap firstBitmap,
                                       Bitmap secondBitmap, Canvas canvas) {
        {
            firstSrcRect.set(0, (offset > 0) ? viewHeight - bottomShadowSize - offset : topShadowSize,
                    viewWidth, (offset > 0) ? viewHeight - bottomShadowSize : topShadowSize - offset);
            firstDstRect.set(0, (offset > 0) ? topShadowSize : viewHeight - bottomShadowSize + offset,
                    viewWidth,(offset > 0) ? topShadowSize + offset : viewHeight - bottomShadowSize);
            secondSrcRect.set(0, (offset > 0) ? topShadowSize : topShadowSize - offset,
                    viewWidth, (offset > 0) ? viewHeight - bottomShadowSize - offset : viewHeight - bottomShadowSize);
            secondDstRect.set(0, (offset > 0) ? topShadowSize + offset : topShadowSize,
                    viewWidth, (offset > 0) ? viewHeight - bottomShadowSize : viewHeight - bottomShadowSize + offset);

            canvas.drawBitmap(secondBitmap, firstSrcRect, firstDstRect, paint);
            canvas.drawBitmap(firstBitmap, secondSrcRect, secondDstRect, paint);
        }

        {
            // The bands are copied from firstBitmap to the same place, so the header and footer
            // stay still while the content moves.
            Rect r1 = new Rect(0, 0, viewWidth, topShadowSize);
            Rect r2 = new Rect(0, viewHeight - bottomShadowSize, viewWidth, viewHeight);
            canvas.drawBitmap(firstBitmap, r1, r1, paint);
            canvas.drawBitmap(firstBitmap, r2, r2, paint);
        }
    }

    /**
     * Only the rightToLeft and up sources give a turn: rightToLeft compares x with the press x,
     * and up uses the whole vertical offset. With scrollOffset -200, yOffset 500 and y 600 the
     * result is -100, so next; a zero result or any other source gives current.
     */
    public PageCursor calcDirection(int x, int y) {
        if (source == null) {
            return PageCursor.current;
        }

        if(source == PageSource.rightToLeft){
            if(xOffset > x){
                return PageCursor.next;
            }else if(xOffset < x){
                return PageCursor.previous;
            }
        }else if(source == PageSource.up){
            int offset = scrollOffset + y - yOffset;
            if(offset < 0) {
                return PageCursor.next;
            }else if(offset > 0){
                return PageCursor.previous;
            }
        }
        return PageCursor.current;
    }
    /**
     * Scratch rectangles for draw, used only while animating is true.
     */
    public Rect topSrcRect = new Rect();
    public Rect topDstRect = new Rect();
    public Rect bottomSrcRect = new Rect();
    public Rect bottomDstRect = new Rect();
    /**
     * True from startTurn until finishAnimation; draw and advance branch on it.
     */
    public boolean animating = false;

    @Override
    public synchronized void finishAnimation() {
        super.finishAnimation();
        // Cleared after the base finishes, so draw falls back to showing a single bitmap.
        animating = false;
    }

    /**
     * Like onPress, this zeroes the live drag at (x, y), but it leaves scrollOffset alone and
     * marks the turn active.
     */
    public void startTurn(int x, int y) {
        mode = AnimationMode.ManualScrolling;
        xOffset = x;
        currentValue = x;
        yOffset = y;
        endValue = y;
        ReaderHelper.notifyTurnStart();
        animating = true;
    }

    @Override
    public void advance(long elapsed) {
        // When not animating but mode.enabled is set, the animation is finished instead of
        // advanced.
        if (!animating) {
            if (mode.enabled) {
                finishAnimation();
            }
            return;
        }
        // The base moves the page: forward turns stop after a full page width of travel, other
        // animated modes once they have moved the drag distance back toward the start.
        super.advance(elapsed);
    }

    @Override
    public void draw(Canvas canvas) {
        if (animating) {
            Bitmap curBmp = getBitmap();
            Bitmap nextBmp = getNextBitmap();
            if (curBmp != null && nextBmp != null) {
                if (source.horizontal) {
                    int delta = currentValue - xOffset;
                    // Example with viewWidth 1080 and delta 300: the current page's strip
                    // [780,1080) is drawn at [0,300), and the next page's [0,780) is drawn at
                    // [300,1080). With delta -300, the current page's [0,300) goes to [780,1080),
                    // and the next page's [300,1080) goes to [0,780).
                    topSrcRect.set(delta > 0 ? viewWidth - delta : 0, 0,
                            delta > 0 ? viewWidth : -delta, viewHeight);
                    topDstRect.set(delta > 0 ? 0 : viewWidth + delta, 0,
                            delta > 0 ? delta : viewWidth, viewHeight);
                    bottomSrcRect.set(delta > 0 ? 0 : -delta, 0,
                            delta > 0 ? viewWidth - delta : viewWidth, viewHeight);
                    bottomDstRect.set(delta > 0 ? delta : 0, 0,
                            delta > 0 ? viewWidth : viewWidth + delta, viewHeight);
                } else {
                    // The vertical path uses only endValue - yOffset, without scrollOffset. With
                    // viewHeight 2000 and delta 500, the current page's [1500,2000) goes to
                    // [0,500) and the next page's [0,1500) to [500,2000).
                    int delta = endValue - yOffset;
                    topSrcRect.set(0, delta > 0 ? viewHeight - delta : 0, viewWidth,
                            delta > 0 ? viewHeight : -delta);
                    topDstRect.set(0, delta > 0 ? 0 : viewHeight + delta, viewWidth,
                            delta > 0 ? delta : viewHeight);
                    bottomSrcRect.set(0, delta > 0 ? 0 : -delta, viewWidth,
                            delta > 0 ? viewHeight - delta : viewHeight);
                    bottomDstRect.set(0, delta > 0 ? delta : 0, viewWidth,
                            delta > 0 ? viewHeight : viewHeight + delta);
                }
                canvas.drawBitmap(curBmp, topSrcRect, topDstRect, paint);
                canvas.drawBitmap(nextBmp, bottomSrcRect, bottomDstRect, paint);
            }
        } else {
            // Outside a turn, only getNextBitmap is drawn, at full size from the origin.
            Bitmap bmp = getNextBitmap();
            if (bmp != null) {
                canvas.drawBitmap(bmp, 0.0F, 0.0F, paint);
            }
        }
    }

    /**
     * Unlike calcDirection, this compares only x with the press x, for any non-null source: moving
     * left gives next, moving right gives previous, and no movement gives current.
     */
    public PageCursor resolveCursor(int x, int y) {
        if (source == null) {
            return PageCursor.current;
        }
        if (xOffset > x) {
            return PageCursor.next;
        } else if (xOffset < x) {
            return PageCursor.previous;
        } else {
            return PageCursor.current;
        }
    }

    /**
     * Puts the drag start at the edge chosen by direction and the current point 3 px inside it,
     * unless targets are given. With viewWidth 1080 and a negative direction, xOffset is 1080 and
     * currentValue 1077, an offset of -3; otherwise 0 and 3 give +3.
     */
    public void resetPositions(Integer xTarget, Integer yTarget) {
        if (xTarget == null) {
            xTarget = direction < 0 ? viewWidth - 3 : 3;
        }
        if (yTarget == null) {
            yTarget = 0;
        }
        xOffset = direction < 0 ? viewWidth : 0;
        yOffset = 0;
        currentValue = xTarget;
        endValue = yTarget;
    }
}
