package com.baidu.searchbox.reader.litereader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.LoadingAnimView;
import com.bytedance.sdk.commonsdk.biz.proguard.PGD4u8d6PGD4u32du8d6.ListMetrics;
import com.bytedance.sdk.commonsdk.biz.proguard.chapterlist.ErrorPageView;
import com.bytedance.sdk.commonsdk.biz.proguard.piracy.PiratedBookRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.ChapterLoadCallback2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.DurationLogger;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.ErrorPageRetryHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.HideLoadingTask;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.HideViewRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.PageRepaintCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.PositionToPageTask;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.ReaderTextUpdater;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.ReaderTouchListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.RetryLoadCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.ShowBannerTask;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.ShowLoadingTask;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ReadProgressHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.LoadingOverlay;
import com.bytedance.sdk.commonsdk.biz.proguard.reading.ContentCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reading.TextRenderEngine;
import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.reader.model.ChapterItem;
import app.reader.model.book.page.ChapterState;
import app.reader.scroll.ChapterList;
import app.reader.scroll.FooterState;
import app.reader.scroll.ReaderEndlessScrollListener;
import app.reader.scroll.ReaderScrollListener;
import app.reader.scroll.UpdateAction;
import app.reader.scroll.VisibleChapterPreloader;
import app.reader.ui.page.view.LitePageState;

/**
 * The scrolling reader: the pages of consecutive chapters in one vertical list
 * ({@link ChapterList}) under a header with the current chapter's title, loading the chapter
 * before or after when the list reaches an end, with a loading row and an error page.
 * The static accessors are how the reader's tasks and listeners reach its state.
 */
public class LiteReaderView extends FrameLayout {
    /** Error page kinds ({@link ShowBannerTask}), as the error page's error bits. */
    public static final int ERROR_LOAD = 1;
    public static final int ERROR_BOOK_INVALID = 2;
    public static final int ERROR_CHAPTER_MISSING = 4;

    private static final Map<String, WeakReference<LiteReaderView>> VIEWS = new ConcurrentHashMap<>();

    /** When the list last scrolled, and when the last scroll was reported. */
    public static long lastScrollTime;
    public static long lastScrollReportTime;

    /** Marker interfaces of the screen's listeners. */
    public interface ReaderCallback {
    }

    public interface ViewListener {
    }

    public interface ActionListener {
    }

    public interface PageChangeListener {
        void onError(int code, String message);

        void onPageChanged(int chapterIndex, int pageIndex);
    }

    public final String readerKey = "LiteReaderView@" + System.identityHashCode(this);
    private final ChapterList chapterList = new ChapterList();
    private final GestureClickRecyclerView recyclerView;
    private final LinearLayout header;
    private final TextView titleView;
    private final TextView subtitleView;
    private final RelativeLayout loadingContainer;
    private final ReaderScrollListener scrollListener;
    private final ReaderEndlessScrollListener endlessListener;
    /** The endless-scroll listener, as the touch tasks name it. */
    public final ReaderEndlessScrollListener scrollCallback;
    private ListMetrics listMetrics = new ListMetrics();
    private ReadProgressHolder progressHolder;
    private ErrorPageView errorPageView;
    private LoadingOverlay loadingOverlay;
    private LoadingAnimView loadingView;
    private ChapterItem headerItem;
    private ChapterItem currentItem;
    private Object headerListener;
    private Object readerListener;
    private PageChangeListener pageChangeListener;
    private boolean loadingUp;
    private boolean loadingMore;
    private long loadUpTime;
    private long loadMoreTime;
    private boolean upEnabled = true;
    private boolean headerFromTop;
    private boolean nightMode;
    private boolean refreshing;
    private boolean refreshPending;
    private boolean bookEnd;
    private boolean loadingChapter;
    private int headerOffset;
    private int touchAction = -1;
    private int lastTouchAction = -1;
    private float downX;
    private float downY;
    private float moveDistanceX;
    private float moveDistanceY;
    private int moveCount;

    public LiteReaderView(Context context) {
        this(context, null);
    }

    public LiteReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new GestureClickRecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(chapterList);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        subtitleView = new TextView(context);
        header.addView(titleView);
        header.addView(subtitleView);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadingContainer = new RelativeLayout(context);
        loadingContainer.setId(R.id.layoutLoadingContainer);
        loadingContainer.setVisibility(View.GONE);
        addView(loadingContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollListener = new ReaderScrollListener(this);
        endlessListener = new ReaderEndlessScrollListener(this);
        scrollCallback = endlessListener;
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(endlessListener);
        recyclerView.addOnScrollListener(new VisibleChapterPreloader(this));
        recyclerView.setOnTouchListener(new ReaderTouchListener(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        VIEWS.put(readerKey, new WeakReference<>(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        VIEWS.remove(readerKey);
        chapterList.d = true;
        super.onDetachedFromWindow();
    }

    /** The reader view registered under the key, while it is attached. */
    public static LiteReaderView getByReaderKey(Object key) {
        WeakReference<LiteReaderView> ref = key == null ? null : VIEWS.get(String.valueOf(key));
        return ref == null ? null : ref.get();
    }

    public void setPageChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setReaderListener(Object listener) {
        readerListener = listener;
    }

    public void setNightMode(boolean night) {
        nightMode = night;
        if (errorPageView != null) {
            errorPageView.setNightMode(night);
        }
    }

    /** Whether the end of the book was reached (no chapter after the last one). */
    public void setBookEnd(boolean end) {
        bookEnd = end;
    }

    // ---- instance calls of the tasks ----

    /** Whether the reader may show the book's end row. */
    public boolean canShowBookEnd() {
        return !loadingMore;
    }

    /** Shows the book's end: the loading row goes away. */
    public void showBookEnd() {
        bookEnd = true;
        chapterList.setFooterState(FooterState.remove);
    }

    /** Whether the last chapter of the book is in the list. */
    public boolean isBookEnd() {
        return bookEnd;
    }

    /** A chapter before the first could not be loaded: the top row shows the error. */
    public void onLoadUpFailed() {
        chapterList.a(UpdateAction.remove);
        post(new ShowBannerTask(this, ERROR_LOAD));
    }

    /** The chapter of the row at the top of the list. */
    public ChapterItem getTopChapter() {
        ChapterItem top = chapterList.a(recyclerView);
        return top != null ? top : currentItem;
    }

    public ChapterItem getCurrentChapter() {
        return getTopChapter();
    }

    /** The chapter id (cid) being read, or -1. */
    public int getCurrentChapterId() {
        ChapterItem chapter = getTopChapter();
        return chapter == null ? -1 : chapter.cid;
    }

    /** Shows the page of the chapter being read with the index. */
    public void showCurrentChapterPage(int pageIndex) {
        ChapterItem current = currentItem;
        showPage(this, current == null ? Math.max(0, chapterList.currentChapterIndex) : current.chapterIndex, pageIndex);
    }

    /** The row at the top of the list. */
    public int getCurrentPageIndex() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        return manager instanceof LinearLayoutManager
                ? ((LinearLayoutManager) manager).findFirstVisibleItemPosition() : 0;
    }

    /** Shows the rows from start (end is the last row the caller wants in view). */
    public void navigateTo(int start, int end) {
        if (start >= 0 && start < chapterList.getItemCount()) {
            scrollToRow(this, start);
        }
    }

    /**
     * Opens the chapter (from the menu's progress bar or catalog): a chapter in the list is shown
     * at once, another one is loaded first ({@code position} is where in it to start).
     */
    public void loadPage(int chapterIndex, String position, LitePageState pageState, int entrance,
                         Object extra, int type) {
        if (pageState != null) {
            pageState.chapterIndex = chapterIndex;
        }
        if (chapterList.containsChapter(chapterIndex)) {
            showPage(this, chapterIndex, 0);
            showChapter(chapterIndex);
            return;
        }
        chapterList.setData(null);
        loadChapterData(this, chapterIndex, new PageRepaintCallback(this), entrance, position);
        showChapter(chapterIndex);
    }

    /** Hides the error page. */
    public void hideErrorPage() {
        post(new HideViewRunnable(this));
    }

    /** Loads a chapter again from the start. */
    public void reloadChapter(int chapterIndex) {
        loadChapterData(this, chapterIndex, new PageRepaintCallback(this), 0, null);
    }

    public void showChapter(int chapterIndex) {
        currentItem = null;
        for (ChapterItem row : chapterList.items) {
            if (row != null && row.chapterIndex == chapterIndex) {
                currentItem = row;
                break;
            }
        }
        post(new ReaderTextUpdater(this, chapterIndex));
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(chapterIndex, currentItem == null ? 0 : currentItem.pageIndex);
        }
    }

    public void showLoading() {
        post(new ShowLoadingTask(this));
    }

    public void hideLoadingView() {
        post(new HideLoadingTask(this));
    }

    /** The loading toast ran out: loading ends and the error page offers a retry. */
    public void onToastTimeout() {
        hideLoadingView();
        if (loadingChapter) {
            loadingChapter = false;
            post(new ShowBannerTask(this, ERROR_LOAD));
        }
    }

    /** Redraws the header for the row now on top. */
    public void updateView() {
        headerItem = chapterList.a(recyclerView);
        post(new ReaderTextUpdater(this, -1));
    }

    // ---- state accessors ----

    public static long getLoadUpTime(LiteReaderView v) {
        return v.loadUpTime;
    }

    public static void setLoadingUp(LiteReaderView v, boolean loading) {
        v.loadingUp = loading;
    }

    public static boolean isLoadingUp(LiteReaderView v) {
        return v.loadingUp;
    }

    /** Whether chapters before the first may be loaded. */
    public static boolean isLoadUpEnabled(LiteReaderView v) {
        return v.upEnabled;
    }

    public static ChapterList SOuDkŃSOuDkณŃ(LiteReaderView v) {
        return v.chapterList;
    }

    public static void setLoadUpTime(LiteReaderView v, long time) {
        v.loadUpTime = time;
    }

    /** Shows the loading row at the top. */
    public static void showLoadUpRow(LiteReaderView v) {
        v.chapterList.a(UpdateAction.add);
    }

    public static void NqbT4ĳNqbT4ୀĳ(LiteReaderView v, int chapterIndex, ContentCallback callback, int entrance, String lastPositionInfo) {
        loadChapterData(v, chapterIndex, callback, entrance, lastPositionInfo);
    }

    public static long getLoadMoreTime(LiteReaderView v) {
        return v.loadMoreTime;
    }

    public static void GLB55ĿGLB55ऎĿ(LiteReaderView v, boolean loading) {
        v.loadingMore = loading;
    }

    public static boolean isLoadingMore(LiteReaderView v) {
        return v.loadingMore;
    }

    public static void setLoadMoreTime(LiteReaderView v, long time) {
        v.loadMoreTime = time;
    }

    /** Shows the loading row at the bottom. */
    public static void showLoadMoreRow(LiteReaderView v) {
        v.chapterList.setFooterState(FooterState.loading);
    }

    public static ListMetrics getListMetrics(LiteReaderView v) {
        return v.listMetrics;
    }

    public static void setListMetrics(LiteReaderView v, ListMetrics metrics) {
        v.listMetrics = metrics;
    }

    public static ListMetrics getScrollState(LiteReaderView v) {
        return v.listMetrics;
    }

    public static ListMetrics getPageMetrics(LiteReaderView v) {
        return v.listMetrics;
    }

    public static GestureClickRecyclerView getGestureRecyclerView(LiteReaderView v) {
        return v.recyclerView;
    }

    public static RecyclerView getRecyclerView(LiteReaderView v) {
        return v.recyclerView;
    }

    public static View getContentView(LiteReaderView v) {
        return v.recyclerView;
    }

    /** The screen's listener for scroll changes (the activity's). */
    public static Object getReaderListener(LiteReaderView v) {
        return v.readerListener;
    }

    /** Builds the pages of the chapter after a row that ends its chapter, ahead of reading. */
    public static void preloadNextChapter(LiteReaderView v, ChapterItem item) {
        if (item == null || !item.isChapterEnd() || v.chapterList.containsChapter(item.chapterIndex + 1)) {
            return;
        }
        TextRenderEngine.getInstance().buildChapterTextPages(
                TextPageView.createStyledText(new Canvas(), v.getContext()), item.chapterIndex + 1, null);
    }

    public static TextView getTitleView(LiteReaderView v) {
        return v.titleView;
    }

    public static TextView getTextView(LiteReaderView v) {
        return v.titleView;
    }

    public static TextView getSubtitleView(LiteReaderView v) {
        return v.subtitleView;
    }

    public static View getHeader(LiteReaderView v) {
        return v.header;
    }

    /** Whether the header follows the row at the top of the list rather than the chapter read. */
    public static boolean isHeaderFromTop(LiteReaderView v) {
        return v.headerFromTop;
    }

    public static void setHeaderFromTop(LiteReaderView v, boolean fromTop) {
        v.headerFromTop = fromTop;
    }

    /** The row the header shows. */
    public static ChapterItem getHeaderItem(LiteReaderView v) {
        return v.headerItem;
    }

    /** The chapter being read. */
    public static ChapterItem getCurrentItem(LiteReaderView v) {
        return v.currentItem;
    }

    public static ChapterItem getReadPosition(LiteReaderView v) {
        return v.currentItem != null ? v.currentItem : new ChapterItem();
    }

    public static void setCurrentItem(LiteReaderView v, ChapterItem item) {
        v.currentItem = item;
    }

    /** The header's listener for chapter info (a text callback when it shows one). */
    public static Object getHeaderListener(LiteReaderView v) {
        return v.headerListener;
    }

    public static void setHeaderListener(LiteReaderView v, Object listener) {
        v.headerListener = listener;
    }

    /** A tap on the header's chapter info: opens the chapter it names. */
    public static void onHeaderChapterClick(LiteReaderView v, String chapterId, String text) {
        ChapterItem item = v.chapterList.findItemById(chapterId);
        if (item != null) {
            scrollToRow(v, v.chapterList.positionOf(item));
        }
    }

    /** The chapter list was replaced: shows the chapter again. */
    public static void onChapterListReplaced(LiteReaderView v, int index, String title) {
        v.titleView.setText(title);
        v.showChapter(index);
    }

    /** Shows the row at the position (posted after layout). */
    public static void postScrollToRow(LiteReaderView v, int position) {
        v.post(new PositionToPageTask(v, position));
    }

    /** The row position of the chapter's page whose text holds the content, or the chapter's first. */
    public static int findPageRow(LiteReaderView v, int chapterIndex, String content) {
        int first = -1;
        for (int i = 0; i < v.chapterList.items.size(); i++) {
            ChapterItem row = v.chapterList.items.get(i);
            if (row == null || row.chapterIndex != chapterIndex) {
                continue;
            }
            if (first < 0) {
                first = i;
            }
            if (content != null && row.content != null && row.content.contains(content)) {
                return i;
            }
        }
        return first;
    }

    public static void scrollToRow(LiteReaderView v, int position) {
        RecyclerView.LayoutManager manager = v.recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            v.recyclerView.scrollToPosition(position);
        }
        v.currentItem = v.chapterList.getItem(position);
    }

    public static ReaderScrollListener getScrollListener(LiteReaderView v) {
        return v.scrollListener;
    }

    /** How far the header covers the list. */
    public static int updateHeaderOffset(LiteReaderView v) {
        return v.headerOffset = v.header.getHeight();
    }

    /** Header from the top row: it is updated now. */
    public static void refreshHeaderFromTopRow(LiteReaderView v) {
        v.updateView();
    }

    /** Header from the chapter read: it shows that chapter again. */
    public static void refreshHeaderFromChapter(LiteReaderView v) {
        v.post(new ReaderTextUpdater(v, -1));
    }

    /** Redraws the rows shown. */
    public static void refreshRows(LiteReaderView v) {
        v.chapterList.notifyDataSetChanged();
    }

    public static ErrorPageView getErrorPageView(LiteReaderView v) {
        return v.errorPageView;
    }

    public static void setErrorPageView(LiteReaderView v, ErrorPageView view) {
        v.errorPageView = view;
    }

    public static boolean isNightMode(LiteReaderView v) {
        return v.nightMode;
    }

    /** Retry from the error page: loads the chapter read again. */
    public static void retryFromErrorPage(LiteReaderView v) {
        v.post(new HideViewRunnable(v));
        ChapterItem item = v.currentItem;
        if (item == null) {
            item = new ChapterItem();
            item.chapterIndex = Math.max(0, v.chapterList.currentChapterIndex);
            item.state = ChapterState.Failed_Data;
        }
        new ErrorPageRetryHandler(v).handlePageLoadError(item, item.chapterIndex);
    }

    public static Context getHostContext(LiteReaderView v) {
        return v.getContext();
    }

    /**
     * The reader screen hosting the view (read as the host context typed as its screen: it goes to
     * the network check as getHostContext does, and takes the error page's refresh and the page
     * reset), or null when the view sits in another context.
     */
    public static LiteReaderActivity getReaderActivity(LiteReaderView v) {
        Context context = v.getContext();
        return context instanceof LiteReaderActivity ? (LiteReaderActivity) context : null;
    }

    /**
     * Fetches the chapter (entrance says from where it was asked for), then builds its pages and
     * hands them to the callback ({@link ChapterLoadCallback2}).
     */
    public static void loadChapterData(LiteReaderView v, int chapterIndex, ContentCallback callback, int entrance, String lastPositionInfo) {
        v.loadingChapter = true;
        DurationLogger.logStart("loadPiratedChapter");
        PiratedBookRepository.getInstance().loadPiratedChapter(chapterIndex,
                new ChapterLoadCallback2(v, chapterIndex, callback), entrance, lastPositionInfo);
    }

    public static ChapterList getPageAdapter(LiteReaderView v) {
        return v.chapterList;
    }

    public static ChapterList getAdapter(LiteReaderView v) {
        return v.chapterList;
    }

    public static ChapterList getChapterList(LiteReaderView v) {
        return v.chapterList;
    }

    public static ChapterList getReadProgress(LiteReaderView v) {
        return v.chapterList;
    }

    /** Shows the page of the chapter. */
    public static void showPage(LiteReaderView v, int chapterIndex, int pageIndex) {
        for (int i = 0; i < v.chapterList.items.size(); i++) {
            ChapterItem row = v.chapterList.items.get(i);
            if (row != null && row.chapterIndex == chapterIndex && row.pageIndex == pageIndex) {
                scrollToRow(v, i);
                return;
            }
        }
    }

    public static void ensureLayout(LiteReaderView v) {
        if (v.isLayoutRequested()) {
            v.measure(MeasureSpec.makeMeasureSpec(v.getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(v.getHeight(), MeasureSpec.EXACTLY));
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        }
    }

    public static void clearLoadingFlag(LiteReaderView v) {
        v.loadingChapter = false;
    }

    public static void showChapterMissing(LiteReaderView v, int chapterIndex) {
        v.post(new ShowBannerTask(v, ERROR_CHAPTER_MISSING));
    }

    public static void showBookInvalid(LiteReaderView v, int chapterIndex) {
        v.post(new ShowBannerTask(v, ERROR_BOOK_INVALID));
    }

    public static void showLoadError(LiteReaderView v, int errorCode, int chapterIndex) {
        if (v.pageChangeListener != null) {
            v.pageChangeListener.onError(errorCode, "load chapter " + chapterIndex + " failed");
        }
        v.post(new ShowBannerTask(v, ERROR_LOAD));
    }

    public static LoadingAnimView getLoadingView(LiteReaderView v) {
        return v.loadingView;
    }

    public static void setLoadingView(LiteReaderView v, LoadingAnimView view) {
        v.loadingView = view;
    }

    public static LoadingOverlay getLoadingOverlay(LiteReaderView v) {
        return v.loadingOverlay;
    }

    public static void setLoadingOverlay(LiteReaderView v, LoadingOverlay overlay) {
        v.loadingOverlay = overlay;
    }

    /** Loads the page's chapter again after its error row was tapped. */
    public static void retryLoad(LiteReaderView v, String pageKey, String pageData) {
        for (ChapterItem row : v.chapterList.items) {
            if (row != null && pageKey != null && pageKey.equals(row.pageKey)) {
                loadChapterData(v, row.chapterIndex, new RetryLoadCallback(new ErrorPageRetryHandler(v)), 3, pageData);
                return;
            }
        }
    }

    public static void setLoadingMore(LiteReaderView v, boolean loading) {
        v.loadingMore = loading;
    }

    public static void setRefreshing(LiteReaderView v, boolean refreshing) {
        v.refreshing = refreshing;
    }

    public static boolean isRefreshPending(LiteReaderView v) {
        return v.refreshPending;
    }

    public static void setRefreshPending(LiteReaderView v, boolean pending) {
        v.refreshPending = pending;
    }

    // ---- touch ----

    public static int getTouchAction(LiteReaderView v) {
        return v.touchAction;
    }

    public static void setTouchAction(LiteReaderView v, int action) {
        v.touchAction = action;
    }

    public static void setLastTouchAction(LiteReaderView v, int action) {
        v.lastTouchAction = action;
    }

    public static float getDownX(LiteReaderView v) {
        return v.downX;
    }

    public static void setDownX(LiteReaderView v, float x) {
        v.downX = x;
    }

    public static float getDownY(LiteReaderView v) {
        return v.downY;
    }

    public static void setDownY(LiteReaderView v, float y) {
        v.downY = y;
    }

    public static void setMoveDistanceX(LiteReaderView v, float distance) {
        v.moveDistanceX = distance;
    }

    public static void setMoveDistanceY(LiteReaderView v, float distance) {
        v.moveDistanceY = distance;
    }

    public static float getHorizontalOffset(LiteReaderView v) {
        return v.moveDistanceX;
    }

    public static float getVerticalOffset(LiteReaderView v) {
        return v.moveDistanceY;
    }

    public static int getMoveCount(LiteReaderView v) {
        return v.moveCount;
    }

    public static void setMoveCount(LiteReaderView v, int count) {
        v.moveCount = count;
    }

    public static void incrementMoveCount(LiteReaderView v) {
        v.moveCount++;
    }

    public static ReadProgressHolder getProgressHolder(LiteReaderView v) {
        return v.progressHolder;
    }

    public static void setProgressHolder(LiteReaderView v, ReadProgressHolder holder) {
        v.progressHolder = holder;
        if (holder != null && holder.count == 0) {
            holder.count = v.recyclerView.getMeasuredHeight();
        }
    }

    /** A tap on the list measured against its height. */
    public static void dispatchClick(LiteReaderView v, int height, MotionEvent event) {
        handleTouchEvent(v, height, event);
    }

    /**
     * A tap in the upper third scrolls back a screen, in the lower third forward a screen; a tap
     * in the middle is a click on the reader (the screen shows or hides its menu).
     */
    public static void handleTouchEvent(LiteReaderView v, int height, MotionEvent event) {
        if (height <= 0 || event == null) {
            return;
        }
        int page = height - v.header.getHeight();
        if (event.getY() < height / 3f) {
            v.recyclerView.smoothScrollBy(0, -page);
        } else if (event.getY() > height * 2 / 3f) {
            v.recyclerView.smoothScrollBy(0, page);
        } else {
            v.performClick();
        }
    }

    public static List<ChapterItem> getItems(LiteReaderView v) {
        return v.chapterList.items;
    }
}
