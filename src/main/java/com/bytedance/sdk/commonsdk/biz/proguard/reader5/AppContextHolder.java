/*
 * Runs the novel reader's vertical scrolling mode: it builds a ShiftPageListView over a
 * ShiftPageAdapter and keeps the adapter's current chapter and page key in step with what is on
 * screen. Static helpers reach the reader only through the presenter held in ReaderHolder and its
 * widget, and report whether session mode 3 (the list reader) is active. Scroll callbacks do most
 * of the work: onScroll handles pending jumps, reading velocity, vscroll reports and ad exposure,
 * while onScrollStateChanged, once idle, binds ad views, snaps a half-shown page, saves position
 * and queues a prefetch on a single-thread executor. Taps and auto scroll page through onTapAt,
 * scrollPage, checkAdPage and drawScrollFrame. Many instance methods return early until
 * ensureListView has built the list.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.adlistener.ExpressAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ChapterExtra;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.lastpage2.LastPageHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.piracy.PiratedBookRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ReadProgressHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.AdExposureHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderAdController;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderBannerAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ViewCache;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderState;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderMenuController;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderRefreshTask;
import com.example.novelaarmerge.R;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ShiftPageListView;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

import app.reader.controller.ReaderPresenter;
import app.reader.ui.page.model.LoadStatus;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskStatus;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;
import app.reader.model.ChapterItem;
import app.reader.model.book.page.ChapterState;
import app.reader.ui.android.library.impl.ReaderApp;
import reader.core.book.widget.view.animation.BitmapState;

/**
 * 上下滚动翻页控制器
 * 负责翻页列表与 ShiftPageAdapter 初始化、章节跳转逻辑及缓存同步
 */
public class AppContextHolder implements AbsListView.OnScrollListener {

    /** 向前翻页时记录的章节索引 */
    public static int lastPendingIndex = -1;
    /** 刷新标记 */
    public static boolean refreshing;
    /** 为 true 时不刷新广告状态 */
    public static boolean keepSilent;

    /**
     * Set when the host asked to clear the banner ad (ReaderHelper's "clear_banner_ad") while the
     * list reader runs; the banner is then hidden (state 3).
     */
    public static boolean pendingClear;

    /** Set once PanelAttachTask has put the list between the header and footer in the container. */
    public static boolean panelAttached;

    /** 章节内容适配器 */
    public ShiftPageAdapter adapter;
    /** 翻页列表 */
    public ShiftPageListView listView;
    /** 根容器 */
    public ViewGroup container;
    /** 顶部滚动视图 */
    public ImageView headerImage;
    /** 底部滚动视图 */
    public ImageView footerImage;
    /** 全局 Context */
    public Context appContext;
    /** 预加载线程池 */
    public ExecutorService loaderExecutor;
    /** 缓存的广告快照图 */
    public Bitmap cachedBanner;
    /** 待跳转章节防重时间戳 */
    public long lastBannerTime = -1L;
    /** 当前页索引 */
    public int currentPageIndex;
    /** 上报去重索引 */
    public int lastReportedIndex = -1;
    /** 上次跳页上报时间 */
    public long lastCheckAdTime = -1L;
    /** 上次检查页索引 */
    public int lastCheckedPage = -1;
    /** 手势捕获层 */
    public View gestureView;
    /**
     * Holds count, which scrollPage uses as the measured scroll height; while count is 0,
     * ensureListView posts a MeasureHeightTask and scrollPage falls back to a PageScrollTask. It
     * is created lazily by whichever of those two methods runs first.
     */
    public ReadProgressHolder progressHolder;
    /** 初始 Top 坐标 */
    public int initialTop;
    /** 上次滚动事件上报时间 */
    public long lastAdReportTime = 0L;
    /** 最近一次滚动时间 */
    public long lastScrollTime = 0L;
    /** 阅读速度起始时间 */
    public long velocityStartTime;
    /** 阅读速度起始页索引 */
    public int velocityStartIndex;
    /** 上次滚动时最后可见项 */
    public int lastVisibleItem;
    /**
     * Vertical touch positions kept for gesture handling; they are read and written through the
     * static getters and setters below, and resetState zeroes touchOffsetY.
     */
    public float touchDownY;
    public float lastTouchY;
    public float touchOffsetY;
    /** The list's scroll state as onScrollStateChanged last heard it (AbsListView.OnScrollListener). */
    public int scrollState = SCROLL_STATE_IDLE;
    /** Set when the auto-buy check finds the current chapter must be bought before it loads. */
    public boolean needsLoad;

    /** Takes the visible-chapter reports ("chapterIndex:pageKey") reportVisibleChapter posts. */
    public interface PositionLogger {
        void log(String message);
    }

    /** Writes the reports to the reader log under this controller's tag, as its other logs go. */
    public PositionLogger logger = message -> ReaderLog.logDebugWithTag("ShiftPageViewController", message);

    // ========== Constructor ==========

    public AppContextHolder(Context context, ViewGroup rootView, int windowH, int windowW) {
        // Only the context and root are kept here; listView, the header, the footer and the
        // gesture view stay null until ensureListView runs.
        this.appContext = context;
        this.container = rootView;
        // The static refreshing flag is cleared for the new controller, because onReaderAttached
        // stops early while it is set.
        refreshing = false;
        (this.adapter = new ShiftPageAdapter(this)).setPageSize(windowH, windowW);
    }

    // ========== Static Methods ==========

    /**
     * 自动滚动时绘制当前页与下一页，两页不可用时结束自动滚动
     */
    public static void drawScrollFrame(AppContextHolder holder, Canvas canvas) {
        // A frame is drawn only when both the first visible item and the one after it are Ready or
        // AD; any failed check falls through to finishAutoScroll at the end.
        ShiftPageListView view = holder.listView;
        if (view != null) {
            ShiftPageAdapter pageAdapter = holder.adapter;
            if (pageAdapter != null) {
                ChapterItem item = pageAdapter.getItem(view.getFirstVisiblePosition());
                ChapterItem nextItem = holder.adapter.getItem(holder.listView.getFirstVisiblePosition() + 1);
                if (item != null && nextItem != null) {
                    ChapterState status = item.state;
                    if (status == ChapterState.Ready || status == ChapterState.AD) {
                        ChapterState nextStatus = nextItem.state;
                        if (nextStatus == ChapterState.Ready || nextStatus == ChapterState.AD) {
                            // The adapter's current chapter follows the top item, so the auto
                            // scroll keeps the stored position up to date frame by frame.
                            holder.setCurrentChapter(item.chapterIndex, item.pageKey);
                            Bitmap bitmap = holder.getItemBitmap(item);
                            Bitmap nextBitmap = holder.getItemBitmap(nextItem);
                            // A missing bitmap skips this frame without ending auto scroll;
                            // getItemBitmap has already asked the adapter to render the missing
                            // page, so a later frame can draw it.
                            if (bitmap != null && nextBitmap != null) {
                                // The helper is created lazily on the first frame that has both
                                // bitmaps.
                                if (AutoScrollHelper.instance == null) {
                                    AutoScrollHelper.instance = new AutoScrollHelper();
                                }
                                AutoScrollHelper.instance.onDraw(bitmap, nextBitmap, canvas);
                            }
                            return;
                        }
                    }
                }
            }
        }
        // Reached when the list, the adapter, either item or either item's state is missing or
        // unusable.
        AutoScrollHelper.finishAutoScroll();
    }

    /**
     * 按点击位置翻页：上部向前、下部向后，中间切换菜单
     */
    public static void onTapAt(AppContextHolder holder, float y, int height) {
        // The top quarter pages back, above 70% pages forward, and the band between toggles the
        // menu; e.g. with height 2000, y 400 pages back, y 1500 pages forward and y 1000 is a menu
        // tap. A y of exactly 0 also lands in the menu branch.
        if (y > 0.0F && y < height * 0.25) {
            // At list position 0 nothing is loaded above, so the previous chapter is requested
            // before scrolling.
            if (!holder.canScrollBack()) {
                holder.preloadNeighbors(false);
            }
            holder.scrollPage(false);
        } else if (y > height * 0.7) {
            // Both values are read before the scroll, so the preload and the end-of-book check run
            // when the tap starts with the last item already visible.
            int lastVisiblePosition = holder.listView.getLastVisiblePosition();
            int lastIndex = holder.adapter.getCount() - 1;
            holder.scrollPage(true);
            if (lastVisiblePosition >= lastIndex) {
                holder.preloadNeighbors(true);
                holder.showLastPageIfNeeded();
            }
        } else {
            // Position is saved first; an open menu is refreshed, otherwise the FBReader
            // activity's own method is called when the activity exists.
            holder.saveCurrentPosition();
            if (holder.isMenuShowing()) {
                holder.refreshReaderMenu();
            } else {
                FBReader reader = ReaderHelper.getFBReader();
                if (reader != null) {
                    reader.UMcc5ƀUMcc5ӈƀ();
                }
            }
        }
    }

    /**
     * 检查旗舰阅读器是否处于激活状态
     *
     * @return true-模式为3
     */
    public static boolean isShiftReaderActive() {
        // Requires a reader widget, because the context comes from it, plus the static
        // shiftEnabled flag and a session mode equal to 3; the presenter and widget are looked up
        // again for each getAppContext call.
        return getAppContext() != null
                && ReaderSession.shiftEnabled
                && ReaderSession.getSession(getAppContext()).getMode() == 3;
    }

    /**
     * 从 Widget 获取旗舰会话控制器
     *
     * @return AppContextHolder 实例
     */
    public static AppContextHolder getShiftHolder() {
        ZLAndroidWidget widget = getReaderWidget();
        // Null when there is no presenter or widget; otherwise the holder comes from the widget's
        // method.
        return widget != null ? widget.PGbBB3ŐPGbBB3ܯŐ() : null;
    }

    /**
     * 获取宿主 Context
     *
     * @return 当前 Context
     */
    public static Context getAppContext() {
        // The widget's context, so this is null whenever the presenter or its widget is missing.
        SurfaceView widget = getReaderWidget();
        return widget != null ? widget.getContext() : null;
    }

    /**
     * 获取核心渲染容器
     *
     * @return SurfaceView 包装的 ZLAndroidWidget
     */
    public static ZLAndroidWidget getReaderWidget() {
        // The widget is reached only through the presenter stored statically in ReaderHolder, cast
        // to ReaderPresenter.
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if (presenter != null) {
            ZLAndroidWidget widget = presenter.getReaderWidget();
            if (widget != null) {
                return widget;
            }
        }
        return null;
    }

    /**
     * The same checks under the names other callers use: whether the reader runs in the scrolling
     * list (session mode 3), the holder of that list, the reader widget and its context.
     */
    public static boolean isListMode() {
        return isShiftReaderActive();
    }

    public static boolean isTileFlipMode() {
        return isShiftReaderActive();
    }

    public static boolean isAvailable() {
        return isShiftReaderActive();
    }

    public static boolean isReady() {
        return isShiftReaderActive();
    }

    public static boolean isVisible() {
        return isShiftReaderActive();
    }

    /**
     * Whether the banner follows the list reader's rule (shown when the legal banner is allowed,
     * ReaderBannerAdManager) rather than the page reader's ad-page check: the list reader is active.
     */
    public static boolean isPayPreviewEnabled() {
        return isShiftReaderActive();
    }

    /**
     * Whether the page reader's loading overlays stay hidden: the list reader is active and shows
     * loading in its own item views (ShiftPageAdapter.getLoadingView).
     */
    public static boolean isReaderBlocked() {
        return isShiftReaderActive();
    }

    /** Whether the reader shows its pages full screen (the presenter's full-screen state). */
    public static boolean isFullScreen() {
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        return presenter != null && presenter.mFullScreen;
    }

    /** Whether the device is a low-end (low-RAM) one: the reader then keeps fewer ad bitmaps. */
    public static boolean isLowEndDevice() {
        Context context = com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper.getAppContext();
        android.app.ActivityManager manager = context == null ? null
                : (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice();
    }

    /** Whether the device is a tablet: its smallest screen width is 600dp or more. */
    public static boolean isTablet() {
        Context context = com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper.getAppContext();
        // e.g. a smallest width of 600dp counts as a tablet and 599dp does not; with no
        // application context the answer is false.
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static AppContextHolder get() {
        return getShiftHolder();
    }

    public static ZLAndroidWidget getWidget() {
        return getReaderWidget();
    }

    public static Context getContext() {
        return getAppContext();
    }

    /**
     * Each setter returns the value it stores, so a caller can assign and use it in one
     * expression.
     */
    public static float setTouchOffsetY(AppContextHolder holder, float value) {
        holder.touchOffsetY = value;
        return value;
    }

    public static ShiftPageAdapter getAdapter(AppContextHolder holder) {
        return holder.adapter;
    }

    public static float setLastTouchY(AppContextHolder holder, float value) {
        holder.lastTouchY = value;
        return value;
    }

    public static ImageView getFooterImage(AppContextHolder holder) {
        return holder.footerImage;
    }

    public static ImageView getHeaderImage(AppContextHolder holder) {
        return holder.headerImage;
    }

    /**
     * False when no widget or menu controller can be reached.
     */
    public static boolean isMenuShowingOf(AppContextHolder holder) {
        ReaderMenuController menuController = holder.getMenuController();
        return menuController != null ? menuController.isCurrentMenuVisible() : false;
    }

    public static float getTouchDownY(AppContextHolder holder) {
        return holder.touchDownY;
    }

    public static ViewGroup getContainer(AppContextHolder holder) {
        return holder.container;
    }

    public static ReadProgressHolder getProgressHolder(AppContextHolder holder) {
        return holder.progressHolder;
    }

    public static float getTouchOffsetY(AppContextHolder holder) {
        return holder.touchOffsetY;
    }

    public static float setTouchDownY(AppContextHolder holder, float value) {
        holder.touchDownY = value;
        return value;
    }

    public static ReadProgressHolder setProgressHolder(AppContextHolder holder, ReadProgressHolder progressHolder) {
        holder.progressHolder = progressHolder;
        return progressHolder;
    }

    public static ShiftPageListView getListView(AppContextHolder holder) {
        return holder.listView;
    }

    public static float getLastTouchY(AppContextHolder holder) {
        return holder.lastTouchY;
    }

    public static PositionLogger getLogger(AppContextHolder holder) {
        return holder.logger;
    }

    /** Whether the list is flinging (it moves on after the finger left). */
    public static boolean isFlinging(AppContextHolder holder) {
        return holder.scrollState == SCROLL_STATE_FLING;
    }

    /** Stops any scroll the list still runs; a zero-distance scroll cancels its fling. */
    public static void stopFling(AppContextHolder holder) {
        if (holder.listView != null) {
            holder.listView.smoothScrollBy(0, 0);
        }
    }

    /**
     * Before the last page opens over the list reader: stops the list's fling and drops the touch
     * offset being tracked, so the list stands still under the last page.
     */
    public void resetState() {
        // stopFling does nothing when the list was never built, so this is harmless before
        // ensureListView.
        stopFling(this);
        touchOffsetY = 0f;
    }

    /**
     * The chapters before the first one in the list, which can still be loaded above it: the
     * first item's chapter index (chapters count from 0); 0 with no items.
     */
    public int getPendingPages() {
        // e.g. a first item of chapter 5 means chapters 0 to 4 can still go above it; a negative
        // chapter index is clamped to 0.
        ChapterItem first = adapter != null && adapter.getCount() > 0 ? adapter.getItem(0) : null;
        return first != null ? Math.max(first.chapterIndex, 0) : 0;
    }

    /**
     * Drops the rendered bitmap (and its ready state) of the item at list position, so the item is
     * drawn anew when shown: ChapterRefreshTask calls it for the previous chapter's last page, which
     * a pending backward jump lands on once that chapter's pages arrived. Read as the adapter's
     * per-page bitmap, the only state kept per list item here.
     */
    public void removeAt(int position) {
        // The bitmap and its state are both keyed by the item's endCursor, the same key
        // getItemBitmap and renderPageAt read, so both maps must be cleared together.
        ChapterItem item = adapter != null ? adapter.getItem(position) : null;
        if (item == null) {
            return;
        }
        if (adapter.bitmapCache != null) {
            adapter.bitmapCache.remove(item.endCursor);
        }
        if (adapter.bitmapStates != null) {
            adapter.bitmapStates.remove(item.endCursor);
        }
    }

    /** Stores whether the current chapter must be bought before it loads (the auto-buy check). */
    public void setNeedsLoad(boolean needsLoad) {
        this.needsLoad = needsLoad;
    }

    /** A chapter load has ended: clears the auto-buy check a pending chapter set (setNeedsLoad). */
    public void reset() {
        this.needsLoad = false;
    }

    /**
     * A page bitmap is ready: the reader surface draws again, so an auto-scroll frame that was
     * skipped for a missing bitmap (drawScrollFrame) is drawn now.
     */
    public void onBitmapReady() {
        ZLAndroidWidget widget = getReaderWidget();
        if (widget != null) {
            widget.EQGgCŗEQGgCࡅŗ();
        }
    }

    /** Asks the presenter for the content of the chapter on screen. */
    public void requestData() {
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if (presenter != null) {
            // getCurrentPageIndex yields the chapter of the item that fills most of the screen,
            // and that chapter index is what loadChapter receives.
            presenter.loadChapter(getCurrentPageIndex());
        }
    }

    /**
     * Draws the visible pages of the given chapter whose bitmaps are not ready yet; ready ones are
     * left alone, so a bind does not start a new render of a drawn page.
     */
    public void renderPageAt(int chapterIndex) {
        // Nothing can be rendered before the adapter and list exist.
        if (adapter == null || listView == null) {
            return;
        }
        ConcurrentHashMap<Chapter, BitmapState> states = adapter.bitmapStates;
        int first = listView.getFirstVisiblePosition();
        // Only attached children are walked; each child's list position is the first visible
        // position plus its offset.
        for (int off = 0; off < listView.getChildCount(); off++) {
            ChapterItem item = adapter.getItem(first + off);
            if (item != null && item.chapterIndex == chapterIndex
                    && (states == null || states.get(item.endCursor) != BitmapState.ready)) {
                adapter.renderItemAt(first + off);
            }
        }
    }

    /**
     * After auto scroll stops, puts the page it reached (the first visible item) back at the top of
     * the list and redraws the list.
     */
    public void resetListPosition() {
        if (listView == null) {
            return;
        }
        // Selecting the first visible position drops its partial scroll offset and puts that
        // page's top at the list's top; refreshViews then redraws on the UI thread.
        listView.setSelection(listView.getFirstVisiblePosition());
        refreshViews();
    }

    public static View getGestureView(AppContextHolder holder) {
        return holder.gestureView;
    }

    public static void refreshMenuOf(AppContextHolder holder) {
        ReaderMenuController menuController = holder.getMenuController();
        if (menuController != null) {
            menuController.refreshMenu();
        }
    }

    // ========== Public API ==========

    /**
     * 控制广告展示/隐藏
     *
     * @return true-广告可见
     */
    public boolean refreshAdVisibility() {
        ShiftPageListView view = this.listView;
        // While keepSilent is set the banner state is left as it is and false is returned, the
        // same result as having no list.
        if (view != null && !keepSilent) {
            int currentPos = view.getFirstVisiblePosition();
            ChapterItem item = adapter.getItem(currentPos);

            ReaderBannerAdManager.getInstance();
            getCurrentPageIndex();
            // A refresh interval of 0 or less keeps the banner hidden whatever else holds.
            int refreshInterval = ReaderAdController.getInstance().getRefreshInterval();

            // The banner shows only when an item is at the top, the interval is positive, the
            // current chapter's cid needs an ad, and the legal banner is allowed; failing any one
            // of these gives false.
            boolean shouldShow = true;
            if (!(item != null && refreshInterval > 0
                    && ReaderHelper.needShowAd(ImageUtils2.getChapterCid(getCurrentPageIndex())))
                    || !ReaderHelper.canShowLegalBanner()) {
                shouldShow = false;
            }

            // 0 shows the banner and 3 hides it, the same hide state showLastPageIfNeeded sets at
            // the end of the book.
            int visibleFlag = shouldShow ? 0 : 3;
            ReaderBannerAdManager.getInstance().setAdState(visibleFlag);
            return shouldShow;
        }
        return false;
    }

    /**
     * 翻到下一页，遇到广告页再跳过一页
     */
    public void checkAdPage() {
        if (adapter == null || listView == null) {
            return;
        }

        // checkAd is sent once per chapter change; lastCheckedPage is shared with
        // onScrollStateChanged, so the two paths do not repeat the event for the same chapter.
        int pageIdx = getCurrentPageIndex();
        if (pageIdx != lastCheckedPage) {
            lastCheckedPage = pageIdx;
            ReaderHelper.sendEvent("checkAd", ReaderHelper.getPageKey(pageIdx));
        }

        // During auto scroll the reader view refreshes its ad config on every page step.
        if (getAdConfig() != null && AutoScrollHelper.scrolling) {
            getAdConfig().refreshAdConfig(null);
        }

        int currentPos = listView.getFirstVisiblePosition();
        // Steps one item down; setSelection puts that item at the top of the list.
        listView.setSelection(currentPos + 1);
        listView.requestLayout();

        // item is the one just selected; when it is an AD page the list moves one further, e.g.
        // from position 4 with an ad at 5 it lands on 6.
        ChapterItem item = adapter.getItem(currentPos + 1);
        if (item != null && item.state == ChapterState.AD) {
            listView.setSelection(currentPos + 2);
            listView.requestLayout();
        }

        // The chapter stored is that of the item at currentPos + 1, even when the ad skip moved
        // past it.
        if (item != null) {
            setCurrentChapter(item.chapterIndex, item.pageKey);
        }

        // Fires when the item below the top is the list's last one, e.g. with 10 items and a first
        // visible position of 8.
        if (listView.getFirstVisiblePosition() + 1 == adapter.getCount() - 1) {
            showLastPageIfNeeded();
        }

        // b starts true and is cleared only when the item after the top exists, the last item is
        // not yet visible, and that item is Ready or AD; in every other case auto scroll ends.
        if (AutoScrollHelper.scrolling) {
            ShiftPageListView pageMetadataList = this.listView;
            boolean b = true;

            if (pageMetadataList != null && this.adapter != null) {
                int p1 = pageMetadataList.getFirstVisiblePosition() + 1;
                if (p1 < this.adapter.getCount()
                        && this.listView.getLastVisiblePosition() < this.adapter.getCount() - 1) {
                    ChapterItem aim = this.adapter.getItem(p1);
                    if (aim != null) {
                        ChapterState status = aim.state;
                        if (status == ChapterState.Ready || status == ChapterState.AD) {
                            b = false;
                        }
                    }
                }
            }

            if (b) {
                AutoScrollHelper.finishAutoScroll();
            }
        }

        // The prefetch runs on the background executor, and ContentRefreshTask follows on the
        // list's queue 300 ms later.
        runPrefetchTask();
        listView.postDelayed(new ContentRefreshTask(this), 300L);
    }

    /**
     * 绑定广告视图
     *
     * @param item        章节项
     * @param view        目标视图
     */
    public void bindAdView(ChapterItem item, View view) {
        if (adapter != null) {
            // Only a ViewGroup whose second child (index 1) is visible goes to updateEmptyView;
            // views with fewer children or a hidden second child are left as they are.
            boolean hasVisibleChild = false;
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                View target = group.getChildCount() >= 2 ? group.getChildAt(1) : null;
                hasVisibleChild = target != null && target.getVisibility() == View.VISIBLE;
            }
            if (hasVisibleChild) {
                adapter.updateEmptyView(item, view);
            }
        }
    }

    /**
     * 滚动到最后一章之后时显示尾页
     */
    public void showLastPageIfNeeded() {
        if (adapter != null && listView != null) {
            // The last visible item decides whether the list has reached the book's end.
            ChapterItem item = adapter.getItem(listView.getLastVisiblePosition());

            if (item == null) {
                return;
            }

            // e.g. a last visible chapter of 19 in a directory of 20 chapters gives 20, which is
            // past the end, so the tail page loads.
            int nextChapter = item.chapterIndex + 1;
            ShiftPageModelCache adapterCache = ShiftPageAdapter.getModelCache();

            if (adapterCache != null) {
                TextModelList textModels = adapterCache.bookDirectory;
                if (textModels != null && nextChapter >= textModels.chapterItems.size()) {
                    // The banner is hidden before the last page opens.
                    ReaderBannerAdManager.getInstance().setAdState(3);

                    if (getReaderWidget() != null) {
                        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
                        if (presenter != null) {
                            Book book = presenter.currentBook;
                            // The last page gets the book's id, the book itself and the adapter's
                            // model cache.
                            LastPageHelper.loadLastPage(getAppContext(), book.getNovelId(), book, adapterCache);
                        }
                    }
                }
            }
        }
    }

    /**
     * 创建ShiftPageListView
     */
    public final void ensureListView() {
        // Runs once; later calls find listView already set and do nothing.
        if (listView == null) {
            // Page size comes from appContext's display, while AutoScrollHelper's screen size
            // comes from the reader context when one exists.
            DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
            int perPageWidth = metrics.widthPixels;
            int perPageHeight = metrics.heightPixels;
            Context ctx = ReaderHelper.getReaderContext();

            if (ctx != null) {
                DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
                AutoScrollHelper.screenHeight = displayMetrics.heightPixels;
                AutoScrollHelper.screenWidth = displayMetrics.widthPixels;
            }

            boolean isLandscape = ReaderHelper.isLandscape();
            listView = new ScrollPageListView(this, appContext, perPageHeight, isLandscape, perPageWidth);
            // The header and footer are looked up by id in the root container and are null when
            // the layout lacks them.
            headerImage = container.findViewById(R.id.scroll_header);
            footerImage = container.findViewById(R.id.scroll_footer);
            gestureView = new ShiftTouchView(this, appContext);

            listView.setDivider(null);
            listView.setAdapter(adapter);
            listView.setVerticalScrollBarEnabled(false);
            // Friction four times the platform default makes flings stop sooner.
            listView.setFriction(ViewConfiguration.getScrollFriction() * 4.0F);
            listView.setSelector(android.R.color.transparent);
            // Registers this object, so onScroll and onScrollStateChanged below receive the list's
            // events.
            listView.setOnScrollListener(this);

            if (progressHolder == null) {
                progressHolder = new ReadProgressHolder();
            }

            // While no scroll height is known, MeasureHeightTask is posted on the list's queue.
            if (progressHolder.count == 0) {
                View topSpace = listView;
                Runnable r = new MeasureHeightTask(this);
                topSpace.post(r);
            }
        }
    }

    /**
     * 执行机械滑动类
     *
     * @param direction true-向前 false-向后
     */
    public void scrollPage(boolean direction) {
        ZLAndroidWidget widget = getReaderWidget();
        int viewHeight;

        if (widget != null) {
            // Without a widget the page height is 0, which changes the distance computed below.
            viewHeight = widget.getPageHeight();
        } else {
            viewHeight = 0;
        }

        if (progressHolder == null) {
            progressHolder = new ReadProgressHolder();
        }

        int scrollCount = progressHolder.count;

        // A count of 0 means no height has been measured yet, so PageScrollTask scrolls by the
        // page height instead.
        if (scrollCount == 0) {
            listView.post(new PageScrollTask(this, viewHeight, direction));
        } else if (scrollCount != 0) {
            // The distance is count minus twice the page height, run over 1000 ms and posted 300
            // ms later; e.g. count 3000 and page height 1000 scroll 1000 px. The position is saved
            // right away, before that delayed scroll runs.
            scrollWithDelay(scrollCount - ((viewHeight) << 1), 1000, direction, 300);
            saveCurrentPosition();
        }
    }

    /**
     * 阅读器就绪后初始化列表并加载当前章节
     */
    public synchronized void onReaderAttached(ReaderStateInfo readerState) {
        // Synchronized with onDetach on this instance, so an attach and a detach cannot
        // interleave.
        ensureListView();
        refreshAdVisibility();

        if (getReaderWidget() != null) {
            getReaderWidget().EQGgCŗEQGgCࡅŗ();
        }

        // Stops when there is no root container to attach the list to.
        if (listView == null || container == null) {
            return;
        }

        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if (presenter == null) {
            return;
        }

        TailPageView adConfig = presenter.getReaderView();
        if (adConfig == null) {
            return;
        }

        // Loads the chapter and position the presenter's reader view holds, so the list opens
        // where the page reader stood.
        adapter.ensureLoaded(adConfig.pageState.chapterIndex, adConfig.getPagePosition());
        // Nothing is attached while the adapter has no items or the static refreshing flag is set.
        if (adapter.hasNoItems() || refreshing) {
            return;
        }

        Activity activity = ReaderHelper.getFBReader();
        if (activity == null) {
            return;
        }

        // Attaching and the later refresh both run through runOnUiThread, because they change
        // views.
        PanelAttachTask attachTask = new PanelAttachTask(this);
        activity.runOnUiThread(attachTask);

        if (getReaderWidget() != null) {
            ReaderMenuController menuController = getReaderWidget().getMenuController();
            if (menuController != null) {
                // Flags the menu for a refresh, which the menu controller can act on.
                menuController.menuRefreshPending = true;
            }
        }

        updateReaderState();

        FBReader fbReader = ReaderHelper.getFBReader();
        if (fbReader != null) {
            ReaderRefreshTask refreshTask = new ReaderRefreshTask(fbReader);
            fbReader.runOnUiThread(refreshTask);
        }
    }

    /**
     * 预加载章节
     *
     * @param direction true-向前 false-向后
     */
    public void preloadNeighbors(boolean direction) {
        if (adapter != null && listView != null) {
            // The target is the neighbouring chapter, e.g. chapter 7 gives 8 forward or 6
            // backward; a backward target is also kept in the static lastPendingIndex.
            int currentPageIdx = getCurrentPageIndex();
            if (direction) {
                currentPageIdx++;
            } else {
                currentPageIdx--;
                lastPendingIndex = currentPageIdx;
            }

            // Nothing is requested while the adapter waits on an ad before or after the current
            // chapter.
            if (adapter.adAfterPending || adapter.adBeforePending) {
                return;
            }

            // The adapter's first requested chapter is requested again from its start when it is
            // the current chapter or the pending backward target.
            if (adapter.getFirstRequestedChapter() >= 0
                    && (adapter.currentChapterIndex == adapter.getFirstRequestedChapter()
                    || lastPendingIndex == adapter.getFirstRequestedChapter())) {
                requestChapter(adapter.getFirstRequestedChapter(),
                        ShiftPageModelCache.formatPosition(0, 0, 0));
            }

            // An empty adapter asks for the current chapter from its start.
            if (adapter.hasNoItems()) {
                requestChapter(getCurrentPageIndex(),
                        ShiftPageModelCache.formatPosition(0, 0, 0));
            }

            if (adapter.adAfterPending) {
                int nextPageIdx = getCurrentPageIndex() + 1;
                if (canInsertAdPage(nextPageIdx)) {
                    requestChapter(getCurrentPageIndex(),
                            ShiftPageModelCache.formatPosition(0, 0, 0));
                    requestChapter(nextPageIdx,
                            ShiftPageModelCache.formatPosition(0, 0, 0));
                }
            }

            // canInsertAdPage keeps the neighbour between 0 and the directory size minus 1; e.g. 6
            // in a book of 20 chapters is requested, while -1 or 20 are not.
            if (canInsertAdPage(currentPageIdx)) {
                requestChapter(currentPageIdx,
                        ShiftPageModelCache.formatPosition(0, 0, 0));
            }
        }
    }

    /**
     * 清空渲染缓存
     */
    public void clearCaches() {
        ShiftPageAdapter pageAdapter = adapter;
        if (pageAdapter == null) {
            return;
        }

        // States are cleared before bitmaps, so getItemBitmap running meanwhile sees a page as not
        // ready and renders it instead of reading a bitmap that is about to go.
        ConcurrentHashMap<Chapter, BitmapState> chapterStates = pageAdapter.bitmapStates;
        if (chapterStates != null) {
            chapterStates.clear();
        }

        ConcurrentHashMap<Chapter, Bitmap> bitmapCache = pageAdapter.bitmapCache;
        if (bitmapCache != null) {
            bitmapCache.clear();
        }

        // The adapter's listener redraws the views, and then the adapter is told its pages
        // changed.
        pageAdapter.listener.refreshViews();
        adapter.notifyPageChanged();
    }

    /**
     * 返回当前广告配置
     */
    public final TailPageView getAdConfig() {
        // Returns the presenter's TailPageView, or null when there is no presenter; the methods
        // here read ad config and page data from it.
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if (presenter == null) {
            return null;
        }
        return presenter.getReaderView();
    }

    /**
     * 获取当前章节ID
     */
    public int getCurrentChapterId() {
        // With an adapter, its currentChapterIndex is returned; without one the result is 0.
        ShiftPageAdapter pageAdapter = adapter;
        if (pageAdapter != null) {
            return pageAdapter.currentChapterIndex;
        }
        int result = 0;
        ShiftPageListView view = listView;
        if (view != null && pageAdapter != null) {
            int pageIndex = view.getFirstVisiblePosition();
            if (pageIndex >= 0 && pageIndex < adapter.getCount()) {
                ChapterItem item = adapter.getItem(pageIndex);
                if (item != null) {
                    int chapterIndex = item.chapterIndex;
                    if (chapterIndex > 0) {
                        result = chapterIndex;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 保存阅读进度
     */
    public void logCurrentProgress() {
        // Saves the top item's chapter and page key through the presenter; an item without an
        // endCursor is skipped.
        ShiftPageListView view = listView;
        if (view == null || adapter == null) {
            return;
        }

        int currentPos = view.getFirstVisiblePosition();
        ChapterItem item = adapter.getItem(currentPos);

        if (item != null && item.endCursor != null) {
            int chapterIndex = item.chapterIndex;
            String pageKey = item.pageKey;
            ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
            if (presenter != null) {
                presenter.saveReadingProgress(chapterIndex, pageKey);
                ReaderLog.logDebugWithTag("ShiftPageViewController",
                        "store progress chapterIndex:" + chapterIndex + "sizeOfTextBefore:" + pageKey);
            }
        }
    }

    /**
     * 页码变化时更新该章节的付费状态
     *
     * @param pageIndex    当前页索引
     */
    public void onPageChanged(int pageIndex) {
        // Repeat calls for the same index do nothing; currentPageIndex is updated before the null
        // checks, so a call that finds no bridge or task still counts as seen.
        if (currentPageIndex == pageIndex) {
            return;
        }

        currentPageIndex = pageIndex;
        AdBridge adBridge = ReaderSession.getSession(appContext).readerCallback;
        ShiftPageModelCache pageCache = ReaderHelper.getShiftCache();

        if (adBridge == null || pageCache == null) {
            return;
        }

        TaskInfo taskInfo = pageCache.getTaskInfo(pageIndex);
        if (taskInfo == null) {
            return;
        }

        LoadStatus loadError = pageCache.getLoadStatus(pageIndex);
        // Status starts as not paid and becomes not logged in only when the chapter load failed on
        // login.
        taskInfo.status = TaskStatus.STATUS_NOT_PAY;

        if (loadError == LoadStatus.FAILED_LOGIN_ERROR) {
            taskInfo.status = TaskStatus.STATUS_NOT_LOGIN;
        }

        // The task goes to the bridge only when the index equals taskInfo.retries.
        if (pageIndex == taskInfo.retries) {
            adBridge.applyTask(appContext, taskInfo);
        }
    }

    /**
     * 重新渲染首个可见项
     */
    public void syncAdapterPosition() {
        if (adapter != null && listView != null) {
            // The top item is rendered again.
            adapter.renderItemAt(listView.getFirstVisiblePosition());
            ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
            // When the presenter reports scrolling as locked, the top item is selected again,
            // which drops any partial offset.
            if (presenter != null && presenter.isScrollLocked()) {
                listView.setSelection(listView.getFirstVisiblePosition());
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A pending chapter jump (ReaderSession.pendingChapterId other than -1) is met once the
        // top item belongs to that chapter.
        if (ReaderSession.pendingChapterId != -1) {
            ShiftPageAdapter pageAdapter = adapter;
            if (pageAdapter != null && firstVisibleItem >= 0 && firstVisibleItem < pageAdapter.getCount()) {
                ChapterItem item = adapter.getItem(firstVisibleItem);
                if (item != null && item.chapterIndex == ReaderSession.pendingChapterId) {
                    // Action 3 is MotionEvent.ACTION_CANCEL: the gesture in progress is cancelled,
                    // so the list stops on the jump target.
                    listView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(), 3, 0.0f, 0.0f, 0));

                    // lastBannerTime is updated on every matching event, so the chapter is set
                    // again only after a gap of 2000 ms between events; e.g. with events at 0 and
                    // 500 ms only the first sets it, with events at 0 and 2500 ms both do.
                    long prev = lastBannerTime;
                    lastBannerTime = System.currentTimeMillis();
                    if (System.currentTimeMillis() - prev >= 2000L) {
                        setCurrentChapter(ReaderSession.pendingChapterId, ShiftPageModelCache.formatPosition(0, 0, 0));
                    }
                }
            }
        }

        int curr = getCurrentPageIndex();
        int lastIndex = lastReportedIndex;
        // Runs on a chapter change, but not on the first scroll (lastReportedIndex is still -1),
        // and at most once per 2000 ms through lastCheckAdTime.
        if (lastIndex != -1
                && lastIndex != curr
                && System.currentTimeMillis() - lastCheckAdTime > 2000L) {
            ReaderHelper.runWithIndex(curr);
            lastCheckAdTime = System.currentTimeMillis();
            // The first change opens the velocity window; later changes measure seconds per list
            // position moved since then.
            if (velocityStartTime == 0L) {
                velocityStartTime = System.currentTimeMillis();
                velocityStartIndex = firstVisibleItem;
            } else {
                // Integer division gives whole seconds; e.g. 30 s over 3 positions gives "10.00",
                // and a window under 1 s gives "0.00".
                long duration = (System.currentTimeMillis() - velocityStartTime) / 1000L;
                long pageCount = Math.abs(firstVisibleItem - velocityStartIndex);
                // When no position was moved the window stays open and nothing is reported.
                if (pageCount != 0L) {
                    String velocity = String.format("%.2f", (float) duration * 1.0F / (float) pageCount);
                    ReaderLog.logDebugWithTag("ShiftPageViewController",
                            "ShiftPageViewController-calculateReadVelocity: duration=" + duration + ", pageCount=" + pageCount +
                                    ", velocity=" + velocity);
                    velocityStartTime = System.currentTimeMillis();
                    velocityStartIndex = firstVisibleItem;
                    ReaderPresenter p = (ReaderPresenter) ReaderHolder.presenter;
                    if (p != null) {
                        p.velocityText = velocity;
                    }
                }
            }

            ReaderHelper.notifyProgress(null);
        }

        // Stored after the check, so the next event compares against this one.
        lastReportedIndex = curr;
        lastScrollTime = System.currentTimeMillis();

        // The direction comes from the chapters around the top item: scrollup when the item above
        // is an earlier chapter, scrolldown when the item below is a later one, and scrolldown
        // wins if both hold.
        if (adapter != null && listView != null) {
            ChapterItem curItem = adapter.getItem(listView.getFirstVisiblePosition());
            ChapterItem belItem = adapter.getItem(listView.getFirstVisiblePosition() + 1);
            ChapterItem aftItem = adapter.getItem(listView.getFirstVisiblePosition() - 1);

            if (curItem != null && belItem != null && aftItem != null) {
                String viewXY = "";
                if (curItem.chapterIndex > aftItem.chapterIndex) {
                    viewXY = "scrollup";
                }
                boolean noExistI = curItem.chapterIndex < belItem.chapterIndex;
                if (noExistI) {
                    viewXY = "scrolldown";
                }
                String direction = viewXY;

                ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
                if (presenter != null) {
                    ReaderApp readerApp = (ReaderApp) ZLibrary.Instance();
                    if (readerApp != null) {
                        Book book = presenter.currentBook;
                        if (book != null) {
                            BookInfo bookInfo = book.createBookInfo();
                            if (bookInfo != null) {
                                // The book id must parse to a positive number before anything is
                                // reported.
                                long bookId = ReaderHelper.parseLongOrDefault(bookInfo.bookId);

                                if (bookId > 0L) {
                                    AdBridge adBridge = ReaderSession.getSession(presenter.mAppContext).readerCallback;
                                    if (adBridge != null) {
                                        int j = belItem.chapterIndex;
                                        int k = curItem.chapterIndex;
                                        // isGood holds when the top item sits on a chapter
                                        // boundary with either neighbour.
                                        boolean isGood = j != k || aftItem.chapterIndex != k;

                                        // Reports at most once per 5000 ms, measured from one
                                        // scroll event to the next.
                                        if (isGood && lastScrollTime - lastAdReportTime > 5000L) {
                                            int minPages = ReaderHelper.getMinAdPages(curItem, curItem.pageCount);
                                            // delta is the item's text length minus the minimum ad
                                            // pages, sent as a string; e.g. 1200 and 3 give
                                            // "1197".
                                            int delta = curItem.textLength - minPages;
                                            ChapterExtra chapterExtra = PiratedBookRepository.getInstance().chapterExtra;
                                            // The cpid extra is added only when the repository
                                            // holds a non-empty cp id.
                                            String cpid = chapterExtra != null ? chapterExtra.cpId : "";
                                            HashMap extras = new HashMap<>();
                                            extras.put("bookid", bookInfo.bookId);
                                            extras.put("cid", "" + curItem.chapterIndex);

                                            if (!TextUtils.isEmpty(cpid)) {
                                                extras.put("cpid", cpid);
                                            }

                                            // The same "1244" vscroll event the lite reader's scroll
                                            // listener sends; the book's source for reports comes from
                                            // the host (getBookUrl).
                                            com.bytedance.sdk.commonsdk.biz.proguard.iNoY7u909iNoY7u551u909.NovelViewUtils.logEvent(presenter.mAppContext, "1244", "vscroll", direction,
                                                    adBridge.getBookUrl(bookId), "novel",
                                                    TextHelper.concatIntString(delta, ""), extras);
                                            lastAdReportTime = lastScrollTime;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (getAdConfig() != null) {
            // The reader view's page index is passed to ReaderState on every scroll event.
            ReaderState.getInstance().setLineHeight(getAdConfig().getPageIndex());
        }

        int lastVisible = listView.getLastVisiblePosition();
        // Ad exposure tracking below needs both adEnabled and interactionAllowed.
        if (!AdExposureHelper.adEnabled
                || !AdExposureHelper.interactionAllowed) {
            return;
        }

        int childCount = listView.getChildCount();
        View lastChild = listView.getChildAt(childCount - 1);
        if (lastChild == null) {
            return;
        }

        int height = lastChild.getHeight();
        int t = lastChild.getTop();

        // initialTop is taken from the first measured last child and is not reset here, so later
        // offsets are measured from that top.
        if (initialTop == 0) {
            initialTop = t;
        }

        int diff = initialTop - t;
        // needDispatch holds once the last child has moved up to within 120 px of its height; e.g.
        // height 800, initialTop 1000 and top 320 give diff 680, and 680 + 120 >= 800.
        boolean needDispatch = diff + 120 >= height;

        // It also fires when the next item has just become last visible; when lastVisible has
        // fallen below lastVisibleItem the method returns without updating lastVisibleItem.
        if (needDispatch || lastVisible == lastVisibleItem + 1) {
            if (lastVisible < lastVisibleItem) {
                return;
            }

            // The touch is cancelled with ACTION_CANCEL before the exposure is recorded.
            listView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 3, 0.0f, 0.0f, 0));
            // The exposure is counted and the list ignores touches for the guard time.
            AdExposureHelper.recordExposure(listView);
            AdExposureHelper.scrollingForward = true;

            ExpressAdListener listener = AppInfo2.mExpressListener;
            if (listener != null) {
                listener.setContainerHeight(null, 3);
            }
        }

        // Remembered for the next event's comparison.
        lastVisibleItem = lastVisible;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Every state is stored for isFlinging, and only idle (0) continues.
        this.scrollState = scrollState;
        if (scrollState != 0) {
            return;
        }

        // The banner state is checked again each time the list comes to rest.
        refreshAdVisibility();

        ShiftPageListView anchorList = this.listView;
        if (anchorList != null && this.adapter != null) {
            AdBridge adBridge = ReaderHelper.getNovelBridge();
            if (adBridge != null) {
                int currFirst = this.listView.getFirstVisiblePosition();
                int childCount = this.listView.getChildCount();

                boolean hasAdVisible = false;
                // AD children are bound through the bridge, keyed by the item's string form. Ready
                // children go through bindAdView. If no AD child is visible, onViewAction receives
                // null and 3.
                for (int i = 0; i < childCount; i++) {
                    ChapterItem item = this.adapter.getItem(currFirst + i);
                    View childView = this.listView.getChildAt(i);

                    if (item != null) {
                        ChapterState status = item.state;
                        if (status == ChapterState.AD) {
                            ReaderHelper.sendEvent("setCurPageId", item.toString());
                            adBridge.postExposureEvent(item.toString(), childView);
                            hasAdVisible = true;
                        } else if (status == ChapterState.Ready) {
                            bindAdView(item, childView);
                        }
                    }
                }

                if (!hasAdVisible) {
                    adBridge.onViewAction(null, 3);
                }
            }
        }

        // The host hears that the list came to rest (its scroll state, idle).
        ReaderHelper.notifyScrollState(scrollState);
        // The same once-per-chapter checkAd event as checkAdPage, sharing lastCheckedPage with it.
        int curPage = getCurrentPageIndex();
        if (curPage != lastCheckedPage) {
            lastCheckedPage = curPage;
            ReaderHelper.sendEvent("checkAd", ReaderHelper.getPageKey(curPage));
        }

        // The position is saved to the adapter before the reader state update and before the
        // prefetch is queued.
        saveCurrentPosition();
        updateReaderState();
        runPrefetchTask();

        if (getAdConfig() != null) {
            getAdConfig().refreshAdConfig(null);
        }

        ReaderHelper.notifyProgress(null);
        // In landscape no page is snapped and no payment check runs here.
        if (ReaderHelper.isLandscape()) {
            return;
        }

        // Snapping happens only when exactly two items share the screen; otherwise only the
        // current chapter's payment status is checked.
        if (listView.getChildCount() == 2) {
            int anchor = listView.getFirstVisiblePosition();
            int after = anchor + 1;
            int scrollMode = listView.getScrollDirection();

            // Skips when neither item is a page type (1, 2 or 3) or the list recorded no direction
            // (0).
            if ((!isPageItemType(adapter.getItemViewType(anchor))
                    && !isPageItemType(adapter.getItemViewType(after))) || scrollMode == 0) {
                return;
            }

            // 模式 1 时以首个子视图为准，前后两项互换
            int targetChildIndex;
            if (scrollMode == 1) {
                after = listView.getFirstVisiblePosition();
                anchor = after + 1;
                targetChildIndex = 0;
            } else {
                targetChildIndex = 1;
            }

            // 获取目标滚动的view
            View targetView = this.listView.getChildAt(targetChildIndex);
            Rect rect = new Rect();
            if (targetView == null) {
                return;
            }

            targetView.getLocalVisibleRect(rect);
            ChapterItem item;
            int duration;
            int shift;
            boolean dir;

            // If more than 30% of the target child shows, the list finishes moving onto it; the
            // duration is the hidden fraction times 1000 ms, e.g. a 1000 px child with 700 px
            // visible gives a shift of 300 px over 300 ms.
            if (rect.height() > targetView.getHeight() * 0.3) {
                item = adapter.getItem(after);
                duration = (int) ((double) (targetView.getHeight() - rect.height())
                        / targetView.getHeight() * 1000.0);
                shift = targetView.getHeight() - rect.height();
                dir = (scrollMode == 1) ? false : true;
            } else {
                // Otherwise the list moves back by the visible part, in the opposite direction;
                // e.g. 200 px visible of 1000 gives 200 px over 200 ms.
                item = adapter.getItem(anchor);
                duration = (int) ((double) rect.height() / targetView.getHeight() * 1000.0);
                shift = rect.height();
                dir = (scrollMode == 1) ? true : false;
            }

            scrollWithDelay(shift, duration, dir, 0);
            // The direction is cleared, so a later idle with no new movement hits the scrollMode
            // == 0 return and does not snap again.
            listView.setScrollDirection(0);
            if (item != null) {
                // The chapter snapped to becomes current, then its payment status is checked.
                setCurrentChapter(item.chapterIndex, item.pageKey);
                int pageIndex = getCurrentPageIndex();
                onPageChanged(pageIndex);
            }
        } else {
            int pageIndex = getCurrentPageIndex();
            onPageChanged(pageIndex);
            ReaderHelper.notifyScrollState(scrollState);
        }
    }

    public final boolean isMenuShowing() {
        ZLAndroidWidget widget = getReaderWidget();
        ReaderMenuController menuController = widget != null ? widget.getMenuController() : null;
        return menuController != null && menuController.isCurrentMenuVisible();
    }

    public final Bitmap getItemBitmap(ChapterItem item) {
        // Returns null when there is no item or adapter, or while the page is still being
        // rendered.
        Bitmap bitmap = null;
        if (item != null && adapter != null) {
            // Items that are not Ready, such as ads, are drawn from a snapshot of their cached
            // view; Ready items come from the adapter's bitmap cache.
            boolean isReady = item.state == ChapterState.Ready;
            if (!isReady) {
                LruCache<ChapterItem, View> cache = ViewCache.getInstance().viewCache;
                View view = cache == null ? null : cache.get(item);
                // cachedBanner is passed in and replaced by the result, so the latest snapshot
                // stays on this holder.
                cachedBanner = ReaderAdController.getInstance().createSnapshot(cachedBanner, view);
            }

            // A null snapshot falls through to the adapter cache below.
            if (!isReady) {
                Bitmap banner = cachedBanner;
                if (banner != null) {
                    return banner;
                }
            }

            ShiftPageAdapter pageAdapter = this.adapter;
            ConcurrentHashMap<Chapter, BitmapState> chapterStates = pageAdapter.bitmapStates;

            if (chapterStates != null && pageAdapter.bitmapCache != null) {
                // A page that is not ready yet is rendered, and null is returned for this call.
                if (chapterStates.get(item.endCursor) == BitmapState.ready) {
                    bitmap = pageAdapter.bitmapCache.get(item.endCursor);
                } else {
                    pageAdapter.renderPage(item);
                }
            }
        }

        return bitmap;
    }

    /**
     * 获取当前可见区域对应的章节索引
     */
    public int getCurrentPageIndex() {
        // Chooses the chapter of the item that fills more of the screen when two items share it;
        // without a list or adapter the result is 0.
        if (listView == null || adapter == null) {
            return 0;
        }

        // Without the shift cache the adapter's stored chapter is used.
        ShiftPageModelCache cache = ReaderHelper.getShiftCache();
        if (cache == null) {
            return adapter.currentChapterIndex;
        }

        int visiblePos = listView.getFirstVisiblePosition();
        ChapterItem primaryItem = adapter.getItem(visiblePos);
        int childCount = listView.getChildCount();

        // Only exactly two children are measured; one child gives its own chapter, and none or
        // three or more fall back to the stored chapter.
        if (childCount == 2) {
            int totalCount = adapter.getCount();
            if (totalCount < 2) {
                return adapter.currentChapterIndex;
            }
        } else {
            if (childCount == 1) {
                return (primaryItem != null) ? primaryItem.chapterIndex : adapter.currentChapterIndex;
            }
            return adapter.currentChapterIndex;
        }

        ChapterItem secondaryItem = adapter.getItem(visiblePos + 1);
        if (primaryItem == null || secondaryItem == null) {
            return adapter.currentChapterIndex;
        }

        View firstChild = listView.getChildAt(0);
        View secondChild = listView.getChildAt(1);

        Rect primaryRect = new Rect();
        Rect secondaryRect = new Rect();

        if (firstChild == null && secondChild == null) {
            return adapter.currentChapterIndex;
        }
        // When only one child view exists, that child's item decides.
        if (firstChild == null) {
            return secondaryItem.chapterIndex;
        }
        if (secondChild == null) {
            return primaryItem.chapterIndex;
        }

        firstChild.getLocalVisibleRect(primaryRect);
        secondChild.getLocalVisibleRect(secondaryRect);

        // The second item wins once its visible bottom passes half its height; e.g. a 1000 px
        // child with a visible bottom of 600 gives the second item's chapter, and 400 gives the
        // first's.
        if (secondaryRect.bottom > secondChild.getHeight() * 0.5) {
            return secondaryItem.chapterIndex;
        }
        return primaryItem.chapterIndex;
    }

    public final boolean canInsertAdPage(int pageIndex) {
        // Accepts 0 up to the directory size minus 1 when the directory is known; with no cache or
        // directory every non-negative index passes.
        if (pageIndex < 0) {
            return false;
        }

        ShiftPageModelCache pageCache = ShiftPageAdapter.getModelCache();
        if (pageCache != null
                && pageCache.bookDirectory != null
                && pageIndex >= pageCache.bookDirectory.chapterItems.size()) {
            return false;
        }
        return true;
    }

    public final void refreshReaderMenu() {
        // The same refresh as refreshMenuOf, reached through the widget's menu controller.
        ZLAndroidWidget widget = getReaderWidget();
        ReaderMenuController menuController = null;
        if (widget != null) {
            menuController = widget.getMenuController();
        }
        if (menuController != null) {
            menuController.refreshMenu();
        }
    }

    public void requestChapter(int pageIndex, String pageKey) {
        // Ignored outside list reader mode or before the adapter exists, so no chapter loads for
        // the page reader.
        if (!isShiftReaderActive() || adapter == null) {
            return;
        }
        adapter.ensureLoaded(pageIndex, pageKey);
    }

    public void updateReaderState() {
        ShiftPageAdapter adapterCache = adapter;
        ShiftPageListView adapterObj = listView;
        boolean cond = adapterCache != null && adapterObj != null;
        if (cond) {
            // The last visible item, which may be null, is handed to the widget together with a
            // ReaderCallback wrapping this holder.
            ChapterItem item = adapterCache.getItem(adapterObj.getLastVisiblePosition());
            ZLAndroidWidget widget = getReaderWidget();
            if (widget != null) {
                getReaderWidget().HAPd9dĞHAPd9dഺĞ(item, new ReaderCallback(this));
            }
        }
    }

    /**
     * 刷新可见的正文页
     */
    public void refreshVisibleItems() {
        boolean skipCond = listView == null || adapter == null;
        if (skipCond) {
            return;
        }

        // Needs the host's novel bridge; Ready children are bound as onScrollStateChanged binds
        // them, and AD children are left alone.
        if (ReaderHelper.getNovelBridge() == null) {
            return;
        }

        refreshAdVisibility();

        int startPos = listView.getFirstVisiblePosition();
        int visibleCount = listView.getChildCount();

        for (int off = 0; off < visibleCount; off++) {
            ChapterItem item = adapter.getItem(startPos + off);
            View child = listView.getChildAt(off);

            if (item != null && item.state == ChapterState.Ready) {
                bindAdView(item, child);
            }
        }
    }

    public void renderPreviousItem() {
        // Position 0 has no item above it, so nothing is rendered there.
        boolean invalid = listView == null
                || adapter == null
                || listView.getFirstVisiblePosition() < 1;
        if (invalid) {
            return;
        }

        int targetIndex = listView.getFirstVisiblePosition() - 1;
        adapter.renderItemAt(targetIndex);
    }

    public void refreshChapterStatus(int chapterIndex, String pageKey) {
        ShiftPageAdapter adapterObj = adapter;
        if (adapterObj != null) {
            // The adapter is reset to this chapter and page key.
            adapterObj.reset(chapterIndex, pageKey);
        }
    }

    public void runPrefetchTask() {
        ListPrefetchTask prefetchTask = new ListPrefetchTask(this);

        ExecutorService executor = loaderExecutor;
        // The executor is created lazily, and again after onDetach has shut it down, so prefetch
        // tasks run one at a time on one background thread.
        if (executor == null
                || executor.isShutdown()
                || loaderExecutor.isTerminated()) {
            loaderExecutor = Executors.newSingleThreadExecutor();
        }

        loaderExecutor.execute(prefetchTask);
    }

    public boolean isPageItemType(int type) {
        // Types 1, 2 and 3 count as pages for the snap in onScrollStateChanged; any other type,
        // such as 0, does not.
        return type == 1 || type == 3 || type == 2;
    }

    public void scrollToPosition(int targetPosition) {
        // The selection runs on the UI thread through ScrollToPositionTask; without a list, a
        // ReaderApp or an activity nothing happens.
        if (listView == null) {
            return;
        }

        ReaderApp readerApp = (ReaderApp) ZLibrary.Instance();
        if (readerApp == null) {
            return;
        }

        Activity activity = readerApp.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ScrollToPositionTask(this, targetPosition));
        }
    }

    public boolean hasNextPage() {
        // True while the top item is not the last; e.g. with 10 items, positions 0 to 8 give true
        // and 9 gives false.
        boolean valid = listView != null && adapter != null;
        if (valid) {
            boolean atLast = listView.getFirstVisiblePosition() >= adapter.getCount() - 1;
            return !atLast;
        }
        return false;
    }

    public boolean isAtListEnd(AbsListView listView) {
        int lastPos = listView.getLastVisiblePosition();
        int itemCount = listView.getCount();
        if (lastPos == itemCount - 1) {
            // The last child's index is the last position minus the first; the end is reached only
            // when that child's bottom fits within the list height.
            View lastVisibleView = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
            if (lastVisibleView == null) {
                return false;
            }
            int height = listView.getHeight();
            int bottom = lastVisibleView.getBottom();
            return height >= bottom;
        }
        return false;
    }

    public void refreshViews() {
        // ViewRefreshTask runs on the UI thread; without a ReaderApp or activity nothing is
        // redrawn.
        ReaderApp readerApp = (ReaderApp) ZLibrary.Instance();
        if (readerApp == null) {
            return;
        }

        Activity activity = readerApp.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ViewRefreshTask(this));
        }
    }

    public void clearAdPage() {
        // The adapter is reset with chapter -1 and the start key; -1 is also the chapter value
        // saveCurrentPosition will not store.
        int invalidChapter = -1;
        String cacheKey = ShiftPageModelCache.formatPosition(0, 0, 0);
        refreshChapterStatus(invalidChapter, cacheKey);
    }

    public boolean canScrollBack() {
        // False also when no list exists.
        ShiftPageListView view = listView;
        return view != null && view.getFirstVisiblePosition() != 0;
    }

    public void updateJumpTarget(int chapterIndex, String pageKey) {
        if (adapter == null) {
            return;
        }

        // The jump key has the form "chapter:pageKey", which is the same format setCurrentChapter
        // uses for pendingJump.
        adapter.setJumpChapter(chapterIndex + ":" + pageKey);

        ShiftPageAdapter adapterObj = adapter;
        if (adapterObj != null) {
            // After the jump key is set, the adapter is reset to the same chapter and key.
            adapterObj.reset(chapterIndex, pageKey);
        }
    }

    public void reportVisibleChapter() {
        // The top item's chapter and key are logged 300 ms later by LogMessageTask, posted on the
        // reader; without a visible item or reader nothing is logged.
        ChapterItem visibleItem = getVisibleItem();
        if (visibleItem == null) {
            return;
        }

        int chapterIndex = visibleItem.chapterIndex;
        String pageKey = visibleItem.pageKey;
        FBReader reader = ReaderHelper.getFBReader();

        if (reader != null) {
            LogMessageTask task = new LogMessageTask(this, chapterIndex, pageKey);
            reader.postDelayed(task, 300L);
        }
    }

    public void saveCurrentPosition() {
        boolean adapterExists = adapter != null;
        boolean listExists = listView != null;

        if (!adapterExists || !listExists) {
            return;
        }

        // Copies the top item's chapter and key into the adapter.
        ChapterItem currentItem = adapter.getItem(listView.getFirstVisiblePosition());

        if (currentItem == null) {
            return;
        }

        int chapterIndex = currentItem.chapterIndex;
        // An item with chapter -1 is not stored, and the previous values stay.
        if (chapterIndex != -1) {
            String pageKey = currentItem.pageKey;
            adapter.currentChapterIndex = chapterIndex;
            adapter.currentSource = pageKey;
        }
    }

    public void setCurrentChapter(int chapterIndex, String pageKey) {
        if (adapter == null) {
            return;
        }

        // Unlike saveCurrentPosition, this method stores any chapter value, including -1.
        adapter.currentChapterIndex = chapterIndex;
        adapter.currentSource = pageKey;

        // A page key other than the start key replaces pendingJump with a single entry for this
        // position. The start key (0,0,0) leaves existing markers untouched.
        if (!TextUtils.equals(pageKey, ShiftPageModelCache.formatPosition(0, 0, 0))) {
            adapter.pendingJump.clear();
            adapter.pendingJump.put(adapter.currentChapterIndex + ":" + adapter.currentSource, Boolean.TRUE);
        }
    }

    public void scrollWithDelay(int offset, int duration, boolean forward, int delay) {
        boolean isBackward = !forward;
        int finalOffset = offset;

        // Backward negates the offset, e.g. 500 becomes -500, while forward is still passed on to
        // ScrollRunnable.
        if (isBackward) {
            finalOffset = -offset;
        }

        ReaderApp readerApp = (ReaderApp) ZLibrary.Instance();
        if (readerApp == null) {
            return;
        }

        // The scroll is posted on the FBReader after delay ms; without a ReaderApp or FBReader
        // nothing happens.
        FBReader fbReader = readerApp.getFBReader();
        if (fbReader != null) {
            ScrollRunnable scrollRunnable = new ScrollRunnable(this, finalOffset, duration, forward);
            fbReader.postDelayed(scrollRunnable, delay);
        }
    }

    public void postOverlayBitmap(Bitmap headerBitmap,
                                  Bitmap footerBitmap,
                                  boolean showTail,
                                  ChapterItem targetItem) {
        // The header and footer bitmaps, the tail flag and the target item go to the UI thread
        // together in one BitmapUpdateRunnable.
        ReaderApp appInstance = (ReaderApp) ZLibrary.Instance();
        if (appInstance == null) {
            return;
        }

        Activity activity = appInstance.getActivity();
        if (activity != null) {
            BitmapUpdateRunnable task =
                    new BitmapUpdateRunnable(this, headerBitmap, footerBitmap, targetItem, showTail);
            activity.runOnUiThread(task);
        }
    }

    /**
     * 获取当前可视区域内的 item（通常是顶部可见项）
     */
    public ChapterItem getVisibleItem() {
        boolean adapterExists = adapter != null;
        boolean listExists = listView != null;

        if (adapterExists && listExists) {
            int firstVisiblePos = listView.getFirstVisiblePosition();
            // The top position is range-checked against the adapter count, and null is returned
            // outside it.
            boolean inRange = firstVisiblePos >= 0 && firstVisiblePos < adapter.getCount();

            if (inRange) {
                int targetPos = listView.getFirstVisiblePosition();
                return adapter.getItem(targetPos);
            }
        }
        return null;
    }

    public final ReaderMenuController getMenuController() {
        // Null when no widget exists.
        ZLAndroidWidget widget = getReaderWidget();
        return widget != null ? widget.getMenuController() : null;
    }

    public synchronized void onDetach() {
        // The executor is shut down first, so no new prefetch is accepted; runPrefetchTask builds
        // a fresh one if it is called later.
        if (loaderExecutor != null) {
            loaderExecutor.shutdown();
        }
        if (container == null) {
            return;
        }

        Activity fbReader = ReaderHelper.getFBReader();
        if (fbReader == null) {
            return;
        }

        // The views are hidden on the UI thread, and refreshing is cleared only when both the
        // container and the reader exist.
        fbReader.runOnUiThread(new HideViewRunnable(this));
        refreshing = false;
    }
}
