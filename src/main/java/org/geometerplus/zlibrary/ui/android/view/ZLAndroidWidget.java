package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterSlice;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AutoScrollHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.ErrorPageResetRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.PageBitmapCache;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.PageCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.PageTurnAnimation;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.RenderThread;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.FailedPageView;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderMenuController;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.VoicePanelController;
import com.bytedance.sdk.commonsdk.biz.proguard.rendering.BitmapTextPainter;
import com.bytedance.sdk.commonsdk.biz.proguard.rendering.TextRenderer;

import org.geometerplus.fbreader.book.Book;

import app.reader.controller.ReaderPresenter;
import app.reader.model.ChapterItem;
import reader.core.book.view.enums.PageCursor;
import reader.core.book.view.enums.PageSource;

/**
 * The surface the reader draws the current page into. It keeps the scrolling (shift) reader's
 * controller and the menu controller of its screen, which the screen sets when it builds them.
 * As the reader's TextRenderer (ReaderApp.getTextRenderer, the presenter's getWidget) it turns,
 * drops and redraws its pages; a turn takes effect at once. Its pages are drawn into the page
 * cache's bitmaps by the cache's render thread; auto scroll draws them through PageTurnAnimation.
 */
public class ZLAndroidWidget extends SurfaceView implements TextRenderer {
    public AppContextHolder shiftHolder;
    public ReaderMenuController menuController;
    /** The voice (TTS) panel shown over the page, or null while none was made. */
    public VoicePanelController voicePanel;
    /** The bitmaps of the pages around the current one. */
    public final PageBitmapCache pageCache = new PageBitmapCache(this);
    /** The page item on screen, or null before the first page is shown. */
    public ChapterItem currentItem;
    /** The view shown over the page when its chapter failed to load, or null while none was made. */
    public FailedPageView failedPageView;
    /** The load state the reader last reported for the shown chapter. */
    public int loadState;
    /** Where the touch going on went down. */
    private int downX, downY;
    /** The page item whose bullet comments were last asked for. */
    private ChapterItem danmuItem;

    public ZLAndroidWidget(Context context) {
        super(context);
        // A SurfaceView skips onDraw unless told otherwise; the pages are drawn in onDraw.
        setWillNotDraw(false);
    }

    public ZLAndroidWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * The page cache's render thread runs while the widget is on screen (nothing started one; the
     * cache hands its render tasks to it and drops them without it).
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        makeFailedPage();
        if (pageCache.listener == null) {
            pageCache.listener = new RenderThread(pageCache);
            pageCache.listener.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        RenderThread thread = pageCache.listener;
        pageCache.listener = null;
        if (thread != null) {
            thread.quit();
            thread.interrupt();
        }
        super.onDetachedFromWindow();
    }

    /** The pages are rendered at the widget's size. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pageCache.setSize(w, h);
    }

    /**
     * Draws the page on screen from the page cache, having the render thread draw the shown page
     * and the two after it (auto scroll moves into them). While auto scroll runs over the pages
     * (not the scrolling list), the auto-scroll animation draws the frame; once the next page
     * fills the screen the page turns and the animation starts again from the top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each frame asks again for the pages not drawn yet; the cache drops a long backlog.
        pageCache.trimCache();
        pageCache.ensurePage(PageCursor.current);
        pageCache.ensurePage(PageCursor.next);
        pageCache.ensurePage(PageCursor.more_next);
        // A page coming on screen shows its bullet comments (nothing asked for them as it showed).
        TailPageView view = pageView();
        ChapterItem shown = view != null ? view.getCurrentChapter() : null;
        if (shown != null && shown != danmuItem) {
            danmuItem = shown;
            com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper.showPageDanmu(shown);
        }
        if (AutoScrollHelper.scrolling && !AppContextHolder.isListMode()) {
            if (AutoScrollHelper.scrollState == null) {
                AutoScrollHelper.scrollState = new PageTurnAnimation(pageCache);
            }
            PageTurnAnimation animation = AutoScrollHelper.scrollState;
            animation.setup(PageSource.up, getWidth(), getHeight(), getHeight());
            animation.draw(canvas);
            if (animation.needsRefresh) {
                // The animation clamped its offset at the page height: the next page is shown whole.
                animation.needsRefresh = false;
                animation.setScrollOffset(0);
                turnTo(PageCursor.next);
            }
            if (AutoScrollHelper.scrolling) {
                postInvalidate();
            }
            return;
        }
        Bitmap page = pageCache.getPageBitmap(PageCursor.current);
        if (page == null) {
            page = pageCache.getPageIfValid(PageCursor.current);
        }
        if (page != null) {
            canvas.drawBitmap(page, 0, 0, null);
        }
        if (!pageCache.isPageReady(PageCursor.current)) {
            // Drawn again until the render thread has the page ready.
            postInvalidate();
        }
    }

    /**
     * The page's touches (the presenter hands its touch events here): while auto scroll runs a tap
     * goes to it; a tap in the page's middle shows the reader's menu or hides the one showing; a
     * tap on the right part, or a swipe from right to left, turns to the next page, on the left part
     * or a swipe from left to right to the previous one; in the all-screen turn mode a tap outside
     * the middle turns to the next page.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = x;
            downY = y;
            return true;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP || AutoScrollHelper.handleTap(downX, downY, x, y)) {
            return true;
        }
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if (presenter == null) {
            return true;
        }
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        int dx = x - downX;
        if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(y - downY)) {
            presenter.performAction(dx < 0 ? "nextPage" : "previousPage");
        } else if (Math.abs(dx) <= slop && Math.abs(y - downY) <= slop) {
            int w = getWidth();
            int h = getHeight();
            if (x > w / 3 && x < w * 2 / 3 && y > h / 3 && y < h * 2 / 3) {
                if (menuController != null && menuController.isCurrentMenuVisible()) {
                    menuController.hideMenu();
                } else if (menuController != null) {
                    menuController.showMainMenu();
                    menuController.currentMenu.show();
                }
            } else {
                presenter.performAction(presenter.isAllScreenTapZone() || x >= w / 2 ? "nextPage" : "previousPage", x, y);
            }
        }
        return true;
    }

    public static PageBitmapCache ioTthĬioTthಃĬ(ZLAndroidWidget widget) {
        return widget.pageCache;
    }

    public static FailedPageView getFailedPageView(ZLAndroidWidget widget) {
        return widget.failedPageView;
    }

    public static ChapterItem getCurrentItem(ZLAndroidWidget widget) {
        return widget.currentItem;
    }

    /**
     * Whether the page on screen holds its chapter's text (state Ready): read as the page-mode
     * counterpart of the list reader's "chapter record loaded" check in the menu's speech button.
     */
    public boolean isCurrentPageReady() {
        return currentItem != null && currentItem.state == app.reader.model.book.page.ChapterState.Ready;
    }

    /** Drops the rendered pages, so the next draw renders them again. */
    public void reset() {
        pageCache.resetStates();
    }

    /**
     * Hands a page item and the bitmap to draw it into to the page cache's render thread; the
     * callback hears when it is drawn or memory ran out.
     */
    public void EJRMvĜEJRMvࣞĜ(ChapterItem item, Bitmap bitmap, PageCallback callback) {
        pageCache.setPageBitmap(item, bitmap, callback);
    }

    /**
     * Hands a page item to the page cache's render thread to be drawn (PageDrawTask), as
     * EJRMv… hands a bitmap render; the callback hears when memory ran out.
     */
    public void HAPd9dĞHAPd9dഺĞ(ChapterItem item, PageCallback callback) {
        pageCache.requestPageLoad(item, callback);
    }

    /** Makes the item the page on screen and draws it (the render thread's page draw task). */
    public void hkYzWěhkYzWधě(ChapterItem item) {
        currentItem = item;
        postInvalidate();
    }

    /**
     * Page-mode auto scroll starts over the page: with showHint the start hint shows at once (the
     * list mode defers it to its next frame), then the page is drawn again.
     */
    public void HgK2nĢHgK2nໜĢ(boolean showHint) {
        if (showHint) {
            com.bytedance.sdk.commonsdk.biz.proguard.reader5.AutoScrollHelper.showStartHint();
        }
        postInvalidate();
    }

    /** The open book's page view, or null while no reader is open. */
    private static TailPageView pageView() {
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        return presenter != null ? presenter.getReaderView() : null;
    }

    /**
     * Draws the page at cursor (the one on screen or one around it) into bitmap (TileLoadTask's
     * scratch bitmap); false when no book is open or no page lies that way.
     */
    public boolean V3V1WĤV3V1WथĤ(Bitmap bitmap, PageCursor cursor) {
        TailPageView view = pageView();
        if (view == null || bitmap == null) {
            return false;
        }
        // The render thread lays pages out while page turns move through them on the main thread.
        synchronized (view) {
            BitmapTextPainter painter = new BitmapTextPainter(bitmap);
            view.beginLayout(painter);
            ChapterSlice slice = view.layoutSlice(painter, cursor);
            if (slice == null) {
                return false;
            }
            view.paintPage(painter, slice);
            // Nothing drew the chapter-tail ad's snapshot into the page bitmaps it decorates.
            com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailAdManager.getInstance().decorateBitmap(bitmap, cursor);
            return true;
        }
    }

    /**
     * Draws a page item of the scrolling list into bitmap (PageFlipTask); false when no book is
     * open or the item has no text. The item's own end stays as it is: it keys the list's bitmaps.
     */
    public boolean drawItem(ChapterItem item, Bitmap bitmap) {
        TailPageView view = pageView();
        if (view == null || item == null || bitmap == null || item.startCursor.isEmpty()) {
            return false;
        }
        BitmapTextPainter painter = new BitmapTextPainter(bitmap);
        view.beginLayout(painter);
        view.paintPage(painter, view.layoutItem(item, item.startCursor, new Chapter()));
        return true;
    }

    /** A turn towards cursor from the point (x, y), as a tap turn hands it: the page turns at once. */
    @Override
    public void drawText(PageCursor cursor, Integer x, Integer y, PageSource source, int speed) {
        turnTo(cursor);
    }

    /** A full turn towards cursor (the presenter's page turn): the page turns at once. */
    @Override
    public void drawRegion(PageCursor cursor, PageSource source, int speed) {
        turnTo(cursor);
    }

    /** Turns the open book's page view one page towards cursor and shifts the rendered pages with it. */
    private void turnTo(PageCursor cursor) {
        TailPageView view = pageView();
        if (view == null || (cursor != PageCursor.next && cursor != PageCursor.previous)) {
            return;
        }
        boolean turned;
        // The render thread lays pages out under the view's lock; the turn moves through them.
        synchronized (view) {
            turned = view.turnPage(cursor);
        }
        if (turned) {
            pageCache.scrollPages(cursor == PageCursor.next);
            postInvalidate();
        }
    }

    /** Drops the rendered page at cursor, so it is drawn anew (the navigation refresh does it for each). */
    @Override
    public void preparePage(PageCursor cursor) {
        pageCache.invalidatePage(cursor);
    }

    /** The page size the pages are rendered at. */
    @Override
    public void setGeometry(int widthPx, int availableHeightPx, PageSource pageSource, boolean correctImageSize) {
        pageCache.setSize(widthPx, availableHeightPx);
    }

    /** Drops the rendered pages when the scroll positions are reset; draws again once the view is active. */
    @Override
    public void setFlags(boolean resetScrollPositions, boolean viewBecameActive) {
        if (resetScrollPositions) {
            reset();
        }
        if (viewBecameActive) {
            postInvalidate();
        }
    }

    /** Draws the pages again (after reset, as the page-change handler pairs them). */
    @Override
    public void flush() {
        postInvalidate();
    }

    /** The marked range is drawn with the page: read as a redraw of the page. */
    @Override
    public void highlight(int nominator, int denominator, int av) {
        postInvalidate();
    }

    /** Ends a turn: the page it ended on is drawn. */
    @Override
    public void finish() {
        postInvalidate();
    }

    /** Draws the page again. */
    public void a() {
        postInvalidate();
    }

    /**
     * Refreshes the pages now: drops the rendered ones and draws again (LastPageHelper calls it
     * when the last page was opened, and clears the page model's pending refresh).
     */
    public void refreshPages() {
        reset();
        a();
    }

    /**
     * The bitmaps of the pages around the current one (NovelUnionHelper shifts them forward before
     * turning the text to the next page, as SlidePageAnimation does).
     */
    public PageBitmapCache V8NkqŇV8NkqơŇ() {
        return pageCache;
    }

    /** Drops the rendered pages after the ad was hidden, so they are drawn again without it. */
    public void G6yEAşG6yEAțş() {
        reset();
    }

    /** Records the shown chapter's load state, drops the rendered pages and draws again. */
    public void setLoadState(int state) {
        loadState = state;
        reset();
        postInvalidate();
    }

    /** The scrolling reader's controller, or null in page-turn mode. */
    public AppContextHolder PGbBB3ŐPGbBB3ܯŐ() {
        return shiftHolder;
    }

    public ReaderMenuController getMenuController() {
        return menuController;
    }

    /** The voice panel over the page, or null. */
    public VoicePanelController getVoicePanel() {
        return voicePanel;
    }

    /** The height pages are laid out in. */
    public int getPageHeight() {
        return getHeight();
    }

    /**
     * Draws the page again; with reset the rendered pages are dropped first, so a changed ad
     * overlay is drawn into them anew.
     */
    public void efJ13ķefJ13ஓķ(boolean reset) {
        if (reset) {
            reset();
        }
        postInvalidate();
    }

    /** Draws the page again. */
    public void EQGgCŗEQGgCࡅŗ() {
        postInvalidate();
    }

    /**
     * Draws the page again, as the presenter's redraw of the same name does: after a jump in the
     * scrolling reader and after a batch of page bitmaps was handed over.
     */
    public void repaint() {
        postInvalidate();
    }

    /**
     * Shows or hides the page surface (a View visibility: auto scroll passes VISIBLE when it
     * starts over the scrolling list and GONE when it stops).
     */
    public void setPageVisibility(int visibility) {
        setVisibility(visibility);
    }

    /**
     * Whether a position "paragraph:element:char" lies on the page that starts at start and ends
     * at end (start included, end excluded); false when any of them is empty.
     */
    public static boolean isPositionOnPage(String start, String end, String position) {
        if (start == null || end == null || position == null || start.isEmpty() || end.isEmpty()
                || position.isEmpty()) {
            return false;
        }
        return comparePositions(start, position) <= 0
                && (comparePositions(position, end) < 0 || position.equals(start));
    }

    private static int comparePositions(String first, String second) {
        int result = Integer.compare(ShiftPageModelCache.parseFirstField(first), ShiftPageModelCache.parseFirstField(second));
        if (result == 0) {
            result = Integer.compare(ShiftPageModelCache.parseMiddleField(first), ShiftPageModelCache.parseMiddleField(second));
        }
        if (result == 0) {
            result = Integer.compare(ShiftPageModelCache.parseLastField(first), ShiftPageModelCache.parseLastField(second));
        }
        return result;
    }

    /**
     * Makes the failed page once, in the view the widget sits in, just above the page (under the
     * layers and menus the reader adds over it); it stays hidden until a load fails.
     */
    private void makeFailedPage() {
        if (failedPageView != null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        failedPageView = new FailedPageView(getContext(), parent);
        parent.removeView(failedPageView.rootLayout);
        parent.addView(failedPageView.rootLayout, parent.indexOfChild(this) + 1);
    }

    /** A catalog or chapter load failed: the failed page shows with its retry (ZLAndroidWidget$1). */
    public void showFailedPage() {
        post(new ZLAndroidWidget$1(this));
    }

    /** A chapter is in: the failed page hides (ErrorPageResetRunnable). */
    public void hideFailedPage() {
        post(new ErrorPageResetRunnable(this));
    }

    /**
     * The failed page's retry (ReloadClickListener): a book that shows no page yet is opened again
     * from its catalog, at the chapter and offset it was opened at; else the chapter it was going
     * to (the book's chapter index) is loaded again.
     */
    public void Ow64LNŤOw64LNڦŤ() {
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        Book book = presenter != null ? presenter.currentBook : null;
        TailPageView view = pageView();
        if (book == null || view == null) {
            return;
        }
        if (view.pageState == null) {
            presenter.prepareReader(getContext(), book.getNovelId(), book, view.pageModelCache);
        } else {
            presenter.loadChapter(Math.max(0, book.getChapterIndex()));
        }
    }
}
