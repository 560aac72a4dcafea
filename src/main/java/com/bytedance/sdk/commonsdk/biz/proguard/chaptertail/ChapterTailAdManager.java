/*
 * Keeps one shared chapter-tail ad manager that decides whether a tail ad may be shown, snapshots
 * its ad view into a bitmap and paints that bitmap onto reader page bitmaps. loadChapterTail
 * measures the chapter's free space into pageHeight and, when it is large enough or forced, resets
 * state and posts work to the main thread. renderTailBitmap then sizes tailBitmap from pageHeight,
 * and decorateBitmap and drawTailOnBitmap paint it at a computed offset. setAdState and
 * setTailState move displayMode between values 0 to 3, posting redraw or show tasks to the UI
 * thread and sending a reader event whenever the mode changes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderState;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.MainThreadPoster;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AutoScrollHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.SnapshotAdView;
import com.bytedance.sdk.commonsdk.biz.proguard.tailconfig.ChapterTailConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.controller.ReaderPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;
import app.reader.model.ChapterItem;
import reader.core.book.view.enums.PageCursor;

/**
 * Singleton that snapshots the chapter-tail ad view into tailBitmap and paints it onto reader page
 * bitmaps. tailState 3 means a snapshot is ready and 0 means there is none; displayMode holds
 * the display mode set by setTailState.
 */
public class ChapterTailAdManager extends AdDisplayController {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    public static volatile ChapterTailAdManager instance;
    public int chapterIndex;
    public Bitmap tailBitmap;
    /** 3 while tailBitmap holds a snapshot, 0 while there is none. */
    public int tailState;
    /**
     * Cleared on every load and reset; while false, setAdState(0) posts no banner and
     * decorateBitmap paints nothing on the next page.
     */
    public boolean tailAdPending = false;
    public int pageOffset;
    /**
     * Built once per instance; postTailRefreshDelayed posts a fresh LayoutRefreshTask instead of
     * this one.
     */
    public Runnable refreshRunnable = new LayoutRefreshTask(this);
    public LinearLayout adContainer;
    /**
     * Space left below the chapter's text, taken from computeTailOffset; it sets the snapshot
     * height through getTailBitmapHeight.
     */
    public int pageHeight;

    public void loadChapterTail(ChapterItem chapterItem) {
        tailAdPending = false;
        pageOffset = 0;
        if (!isTailAdAllowed() && !ReaderHelper.isReaderShowing()) {
            return;
        }
        if (chapterItem == null) {
            return;
        }
        FBReader fBReader = ReaderHelper.getFBReader();
        if (fBReader == null) {
            return;
        }
        // A chapter flagged forceShow skips the minimum-space test; otherwise, with minOffset at
        // 300, an offset of 280 loads nothing.
        if (chapterItem.forceShow || computeTailOffset(chapterItem) >= ChapterTailConfig.minOffset) {
            // Runs before pageHeight and chapterIndex are set, so the reset and its setAdState(3)
            // act on the state left by the previous chapter.
            resetTailData();
            pageHeight = computeTailOffset(chapterItem);
            chapterIndex = chapterItem.chapterIndex;
            ReaderPresenter readerPresenter =
                    (ReaderPresenter) ReaderHolder.presenter;
            if (readerPresenter != null) {
                Book book = readerPresenter.currentBook;
                if (book != null) {
                    book.getNovelId();
                }
            }

            ImageUtils2.getChapterCid(chapterIndex);
            // Further tail setup runs on the main thread, after this method has returned.
            fBReader.runOnMainThread(new ResetTailRunnable(this));
        }
    }

    /**
     * For a chapter whose counted length is 0, the offset is pageEnd minus the notch height, e.g.
     * 1800 - 80 = 1720; with no TailPageView the notch counts as 0.
     */
    public final int computeTailOffset(ChapterItem chapterItem) {
        if (chapterItem == null) {
            return 0;
        } else if (ReaderHelper.countChapterLength(chapterItem) == 0) {
            TailPageView adConfigHolder = ReaderHelper.getCurrentRunnable();
            int i = 0;
            if (adConfigHolder != null) {
                i = adConfigHolder.getNotchHeight();
            }
            return chapterItem.pageEnd - i;
        } else {
            return ChapterTailConfig.resolveOffset(chapterItem);
        }
    }

    /**
     * Re-renders the snapshot when none exists or auto-scroll is running, so scrolling always
     * paints from a fresh capture.
     */
    public boolean isTailAdAvailable() {
        if (isTailAdAllowed() || ReaderHelper.isReaderShowing()) {
            if (tailBitmap == null || AutoScrollHelper.scrolling) {
                renderTailBitmap();
            }
            if (tailBitmap != null) {
                return true;
            }
            // Reached only when rendering left tailBitmap null; then night mode always rules the
            // ad out.
            return !NightModeHelper.isNightMode() && tailState == 3;
        }
        return false;
    }

    /**
     * Gives the vertical position where the snapshot is drawn: the notch height for a chapter of
     * counted length 0, otherwise a page value from getMinAdPages.
     */
    public final int computeScrollOffset(ChapterItem chapterItem) {
        if (chapterItem == null) {
            return 0;
        } else if (ReaderHelper.countChapterLength(chapterItem) == 0) {
            TailPageView adConfigHolder = ReaderHelper.getCurrentRunnable();
            return adConfigHolder == null ? 0 : adConfigHolder.getNotchHeight();
        } else {
            return ReaderHelper.getMinAdPages(chapterItem, chapterItem.pageCount);
        }
    }

    /**
     * Unlike isTailAdAvailable this needs only the ad view, not a rendered bitmap; without a view,
     * state 2 or 3 still counts outside night mode.
     */
    public boolean isTailAdDisplayable() {
        if (isTailAdAllowed() || ReaderHelper.isReaderShowing()) {
            if (adView != null) {
                return true;
            }
            return !NightModeHelper.isNightMode()
                    && (tailState == 3 || tailState == 2);
        }
        return false;
    }

    /**
     * Modes 1 and 2 need a usable snapshot and are skipped when already active; mode 3 is always
     * set; 0 only posts a banner task and leaves displayMode as it was. Returns the mode in force
     * afterwards.
     */
    @Override
    public int setAdState(int i) {
        if (i != 0) {
            if (i == 1) {
                if (isTailAdAvailable() && !isModeOne()) {
                    postTailRedraw();
                    setTailState(1);
                }
            } else if (i == 2) {
                if (isTailAdAvailable() && !isModeShifted()) {
                    postTailRedraw();
                    setTailState(2);
                }
            } else if (i == 3) {
                if (!isModeBitmap()) {
                    postTailRedraw();
                }
                setTailState(3);
            }
        } else {
            if (isTailAdDisplayable() && !isModeZero() && tailAdPending) {
                FBReader fBReader = ReaderHelper.getFBReader();
                if (fBReader != null) {
                    fBReader.runOnUiThread(new ShowBannerRunnable(this, fBReader));
                }
            }

        }
        return displayMode;
    }

    /**
     * Refuses the ad when config disables it, the orientation option reads "landscape", the base
     * controller reports no ad, or the current chapter has no ad pages.
     */
    public final boolean isTailAdAllowed() {
        ZLibrary zLibrary;
        if (ChapterTailConfig.isDisabled()) {
            return false;
        } else if ((zLibrary = (ZLibrary) ZLibrary.Instance()) != null && "landscape".equals(zLibrary.getOrientationOption().getValue())) {
            return false;
        } else if (!AdDisplayController.isAdAvailable()) {
            return false;
        } else {
            ChapterItem chapterItem = ReaderHelper.getCurrentChapterItem();
            return chapterItem != null && ReaderHelper.getAdPageNum(
                    chapterItem.chapterIndex) > 0;
        }
    }

    /**
     * Does nothing without an adView, so tailBitmap and tailState then keep their old values.
     */
    public void renderTailBitmap() {
        View view = adView;
        if (view != null) {
            Bitmap bitmap2 = tailBitmap;
            int bitmapHeight = getTailBitmapHeight();
            int screenWidth = AdDisplayController.getScreenSize();
            Bitmap bitmap = null;
            // a failed allocation leaves no snapshot
            render:
            {
                try {
                    // An existing bitmap is reused only if it is unrecycled and exactly screen
                    // width by tail height; otherwise a new RGB_565 one is made and the old one
                    // goes to BitmapCache.
                    if (bitmap2 == null || bitmap2.isRecycled() ||
                            !(bitmap2.getWidth() == screenWidth)
                            || !(bitmap2.getHeight() == bitmapHeight)) {
                        Bitmap createBitmap =
                                Bitmap.createBitmap(screenWidth, bitmapHeight, Bitmap.Config.RGB_565);
                        if (bitmap2 != null && bitmap2 != createBitmap) {
                            BitmapCache.cacheBitmap(bitmap2);
                        }
                        bitmap2 = createBitmap;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break render;
                } catch (OutOfMemoryError e2) {
                    break render;
                }
                try {
                    // EXACTLY specs force both the wrapper view and its content view to the
                    // bitmap's size, e.g. 1080 by 1600, before either is drawn.
                    int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY);
                    int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(bitmapHeight, View.MeasureSpec.EXACTLY);
                    view.measure(makeMeasureSpec, makeMeasureSpec2);
                    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                    View contentView = (view instanceof SnapshotAdView)
                            ? ((SnapshotAdView) view).getContentView() : view;
                    contentView.measure(makeMeasureSpec, makeMeasureSpec2);
                    contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());

                    Canvas canvas = new Canvas(bitmap2);
                    //设置期望的背景色
                    contentView.setBackgroundColor(ReaderHelper.getBackgroundColor(view.getContext()));
                    contentView.draw(canvas);
                    // Color 0 is transparent, so the live view loses the background painted only
                    // for the snapshot.
                    contentView.setBackgroundColor(0);
                } catch (Throwable th) {
                    // A layout or draw failure is only logged; the bitmap is kept as the snapshot
                    // even if partly drawn.
                    th.printStackTrace();
                }
                bitmap = bitmap2;
            }
            tailBitmap = bitmap;
            // Keeps tailState in step with tailBitmap: 3 when a snapshot exists, 0 after a failed
            // allocation.
            tailState = bitmap != null ? 3 : 0;
        }
    }

    public static ChapterTailAdManager getInstance() {
        if (instance == null) {
            synchronized (ChapterTailAdManager.class) {
                if (instance == null) {
                    instance = new ChapterTailAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Paints tailBitmap onto the given page bitmap in place and always returns that same bitmap;
     * when either bitmap is missing, the chapter is unavailable or no reader widget exists,
     * nothing is drawn.
     */
    public final Bitmap drawTailOnBitmap(Bitmap bitmap, ChapterItem chapterItem) {
        try {
            if (bitmap != null && tailBitmap != null) {
                if (chapterItem.isAvailable()) {
                    Canvas canvas = new Canvas(bitmap);
                    if (ReaderHelper.getReaderWidget() == null) {
                        return bitmap;
                    }
                    // The y position is the scroll offset plus the layout height, e.g. 400 + 120 =
                    // 520.
                    canvas.drawBitmap(tailBitmap, 0.0f,
                            adjustOffsetForPadding(computeScrollOffset(chapterItem)), null);
                    return bitmap;
                }
                return bitmap;
            }
            return bitmap;
        } catch (Throwable th) {
            th.printStackTrace();
            return bitmap;
        }
    }

    /**
     * Paired with getTailBitmapHeight: the snapshot moves down by the layout height h and shrinks
     * by h, so its bottom edge stays at offset + pageHeight, e.g. 520 + 1600 = 400 + 1720.
     */
    public final int adjustOffsetForPadding(int offset) {
        int i = ReaderState.getInstance().getLayoutHeight();
        return i == 0 ? offset : offset + i;
    }

    public final int getTailBitmapHeight() {
        int i = ReaderState.getInstance().getLayoutHeight();
        return i == 0 ? this.pageHeight : pageHeight - i;
    }

    /**
     * Skipped silently when no reader activity exists; otherwise a HideLayoutTask runs later on
     * the UI thread.
     */
    public void postTailRedraw() {
        FBReader fBReader = ReaderHelper.getFBReader();
        if (fBReader == null) {
            return;
        }
        fBReader.runOnUiThread(new HideLayoutTask(this, fBReader));
    }

    @Override
    public void showAdViewFromBitmap() {
        // Acts only when the shared ReaderAdController is in none of modes zero, one or shifted
        // and this manager is in shifted mode.
        if (!ReaderAdController.getInstance().isModeZero() && !ReaderAdController.getInstance().isModeOne()
                && !ReaderAdController.getInstance().isModeShifted()) {
            if (isModeShifted()) {
                Log.d("adInside", "s7 : not shifted，and from_bitmap -> show_ad_view ");
                setAdState(0);
                FBReader fBReader = ReaderHelper.getFBReader();
                if (fBReader == null) {
                    return;
                }
                fBReader.runOnUiThread(new ShowLayoutRunnable(this, fBReader));
            }
        }
    }

    /**
     * The state-change event fires only on a real change, but the mode is always stored, and every
     * call with 0 tries to report an exposure.
     */
    public final void setTailState(int tailState) {
        if (displayMode != tailState) {
            ReaderHelper.sendEvent("onCanvasChapterTailAdStateChange", "" + tailState);
        }
        displayMode = tailState;
        if (tailState == 0) {
            reportTailAdShown();
        }
    }

    /**
     * Posts nothing unless the manager is in mode zero and a bridge exists; the exposure key is
     * the chapter index as a string.
     */
    public void reportTailAdShown() {
        if (!isModeZero()) {
            return;
        }
        AdBridge adBridge = ReaderHelper.getNovelBridge();
        if (adBridge == null) {
            return;
        }
        adBridge.postExposureEvent(TextHelper.appendIntString(new StringBuilder(),
                this.chapterIndex, ""), adView);
    }

    public final boolean hasActiveReader() {
        return ReaderHelper.isReaderShowing();
    }

    public void postTailRefreshDelayed(int delayMillis) {
        if (this.adView != null) {
            MainThreadPoster.runOnMainThreadDelayed(new LayoutRefreshTask(this), delayMillis);
        }
    }

    public void resetTailData() {
        tailAdPending = false;
        pageOffset = 0;
        tailState = 0;
        ReaderHelper.sendEvent("resetChapterTailAdData", "");
        setAdState(3);
    }

    /**
     * Clears only the static reference, so the next getInstance call builds a new manager.
     */
    public void releaseInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Returns the bitmap untouched during auto-scroll or for chapters marked skipTail; for the
     * next page it paints the tail only while tailAdPending, for the current page only in mode
     * zero, and other cursors are left as they are.
     */
    public Bitmap decorateBitmap(Bitmap bitmap, PageCursor cursor) {
        if (AutoScrollHelper.scrolling) {
            return bitmap;
        }
        TailPageView adConfigHolder = ReaderHelper.getCurrentRunnable();
        if (adConfigHolder == null) {
            return bitmap;
        }
        ChapterItem chapterItem = adConfigHolder.findItem(cursor);
        if (chapterItem == null) {
            return bitmap;
        } else if (chapterItem.skipTail) {
            return bitmap;
        } else {
            if (cursor == PageCursor.next) {
                if (tailAdPending && isTailAdDisplayable()) {
                    bitmap = drawTailOnBitmap(bitmap, chapterItem);
                }
            } else if (cursor == PageCursor.current &&
                    isModeZero() &&
                    isTailAdDisplayable()) {
                return drawTailOnBitmap(bitmap, chapterItem);
            }

            return bitmap;
        }
    }

    /**
     * Runs the widget call only when the page index rose by exactly one, e.g. from 4 to 5, and the
     * previous chapter is available.
     */
    public void updateWidgetAfterPageTurn(ChapterItem previous, ChapterItem current) {
        if (previous != null && current != null && previous.isAvailable() &&
                current.pageIndex - previous.pageIndex == 1) {
            ZLAndroidWidget readerWidget = ReaderHelper.getReaderWidget();
            if (readerWidget != null) {
                readerWidget.efJ13ķefJ13ஓķ(true);
            }
        }
    }

}
