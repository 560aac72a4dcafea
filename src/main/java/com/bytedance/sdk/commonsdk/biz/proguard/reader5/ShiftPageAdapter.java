package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderRefreshTask;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.view.VoiceOfflineState;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.BitmapConfigBase;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderState;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ViewCache;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.AdExposureHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.RewardVideoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderAdController;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailMetrics;
import com.bytedance.sdk.commonsdk.biz.proguard.adlistener.ExpressAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.novel7.NovelInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.textutil.StringHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.readerperf.PerformanceUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.TextLayout;
import com.example.novelaarmerge.R;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONObject;

import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskStatus;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

import app.reader.controller.ReaderPresenter;
import app.reader.core.controller.VoicePlayer;
import app.reader.core.controller.VoicePlayerImpl;
import app.reader.model.ChapterItem;
import app.reader.model.book.page.ChapterState;
import app.reader.ui.page.model.LoadStatus;
import reader.core.book.widget.view.animation.BitmapState;
import app.reader.ui.android.library.impl.ReaderApp;

public class ShiftPageAdapter extends BaseAdapter {
    /**
     * Counts bitmaps handed to the widget since renderPage last reset it. This is a different
     * value from AppContextHolder.lastPendingIndex, which isWithinRange and reset use.
     */
    public static AtomicInteger pendingBitmapCount = new AtomicInteger(0);
    /**
     * The empty-chapter layout that getLoadingView last inflated or reused. getPageView and each
     * non-loading row type in getView set it back to null, so it stays set only while the latest
     * row built is a loading row; release drops it as well.
     */
    public RelativeLayout emptyLayout;
    /**
     * The worker that receives JumpRequestTasks. Only startPreloader creates it, and only while
     * the shift reader is active; stopPreloader cancels, interrupts and forgets it. It can
     * therefore be null when requestJump runs, and then nothing is queued.
     */
    public RequestQueueThread preloadThread;
    /**
     * Whether the loading-page show event has already been logged. getView and getPageView clear
     * it for each row they build, and getLoadingView sets it after logging, so repeated passes
     * over one loading row log once.
     */
    public boolean loadingShown;
    /**
     * A NoNetworkCheckTask made on the first getPageView call and kept afterwards, so it stays
     * bound to that call's holder and parent. Each later getPageView removes it from its parent
     * and reposts it five seconds ahead, unless the page bitmap is already ready.
     */
    public Runnable loadingTimeoutTask;
    /**
     * Row and bitmap size in pixels, changed only through setPageSize. Both stay 0 until then, and
     * renderPage needs positive values because Bitmap.createBitmap rejects a zero width or height.
     */
    public int pageHeight;
    public int pageWidth;
    /**
     * Position of the row getView is building at the moment; getAdView reads the row after it to
     * decide ad exposure.
     */
    public int currentPosition;
    /**
     * Set from outside through setLastRecycleTime. requestJump restarts the preload thread only
     * when more than 2000 ms have passed since this time, and while the field is still 0 that
     * holds on every call.
     */
    public long lastRecycleTime;
    /**
     * The rows the list shows. getCount, getItem and getView read it under lock, and after
     * construction only setItems replaces it; insertPage and the ad inserters work on
     * displayedPages instead.
     */
    public CopyOnWriteArrayList<ChapterItem> items;
    /**
     * Maps "chapterIndex:pageIndex" keys to row positions. This class only reads it
     * (setJumpChapter, checkPendingJump, both ad inserters) and clears it (reset, release).
     */
    public ConcurrentHashMap<String, Integer> pageIndexMap;
    /**
     * The working page list in reading order, as insertPage keeps it with isChapterBefore.
     * refreshPages publishes a snapshot of it, and checkPendingJump takes its target page from it
     * by row position.
     */
    public CopyOnWriteArrayList<ChapterItem> displayedPages;
    /**
     * True after stopPreloader and cleared by startPreloader; release calls stopPreloader only
     * while it is false.
     */
    public boolean stopped;
    /**
     * Guards items and pageIndexMap in release, getCount, getItem and hasNoItems, and serialises
     * recycle's rendering and bitmap pruning.
     */
    public final Object lock;
    /**
     * True while a text row shows its loading layer; it is cleared once such a row shows a ready
     * bitmap, and by every non-text row type.
     */
    public boolean chapterLoading;
    /**
     * A CountdownHandler. getLoadingView re-arms message 1 one second ahead while
     * ReaderHelper.sShowTipFlag is 0 or more, cancelPendingReload removes that message, and
     * release removes message 0.
     */
    public Handler handler;
    /**
     * The list holder. It supplies the current page index, scrolls to positions, and is asked to
     * requestData, clearCaches and renderPageAt. Every use checks it for null except the immediate
     * scroll in setJumpChapter.
     */
    public AppContextHolder listener;
    /**
     * The chapter and page key to return to. The constructor seeds them from the reader view,
     * syncChapterInfo updates them, and reset(-1, ...) jumps back to them. currentChapterIndex
     * also feeds insertPage's refresh rule, ensureLoaded's pay-chapter load, and isWithinRange
     * when there is no holder.
     */
    public int currentChapterIndex;
    public String currentSource;
    /**
     * Rendered page bitmaps keyed by the page's end cursor; a bitmap is shown only when
     * bitmapStates marks the same key ready. After release it stays null until setBitmapCache
     * supplies a map, because no method here re-creates it.
     */
    public ConcurrentHashMap<Chapter, Bitmap> bitmapCache;
    public ConcurrentHashMap<Chapter, BitmapState> bitmapStates;
    /**
     * Chapters for which an empty placeholder page was inserted. insertPage adds an entry only
     * while the list is empty, so it holds at most one chapter. The entry is dropped when
     * insertPage removes that chapter's placeholder page.
     */
    public CopyOnWriteArrayList<Integer> requestedChapterIndexes;
    /**
     * Chapters that already have a Failed_Pay page (this queue) or a Failed_Data page (the next
     * one) in displayedPages, so each failure page is added once. insertPage removes a marker when
     * it removes that chapter's failure page.
     */
    public ConcurrentLinkedQueue<Integer> failedPayIndexes;
    public ConcurrentLinkedQueue<Integer> failedDataIndexes;
    /**
     * Chapters with at least one laid-out page. refreshPages rebuilds it from pages with a
     * non-empty end cursor and loadPageContent extends it, so a chapter can appear once per page.
     * ensureLoaded treats any listed chapter as done.
     */
    public CopyOnWriteArrayList<Integer> readyIndexes;
    /**
     * Holds at most one "chapter:paragraph" key waiting for its row to appear, as setJumpChapter
     * clears the map before every put. checkPendingJump and insertPage read only its first key.
     */
    public ConcurrentHashMap<String, Boolean> pendingJump;
    /**
     * Set while an ad page is still to come after (or before) the current chapter's pages; the
     * list holder requests no neighbour chapter meanwhile. Nothing in the list reader sets them yet.
     */
    public boolean adAfterPending;
    public boolean adBeforePending;

    /**
     * Creates the collections, seeds the current chapter and page key from the presenter's reader
     * view, and starts the preload thread when the shift reader is active. Without a presenter,
     * reader view or current chapter, currentChapterIndex keeps 0 and currentSource keeps null.
     */
    public ShiftPageAdapter(AppContextHolder listener2) {
        this.items = new CopyOnWriteArrayList<>();
        this.pageIndexMap = new ConcurrentHashMap<>();
        this.displayedPages = new CopyOnWriteArrayList<>();
        this.stopped = false;
        this.lock = new Object();
        this.chapterLoading = true;
        this.handler = new CountdownHandler(this);
        this.listener = listener2;
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if (presenter != null) {
            TailPageView bookModel = presenter.getReaderView();
            if (bookModel != null) {
                ChapterItem shown = bookModel.getCurrentChapter();
                if (shown != null) {
                    this.currentChapterIndex = shown.chapterIndex;
                }
                this.currentSource = bookModel.getPagePosition();
            }
        }
        this.bitmapCache = new ConcurrentHashMap<>();
        this.bitmapStates = new ConcurrentHashMap<>();
        this.requestedChapterIndexes = new CopyOnWriteArrayList<>();
        this.failedPayIndexes = new ConcurrentLinkedQueue<>();
        this.failedDataIndexes = new ConcurrentLinkedQueue<>();
        this.readyIndexes = new CopyOnWriteArrayList<>();
        this.pendingJump = new ConcurrentHashMap<>();
        startPreloader();
    }

    /**
     * Starts a RequestQueueThread if none is running and clears stopped. When the shift reader is
     * not active it does nothing at all, so stopped and a missing thread stay as they were.
     */
    public void startPreloader() {
        if (AppContextHolder.isShiftReaderActive()) {
            if (this.preloadThread == null) {
                this.preloadThread = new RequestQueueThread(this);
                this.preloadThread.start();
            }
            this.stopped = false;
        }
    }

    /**
     * Returns null when either the presenter or its reader view is missing, so callers must handle
     * null.
     */
    public static ShiftPageModelCache getModelCache() {
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if (presenter == null) {
            return null;
        }
        TailPageView bookModel = presenter.getReaderView();
        if (bookModel == null) {
            return null;
        }
        return bookModel.pageModelCache;
    }

    // Only the current chapter, its neighbours and a pending jump target may add pages.
    public boolean isWithinRange(int targetChapterIndex) {
        // The list holder's current page index takes priority over the stored chapter whenever a
        // holder exists.
        int currentChapter = this.currentChapterIndex;
        if (this.listener != null) {
            currentChapter = this.listener.getCurrentPageIndex();
        }
        // The current chapter and the next one are accepted without further checks. The previous
        // chapter passes only when it equals AppContextHolder.lastPendingIndex, and anything
        // further away is rejected. Example: with current chapter 5, chapters 5 and 6 pass, 4
        // passes only while that field is 4, and 3 or 7 never pass.
        if (targetChapterIndex != currentChapter) {
            int nextChapter = currentChapter + 1;
            if (targetChapterIndex != nextChapter) {
                int previousChapter = currentChapter - 1;
                if (targetChapterIndex >= previousChapter
                        && (targetChapterIndex != previousChapter || targetChapterIndex == AppContextHolder.lastPendingIndex)
                        && targetChapterIndex <= nextChapter) {
                    int jumpChapter = AppContextHolder.lastPendingIndex;
                    if (jumpChapter == -1 || targetChapterIndex == jumpChapter) {
                        return true;
                    }
                }
                ReaderLog.logDebugWithTag("pagescroll", "add fail, abort former chapter data:" + targetChapterIndex + "currentChapterIndex :" + currentChapter);
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only for a page that reports isLast and whose end cursor lies in the final
     * chapter of ReaderHelper's chapter list, so the last page of any earlier chapter gives false.
     * Before checking, it stores the item's last tail entry in ReaderState.tailContainer, whatever
     * the result.
     */
    public final boolean isLastPageInChapter(ChapterItem item) {
        if (item == null) {
            return false;
        }
        if (item.tailList != null && item.tailList.size() > 0) {
            ReaderState.getInstance().tailContainer = item.tailList.get(item.tailList.size() - 1);
        }
        int chapterIndex = item.endCursor.getChapterIndex();
        boolean isChapterLast = false;
        if (chapterIndex == ReaderHelper.getChapterList().chapters.size() - 1) {
            isChapterLast = true;
        }
        if (!item.isLast() || !isChapterLast) {
            return false;
        }
        return true;
    }

    /**
     * Ordering test used by insertPage and the ad placement. A lower chapter always comes first;
     * within one chapter, item1 counts as before item2 when item1's end cursor isAtOrAfter
     * item2's. Example: chapters 3 and 4 give true, 4 and 3 give false, and for two chapter-6
     * pages the cursor test alone decides.
     */
    public boolean isChapterBefore(ChapterItem item1, ChapterItem item2) {
        int c1 = item1.chapterIndex;
        int c2 = item2.chapterIndex;
        if (c1 < c2) {
            return true;
        }
        return c1 <= c2 && item1.endCursor.isAtOrAfter(item2.endCursor);
    }

    /**
     * It locks the adapter object itself, not the lock field. While auto-scroll runs unpaused, any
     * pending jump is dropped instead of resolved. Otherwise it takes the first key "c:p" and
     * scans items for the first row of chapter c whose paragraph number lies from p to p + 19. A
     * match scrolls the holder there, clears the jump and renders the page at that position in
     * displayedPages. Example: key "12:40" matches a chapter-12 row at paragraph 40 to 59, but not
     * one at 39 or 60.
     */
    public final synchronized void checkPendingJump() {
        if (!AutoScrollHelper.scrolling || AutoScrollHelper.scrollPaused) {
            ConcurrentHashMap<String, Boolean> concurrentHashMap = this.pendingJump;
            if (concurrentHashMap != null && concurrentHashMap.size() > 0) {
                Iterator<String> iterator = this.pendingJump.keySet().iterator();
                if (iterator.hasNext()) {
                    String jumpChapterId = iterator.next();
                    String[] split = jumpChapterId.split(":");
                    if (split != null && split.length > 0) {
                        try {
                            int pC = Integer.parseInt(split[0]);
                            // A key without a colon makes split[1] throw; the catch below only
                            // logs it, so the key stays pending for the next call.
                            int pP = Integer.parseInt(split[1]);
                            Iterator<ChapterItem> it = this.items.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                ChapterItem item = it.next();
                                String curId = item.chapterIndex + ":" + item.pageIndex;
                                String[] split2 = curId.split(":");
                                if (split2 != null && split2.length > 0) {
                                    int c2 = Integer.parseInt(split2[0]);
                                    int p2 = Integer.parseInt(split2[1]);
                                    // The row's own pageIndex is the fallback; once a book is
                                    // open, its end cursor's paragraph number is compared instead.
                                    if (ReaderHolder.presenter instanceof ReaderPresenter && ((ReaderPresenter) ReaderHolder.presenter).isBookOpened && item.endCursor != null) {
                                        p2 = item.endCursor.getParagraphIndex();
                                    }
                                    int diff = pP - p2;
                                    if (pC == c2 && diff <= 0 && Math.abs(diff) < 20) {
                                        // A row missing from pageIndexMap unboxes null here; the
                                        // exception ends the scan through the catch below, and the
                                        // jump stays pending.
                                        int pageIndex = this.pageIndexMap.get(curId).intValue();
                                        // Without a holder the scan moves on to later rows and the
                                        // jump stays pending.
                                        if (this.listener != null) {
                                            this.listener.scrollToPosition(pageIndex);
                                            this.pendingJump.remove(jumpChapterId);
                                            this.pendingJump.clear();
                                            renderPage(this.displayedPages.get(pageIndex));
                                            return;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ReaderLog.logErrorWithTag("ShiftPageViewController",
                                    StringHelper.newStringBuilder("jump error").append(e.getMessage()).toString());
                        }
                    }
                }
            }
        } else {
            this.pendingJump.clear();
        }
    }

    /**
     * Adds a Failed_Data page for the item's chapter once; while the chapter is already marked,
     * later calls do nothing. The marker is added after the insert, so insertPage does not look
     * for an earlier Failed_Data page of this chapter. The index argument is passed on, but
     * insertPage reads it only for empty placeholders.
     */
    public final void markFailedData(ChapterItem item, int i) {
        if (!this.failedDataIndexes.contains(Integer.valueOf(item.chapterIndex))) {
            item.state = ChapterState.Failed_Data;
            insertPage(item, false, i);
            this.failedDataIndexes.add(Integer.valueOf(item.chapterIndex));
        }
    }

    /**
     * When AdExposureHelper.shouldExposeAt allows the chapter, inserts one AD page right after the
     * chapter's last page and republishes. The scan picks the first page of the chapter whose next
     * row is missing or belongs to the next chapter. Example: rows of chapters [5, 5, 5, 6] with
     * chapterIndex 5 pick row 2 and put the ad at row 3. If an AD page already closes the chapter,
     * the scan lands on it and the state check adds no second ad; if no page qualifies, nothing is
     * added.
     */
    public final void prefetchNextPages(int chapterIndex) {
        if (!AdExposureHelper.shouldExposeAt(chapterIndex)) {
            return;
        }
        CopyOnWriteArrayList<ChapterItem> copyOnWriteArrayList = this.displayedPages;
        if (copyOnWriteArrayList != null && copyOnWriteArrayList.size() != 0) {
            CopyOnWriteArrayList<ChapterItem> copyOnWriteArrayList2 = this.displayedPages;
            ChapterItem lastPage = null;
            if (copyOnWriteArrayList2 != null && copyOnWriteArrayList2.size() != 0) {
                int i = 0;
                while (true) {
                    if (i >= this.displayedPages.size()) {
                        break;
                    }
                    ChapterItem pageItem = this.displayedPages.get(i);
                    if (pageItem.chapterIndex == chapterIndex) {
                        ChapterItem nextItem = null;
                        if (i + 1 < this.displayedPages.size()) {
                            nextItem = this.displayedPages.get(i + 1);
                        }
                        if (nextItem == null || nextItem.chapterIndex == chapterIndex + 1) {
                            lastPage = pageItem;
                            break;
                        }
                    }
                    i++;
                }
            }
            ChapterItem item = copyPageItem(lastPage, chapterIndex);
            if (lastPage != null && lastPage.state != ChapterState.AD) {
                int index = this.displayedPages.indexOf(lastPage);
                if (index == this.displayedPages.size() - 1) {
                    this.displayedPages.add(item);
                } else {
                    this.displayedPages.add(index + 1, item);
                }
                refreshPages(false);
            }
        }
    }

    /**
     * Builds an AD-state page for the given chapter, copying both cursors from current when one is
     * given; with null, the new item keeps its default cursors.
     */
    public final ChapterItem copyPageItem(ChapterItem current, int chapter) {
        ChapterItem item = new ChapterItem();
        item.chapterIndex = chapter;
        if (current != null) {
            item.endCursor.moveTo(current.endCursor);
            item.startCursor.moveTo(current.startCursor);
        }
        item.state = ChapterState.AD;
        return item;
    }

    /**
     * Rebuilds readyIndexes from a snapshot of displayedPages, counting pages whose end cursor is
     * non-empty, then posts a ChapterRefreshTask with that snapshot to the FBReader activity's UI
     * thread. Without an activity, only readyIndexes changes. The snapshot is a shallow copy: the
     * task sees the list as it was at the call but shares the page objects.
     */
    public final void refreshPages(boolean isPreload) {
        CopyOnWriteArrayList arrayList = (CopyOnWriteArrayList) this.displayedPages.clone();
        if (this.readyIndexes == null) {
            this.readyIndexes = new CopyOnWriteArrayList<>();
        }
        this.readyIndexes.clear();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ChapterItem item = (ChapterItem) it.next();
            if (!item.endCursor.isEmpty()) {
                this.readyIndexes.add(Integer.valueOf(item.chapterIndex));
            }
        }
        Activity activity = ReaderHelper.getFBReader();
        if (activity != null) {
            activity.runOnUiThread(new ChapterRefreshTask(this, arrayList, isPreload));
        }
    }

    /**
     * Row builder for AD pages. convertView is reused as is when its tag equals item.toString(),
     * the key each new ad view is tagged with. Otherwise the bridge creates an ad view for the
     * chapter's page key; the view is cached in ViewCache, detached from any non-list parent,
     * updated for exposure and filled with an express ad. With no bridge, model cache or item,
     * convertView is returned, or an empty-chapter layout when convertView is null.
     */
    public final View getAdView(View convertView, ViewGroup parent, ChapterItem item) {
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        AdBridge novelAdBridge = ReaderSession.getInstance(parent.getContext()).readerCallback;
        if (convertView != null && item != null && item.toString().equals(convertView.getTag())) {
            return convertView;
        }
        View adView = convertView;
        if (novelAdBridge != null && getModelCache() != null && item != null) {
            ReaderHelper.sendEvent("setCurPageId", item.toString());
            adView = novelAdBridge.createAdView("get_ad_view", ReaderHelper.getPageKey(item.chapterIndex), item.toString());
            adView.setTag(item.toString());
            LruCache<ChapterItem, View> viewCache = ViewCache.getInstance().viewCache;
            if (viewCache != null) {
                viewCache.put(item, adView);
            }
            // A view still attached to another parent makes a list's addViewInLayout throw, so it
            // is detached first; a list parent keeps it.
            ViewGroup viewParent = (ViewGroup) adView.getParent();
            if (viewParent != null && !(viewParent instanceof AdapterView)) {
                ReaderLog.logDebugWithTag("adinside", "removeView convertView = " + adView);
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            // 393216 is ViewGroup.FOCUS_BLOCK_DESCENDANTS, so the ad's child views cannot take
            // focus inside the list row.
            if (adView instanceof ViewGroup) {
                ((ViewGroup) adView).setDescendantFocusability(393216);
            }
            // Only with a positive exposure interval: adEnabled turns false for a chapter that
            // shouldExposeAt rejects. It turns true for an allowed chapter when the row after the
            // current one is missing or in a later chapter, and otherwise keeps its last value.
            // Example: allowed chapter 7 with the next row in chapter 8 enables it; with the next
            // row still in chapter 7 it stays as it was.
            int position = this.currentPosition;
            boolean canShowAd = true;
            ChapterItem nextItem = getItem(position + 1);
            if (AdExposureHelper.exposureInterval > 0) {
                int chapterIndex = item.chapterIndex;
                if (!AdExposureHelper.shouldExposeAt(chapterIndex)) {
                    AdExposureHelper.adEnabled = false;
                } else if (nextItem == null || nextItem.chapterIndex > chapterIndex) {
                    AdExposureHelper.adEnabled = true;
                }
            }
            View adContainer = adView.findViewWithTag("ad_view_container");
            BookInfo mode = ReaderHelper.getReaderMode();
            ExpressAdListener pageController = AppInfo2.mExpressListener;
            if (pageController != null) {
                // The ad request describes the book: novel id, source, chapter name and read
                // duration. When extra parameters exist, it adds isShowFeed "false" and
                // isShowRVAd, the reward-video decision as text.
                NovelInfo novelInfo = new NovelInfo();
                novelInfo.setNovelId(mode.novelId);
                novelInfo.setBookSource(mode.sourceId);
                novelInfo.setChapterName(mode.chapterName);
                novelInfo.setReaderDuration(ReaderHelper.getReadDuration());
                Map extParams = ReaderHelper.getExtraParams();
                if (extParams != null) {
                    extParams.put("isShowFeed", "false");
                    extParams.put("isShowRVAd", "" + RewardVideoManager.getInstance().shouldShowRewardVideo());
                    novelInfo.setExtInfo(extParams);
                }
                // Only a container child that is a ViewGroup gets an ad, and it is emptied first.
                if (adContainer instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) adContainer;
                    vg.removeAllViews();
                    ChapterTailMetrics readerAdHandler = ReaderAdController.getInstance().adHandler;
                    // canShowAd stays true when no handler exists. Otherwise NovelAdUtils
                    // decides, using the chapter index as a string.
                    if (readerAdHandler != null) {
                        String pageKey = TextHelper.concatIntString(item.chapterIndex, "");
                        NovelCoreReaderManagerCallbackImpl.EmptyCallback adHandlerImpl = (NovelCoreReaderManagerCallbackImpl.EmptyCallback) readerAdHandler;
                        canShowAd = NovelAdUtils.isAllowedPage(pageKey);
                    }
                    if (canShowAd) {
                        pageController.removeAd(vg);
                        pageController.attachAd(vg, novelInfo);
                    }
                }
            }
        }
        // Falls back to the empty-chapter layout whenever no ad view exists; the click listener
        // and background are set only when a presenter exists.
        if (adView == null) {
            adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_chapter_empty_layout, null, false);
            if (presenter != null) {
                adView.setOnClickListener(new ChapterClickListener(this, presenter, item));
                adView.setBackgroundColor(presenter.getBackgroundColor());
            }
        }
        ReaderLog.logDebugWithTag("adinside", "return convertView = " + adView);
        return adView;
    }

    /**
     * Fills the empty layout's title, reload button and icon. A host tip (sTipTitle and
     * sTipButtonText both non-empty) wins and is logged as shown. A "%s" in the button text
     * receives the countdown sShowTipFlag, with negative values shown as 0. Example: button text
     * "Retry (%s)" with sShowTipFlag 4 gives "Retry (4)", and with -1 gives "Retry (0)".
     */
    public final void showLoadingHint(View view) {
        if (view == null) {
            return;
        }
        TextView reloadButton = (TextView) view.findViewById(R.id.empty_btn_reload);
        TextView titleView = (TextView) view.findViewById(R.id.detail_title);
        ImageView iconView = (ImageView) view.findViewById(R.id.empty_icon);
        iconView.setVisibility(View.VISIBLE);
        boolean isNightMode = ReaderHelper.isDarkTheme();
        reloadButton.setBackgroundResource(isNightMode ? R.drawable.bdreader_retry_button_background_night
                : R.drawable.bdreader_retry_button_background);
        int iconId;
        if (!TextUtils.isEmpty(ReaderHelper.sTipTitle) && !TextUtils.isEmpty(ReaderHelper.sTipButtonText)) {
            ReaderHelper.logTipEvent("show");
            titleView.setText(ReaderHelper.sTipTitle);
            String buttonText = ReaderHelper.sTipButtonText;
            if (buttonText.contains("%s")) {
                int countdown = ReaderHelper.sShowTipFlag;
                buttonText = String.format(buttonText, Integer.valueOf(countdown <= 0 ? 0 : countdown));
            }
            reloadButton.setText(buttonText);
            iconId = isNightMode ? R.drawable.bdreader_error_tip_night : R.drawable.bdreader_error_tip_day;
            // The comparison uses the button text after formatting, against one fixed string. On a
            // match the host is told through the bridge. In landscape, when the presenter's
            // current chapter equals the chapter VoiceOfflineState recorded, that record is reset,
            // and the voice player, unless marked silent, speaks one fixed announcement before the
            // presenter drops it.
            if ("\u524d\u5f80\u4e0b\u7ae0".equals(buttonText)) {
                AdBridge novelAdBridge = ReaderSession.getInstance(view.getContext()).readerCallback;
                if (novelAdBridge != null) {
                    novelAdBridge.sendEvent("NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_SHOW", null);
                }
                ReaderPresenter presenter = ReaderHelper.getCurrentReader();
                if (presenter != null && ReaderHelper.isLandscape()) {
                    int chapterIndex = presenter.getCurrentChapterIndex();
                    VoiceOfflineState offlineState = VoiceOfflineState.INSTANCE;
                    if (chapterIndex == offlineState.chapterIndex) {
                        // The record is cleared first, so the announcement happens once per
                        // recorded chapter even when this view is filled again.
                        offlineState.chapterIndex = -1;
                        VoicePlayer voicePlayer = presenter.voicePlayer;
                        if (voicePlayer != null) {
                            if (!offlineState.silent) {
                                long playId = VoicePlayManager.playId;
                                ((VoicePlayerImpl) voicePlayer)
                                        .speak(",\u56e0\u90e8\u5206\u5185\u5bb9\u4e0d\u7b26\u5408\u56fd\u5bb6\u76f8\u5173\u6cd5\u5f8b\u6cd5\u89c4\u8981\u6c42\uff0c\u672c\u7ae0\u5df2\u4e0b\u67b6\uff0c\u5373\u5c06\u4e3a\u60a8\u6717\u8bfb\u4e0b\u4e00\u7ae0\u672a\u4e0b\u67b6\u5185\u5bb9",
                                                playId);
                            }
                            // The player is detached and the voice chapter reset to -1 whether or
                            // not the announcement was spoken.
                            presenter.voicePlayer = null;
                            presenter.voiceChapterIndex = -1;
                        }
                    }
                }
            }
        } else {
            // Without a custom tip, the data-error text is shown while the network is up,
            // otherwise the default empty-view text.
            titleView.setText(ImageUtils2.isNetworkAvailable(view.getContext())
                    ? ImageUtils2.getErrorMessage("dataError")
                    : view.getContext().getString(R.string.bdreader_emptyview_detail_text));
            iconId = isNightMode ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
            reloadButton.setText(view.getContext().getString(R.string.bdreader_emptyview_reload));
        }
        iconView.setBackgroundResource(iconId);
    }

    /**
     * Row builder for the book-tail thank-you page. Each call first copies the reader view's line
     * height into ReaderState, then drops its thanksView, resets its cache and inflates again, so
     * the view is rebuilt on every call. A new view is tagged with itself, and the show event is
     * logged on both paths that return a view; without a view, convertView is returned as given.
     */
    public final View getBookTailView(View convertView, ViewGroup parent, ChapterItem item) {
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if (presenter != null) {
            TextLayout layout = presenter.getReaderView();
            if (layout != null) {
                ReaderState.getInstance().setLineHeight(layout.getLineHeight());
            }
        }
        ReaderState bookTail = ReaderState.getInstance();
        bookTail.thanksView = null;
        bookTail.resetCache();
        bookTail.ensureThanksViewInflated();
        View rootView = bookTail.thanksView;
        if (convertView != null && convertView.getTag() == rootView) {
            AppInfo2.logEvent("novel", "show", "thankful", "lastpage", "");
            return convertView;
        }
        if (rootView != null) {
            rootView.setTag(rootView);
            AppInfo2.logEvent("novel", "show", "thankful", "lastpage", "");
            convertView = rootView;
        }
        ReaderLog.logDebugWithTag("adinside", "return convertView = " + convertView);
        return convertView;
    }

    /**
     * Row builder for the chapter-end comment page. It returns null when there is no presenter,
     * current book or bridge, and getView turns that into a blank View. The bridge builds the view
     * from a JSON config with gid (the novel id) and cid (the chapter's cid from ImageUtils2); a
     * failed put is only printed. convertView is reused only when its tag is that very view
     * object, and a new view is tagged with itself.
     */
    public final View getChapterEndCommentView(View convertView, ViewGroup parent, ChapterItem item) {
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if (presenter != null) {
            Book book = presenter.currentBook;
            if (book != null) {
                String bookId = book.getNovelId();
                AdBridge novelBridge = ReaderSession.getInstance(parent.getContext()).readerCallback;
                if (novelBridge == null) {
                    return null;
                }
                JSONObject config = new JSONObject();
                try {
                    config.put("gid", bookId);
                    config.put("cid", ImageUtils2.getChapterCid(item.chapterIndex));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                View view = novelBridge.createView("GET_CHAPTER_END_COMMENT_VIEW_FOR_SHIFT", config);
                if (convertView != null && convertView.getTag() == view) {
                    return convertView;
                }
                if (view != null) {
                    view.setTag(view);
                    convertView = view;
                }
                return convertView;
            }
        }
        return null;
    }

    /**
     * Row builder for types 1 to 3 from getItemViewType. The cache's task info for the chapter is
     * marked not paid, or not logged in for type 3, and the bridge builds its pay preview only
     * when that info's retries value equals the item's chapter index. The preview is detached from
     * any non-list parent, tagged with a new PayPreviewHandler and blocked from taking focus.
     * Otherwise an empty-chapter layout with a click handler is inflated; no recycled view is
     * passed in, so each call builds a new view.
     */
    public final View getPayView(ViewGroup parent, ChapterItem item, int type) {
        View view;
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        PayPreviewHandler holder = new PayPreviewHandler(this);
        AdBridge novelAdBridge = ReaderSession.getInstance(parent.getContext()).readerCallback;
        TaskInfo taskInfo;
        if (novelAdBridge != null && getModelCache() != null && item != null && (taskInfo = getModelCache().getTaskInfo(item.chapterIndex)) != null) {
            taskInfo.status = TaskStatus.STATUS_NOT_PAY;
            if (type == 3) {
                taskInfo.status = TaskStatus.STATUS_NOT_LOGIN;
            }
            if (item.chapterIndex == taskInfo.retries) {
                view = novelAdBridge.createPayPreviewView(parent.getContext(), taskInfo);
                ViewGroup viewParent = (ViewGroup) view.getParent();
                if (viewParent != null && !(viewParent instanceof AdapterView)) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            } else {
                view = null;
            }
            if (view != null) {
                view.setTag(holder);
                if (view instanceof ViewGroup) {
                    ((ViewGroup) view).setDescendantFocusability(393216);
                }
            }
        } else {
            view = null;
        }
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_chapter_empty_layout, null, false);
            if (presenter != null) {
                view.setOnClickListener(new PageButtonClickListener(this, presenter, item));
                view.setBackgroundColor(presenter.getBackgroundColor());
            }
        }
        return view;
    }

    /**
     * Row builder for text pages (types 0 and 5). It reuses a PanelHolder-tagged view, or builds a
     * frame holding the page image, a loading layer and a hidden error layer. A page whose bitmap
     * state is ready shows its bitmap at once, with no timeout armed. Otherwise the loading layer
     * shows, type 5 asks the presenter for the chapter, unready pages among the page and its
     * neighbours are rendered, and the no-network check is posted five seconds ahead.
     */
    public final View getPageView(View view, ViewGroup parent, ChapterItem item, int viewType, ChapterItem[] neighborhoods) {
        View convertView;
        PanelHolder holder2;
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        this.emptyLayout = null;
        if (view != null && view.getTag() instanceof PanelHolder) {
            holder2 = (PanelHolder) view.getTag();
            convertView = view;
        } else {
            FrameLayout viewGroup = new FrameLayout(parent.getContext());
            convertView = viewGroup;
            ImageView contentView = new ImageView(parent.getContext());
            contentView.setScaleType(ImageView.ScaleType.FIT_START);
            // -1 is MATCH_PARENT, so the image and both layers fill the frame and stack in the
            // order they are added, the error layer on top.
            viewGroup.addView(contentView, new ViewGroup.LayoutParams(-1, -1));
            LinearLayout loadingView = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_main_loading_layout, null, false);
            LinearLayout errorView = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_chapter_data_error_layout, null, false);
            errorView.setVisibility(View.GONE);
            TextView retryBtn = (TextView) errorView.findViewById(R.id.error_btn_reload);
            if (presenter != null) {
                contentView.setBackgroundColor(presenter.getBackgroundColor());
                loadingView.setBackgroundColor(presenter.getBackgroundColor());
                errorView.setBackgroundColor(presenter.getBackgroundColor());
            }
            viewGroup.addView(loadingView, new ViewGroup.LayoutParams(-1, -1));
            viewGroup.addView(errorView, new ViewGroup.LayoutParams(-1, -1));
            // iconView holds the page image, footerPanel the loading layer, headerPanel the error
            // layer, and titleView the retry button (as the no-network handlers read them).
            holder2 = new PanelHolder(this);
            holder2.iconView = contentView;
            holder2.footerPanel = loadingView;
            holder2.headerPanel = errorView;
            holder2.titleView = retryBtn;
            View closeBtn = loadingView.findViewById(R.id.close);
            closeBtn.setVisibility(View.VISIBLE);
            // Both listeners keep the holder, parent and item of the call that built the frame, so
            // a recycled frame still reports clicks for the page it was first built for.
            closeBtn.setOnClickListener(new NoNetworkClickListener(this, holder2, parent));
            retryBtn.setOnClickListener(new LoadingRetryClickListener(this, holder2, presenter, item, parent));
            viewGroup.setTag(holder2);
        }
        if (this.loadingTimeoutTask == null) {
            this.loadingTimeoutTask = new NoNetworkCheckTask(this, holder2, parent);
        }
        // The timeout is cancelled before the ready check, so a recycled row that now shows a
        // ready bitmap is not flagged by a timer armed for its earlier page.
        parent.removeCallbacks(this.loadingTimeoutTask);
        holder2.headerPanel.setVisibility(View.GONE);
        this.loadingShown = false;
        if (this.requestedChapterIndexes == null) {
            this.requestedChapterIndexes = new CopyOnWriteArrayList<>();
        }
        // After release bitmapCache is null, so every page takes the loading path.
        if (item != null && this.bitmapCache != null) {
            ConcurrentHashMap<Chapter, BitmapState> states = this.bitmapStates;
            if (states != null && states.get(item.endCursor) == BitmapState.ready) {
                holder2.iconView.setImageBitmap(this.bitmapCache.get(item.endCursor));
                holder2.footerPanel.setVisibility(View.GONE);
                this.chapterLoading = false;
                return convertView;
            }
        }
        if (presenter != null) {
            holder2.footerPanel.setBackgroundColor(presenter.getBackgroundColor());
        }
        holder2.footerPanel.setVisibility(View.VISIBLE);
        this.chapterLoading = true;
        if (viewType == 5 && presenter != null && item != null) {
            presenter.loadChapter(item.chapterIndex);
        }
        if (this.bitmapStates == null) {
            this.bitmapStates = new ConcurrentHashMap<>();
        }
        // neighborhoods holds the page, the row before and the row after, with null at the list
        // ends. A page is rendered only when its chapter is in readyIndexes. Example: for row 10
        // with no ready bitmaps, rows 10, 9 and 11 are rendered when their chapters have laid-out
        // pages.
        for (int i = 0; i < neighborhoods.length; i++) {
            if (neighborhoods[i] != null && this.bitmapStates.get(neighborhoods[i].endCursor) != BitmapState.ready && this.readyIndexes.contains(Integer.valueOf(neighborhoods[i].chapterIndex))) {
                renderPage(neighborhoods[i]);
            }
        }
        parent.postDelayed(this.loadingTimeoutTask, 5000L);
        return convertView;
    }

    /**
     * Row builder for type 4 (site error). It always hides the loading part and shows the error
     * part, themed for day or night. The show event is logged only while loadingShown is false.
     * The countdown message is re-armed, and showLoadingHint fills the texts and icon. The reload
     * click handler is attached only when a presenter and an item exist.
     */
    public final View getLoadingView(View convertView, ViewGroup parent, ChapterItem item) {
        ToolbarViews holder;
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        // A convertView not tagged with ToolbarViews is replaced by a newly inflated empty layout.
        if (convertView == null || !(convertView.getTag() instanceof ToolbarViews)) {
            holder = new ToolbarViews(this);
            this.emptyLayout = (RelativeLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_chapter_empty_layout, null, false);
            holder.titleView = (TextView) this.emptyLayout.findViewById(R.id.empty_btn_reload);
            holder.bottomLayout = (LinearLayout) this.emptyLayout.findViewById(R.id.content_loading_view);
            holder.topLayout = (LinearLayout) this.emptyLayout.findViewById(R.id.content_error_view);
            View closeBtn = holder.bottomLayout.findViewById(R.id.close);
            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setOnClickListener(new EmptyStateRetryListener(this, holder, parent));
            this.emptyLayout.setTag(holder);
            convertView = this.emptyLayout;
        } else {
            this.emptyLayout = (RelativeLayout) convertView;
            holder = (ToolbarViews) convertView.getTag();
        }
        holder.bottomLayout.setVisibility(View.GONE);
        this.chapterLoading = false;
        holder.topLayout.setVisibility(View.VISIBLE);
        if (!this.loadingShown) {
            AppInfo2.logEvent("", "show", "reader_loading", "reader_loading_page", "");
        }
        this.loadingShown = true;
        boolean isNightMode = ReaderHelper.isDarkTheme();
        int noNetworkIconId = isNightMode ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
        ((ImageView) holder.topLayout.findViewById(R.id.empty_icon)).setImageResource(noNetworkIconId);
        int textColorId = isNightMode ? R.color.ff999999 : R.color.ff666666;
        ((TextView) holder.topLayout.findViewById(R.id.empty_btn_reload)).setTextColor(parent.getResources().getColor(textColorId));
        int resId = isNightMode ? R.drawable.bdreader_retry_button_background : R.drawable.bdreader_retry_button_background_night;
        holder.topLayout.findViewById(R.id.empty_btn_reload).setBackgroundResource(resId);
        // Removing message 1 before sending it again keeps one countdown message pending, however
        // many loading rows are built.
        this.handler.removeMessages(1);
        if (ReaderHelper.sShowTipFlag >= 0) {
            this.handler.sendEmptyMessageDelayed(1, 1000L);
        }
        showLoadingHint(this.emptyLayout);
        if (!(presenter == null || item == null)) {
            convertView.setBackgroundColor(presenter.getBackgroundColor());
            holder.titleView.setOnClickListener(new EmptyViewClickListener(this, holder, parent, presenter, item));
        }
        return convertView;
    }

    /**
     * A key already in pageIndexMap scrolls the holder there at once and leaves any pending jump
     * as it is; this path needs a non-null holder. An unknown key replaces the pending jump and
     * waits for checkPendingJump once its row exists.
     */
    public void setJumpChapter(String key) {
        if (this.pageIndexMap.get(key) != null) {
            int position = this.pageIndexMap.get(key).intValue();
            this.listener.scrollToPosition(position);
            ReaderLog.logDebugWithTag("ShiftPageViewController", "setJumpChapterIndex jump to " + key + "position in list" + position);
            return;
        }
        this.pendingJump.clear();
        this.pendingJump.put(key, Boolean.TRUE);
    }

    /**
     * Runs only while the shift reader is active and not paused. A real position (chapter other
     * than -1 and a page id other than the chapter start, formatPosition(0, 0, 0)) is recorded
     * through setJumpChapter; a chapter start is not. The preload thread is restarted when more
     * than two seconds have passed since lastRecycleTime, then a JumpRequestTask for the chapter
     * and id is queued. Any exception is swallowed.
     */
    public void requestJump(int chapterIndex, String chapterId) {
        if (AppContextHolder.isShiftReaderActive() && !ReaderHelper.isPaused()) {
            try {
                JumpRequestTask jumpTask = new JumpRequestTask(this, chapterIndex, chapterId);
                if (chapterIndex != -1 && chapterId != null && !TextUtils.equals(chapterId, ShiftPageModelCache.formatPosition(0, 0, 0))) {
                    setJumpChapter(chapterIndex + ":" + chapterId);
                }
                if (System.currentTimeMillis() - this.lastRecycleTime > 2000L && AppContextHolder.isShiftReaderActive()) {
                    stopPreloader();
                    startPreloader();
                }
                RequestQueueThread thread = this.preloadThread;
                if (thread != null) {
                    thread.addRequest(jumpTask);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Drops all bitmaps, failure markers, the placeholder marker, ready chapters, pages, the
     * page-index map and cached ad views, then publishes the empty list. It restarts the preload
     * thread and clears its queue before requesting the jump, so that jump is the only one queued.
     * A chapter of -1 means the stored current position.
     */
    public void reset(int chapterIndex, String chapterId) {
        ConcurrentHashMap<Chapter, BitmapState> states = this.bitmapStates;
        if (states != null) {
            states.clear();
        }
        ConcurrentHashMap<Chapter, Bitmap> cache = this.bitmapCache;
        if (cache != null) {
            cache.clear();
        }
        if (chapterIndex == -1) {
            chapterIndex = this.currentChapterIndex;
            chapterId = this.currentSource;
        }
        if (this.failedPayIndexes != null) {
            this.failedPayIndexes.clear();
        }
        if (this.failedDataIndexes != null) {
            this.failedDataIndexes.clear();
        }
        if (this.requestedChapterIndexes != null) {
            this.requestedChapterIndexes.clear();
        }
        if (this.readyIndexes != null) {
            this.readyIndexes.clear();
        }
        if (this.displayedPages != null) {
            this.displayedPages.clear();
        }
        if (this.pageIndexMap != null) {
            this.pageIndexMap.clear();
        }
        LruCache<ChapterItem, View> viewCache = ViewCache.getInstance().viewCache;
        if (viewCache != null) {
            viewCache.evictAll();
        }
        refreshPages(false);
        startPreloader();
        RequestQueueThread thread = this.preloadThread;
        if (thread != null) {
            thread.clearRequests();
        }
        // The chapter is still -1 here only when the stored current chapter is -1 too; chapter 0
        // is requested then.
        int targetChapterIndex = chapterIndex == -1 ? 0 : chapterIndex;
        // With lastPendingIndex at -1, isWithinRange accepts only the current and next chapter, so
        // pages of the previous chapter are dropped until that field is set again.
        AppContextHolder.lastPendingIndex = -1;
        requestJump(targetChapterIndex, chapterId);
    }

    /**
     * Adds one page to displayedPages and returns its new position, or -1 when the page is
     * refused. A page is refused for a negative chapter, for a placeholder while one is
     * outstanding, or when it fits no gap in the order. A real page first removes its chapter's
     * placeholder and failure pages. A pay failure reports its performance events before any
     * check.
     */
    public int insertPage(ChapterItem item, boolean addEmptyPage, int targetChapterIndex) {
        if (item.state == ChapterState.Failed_Pay) {
            PerformanceUtil.reportReaderStart("listview", "pay");
            PerformanceUtil.reportChapterLoaded(item.chapterIndex);
        }
        if (item.chapterIndex < 0) {
            return -1;
        }
        if (this.requestedChapterIndexes == null) {
            this.requestedChapterIndexes = new CopyOnWriteArrayList<>();
        }
        boolean isUpdated = true;
        // A placeholder (addEmptyPage) is refused when its chapter or any other chapter already
        // has one, so at most one placeholder exists at a time.
        if (addEmptyPage) {
            if (this.requestedChapterIndexes.contains(Integer.valueOf(targetChapterIndex))) {
                return -1;
            }
            if (this.requestedChapterIndexes.size() >= 1) {
                return -1;
            }
            this.requestedChapterIndexes.add(Integer.valueOf(targetChapterIndex));
        } else {
            // A real page removes its chapter's placeholder pages (those with an empty end
            // cursor), together with their bitmap entries and the requested marker, republishing
            // each removal at once.
            if (this.requestedChapterIndexes.contains(Integer.valueOf(item.chapterIndex))) {
                int currentChapterIndex2 = item.chapterIndex;
                if (!(this.requestedChapterIndexes == null || !this.requestedChapterIndexes.contains(Integer.valueOf(currentChapterIndex2)) || this.displayedPages == null)) {
                    for (int i = 0; i < this.displayedPages.size(); i++) {
                        ChapterItem pageItem = this.displayedPages.get(i);
                        if (pageItem.chapterIndex == currentChapterIndex2 && pageItem.endCursor.isEmpty()) {
                            this.displayedPages.remove(pageItem);
                            refreshPages(false);
                            if (!(this.bitmapCache == null || this.bitmapStates == null)) {
                                this.bitmapCache.remove(pageItem.endCursor);
                                this.bitmapStates.remove(pageItem.endCursor);
                            }
                            int k = 0;
                            while (true) {
                                if (k >= this.requestedChapterIndexes.size()) {
                                    break;
                                } else if (this.requestedChapterIndexes.get(k).intValue() == currentChapterIndex2) {
                                    this.requestedChapterIndexes.remove(k);
                                    break;
                                } else {
                                    k++;
                                }
                            }
                        }
                    }
                }
            }
            // When the chapter carries a failure marker, every page of that chapter is removed,
            // and a marker goes only with a page whose state matches it. Removing while iterating
            // works because a CopyOnWriteArrayList iterator walks a fixed snapshot.
            if (this.failedPayIndexes.contains(Integer.valueOf(item.chapterIndex)) || this.failedDataIndexes.contains(Integer.valueOf(item.chapterIndex))) {
                Iterator<ChapterItem> it = this.displayedPages.iterator();
                while (it.hasNext()) {
                    ChapterItem page = it.next();
                    if (page.chapterIndex == item.chapterIndex) {
                        if (page.state == ChapterState.Failed_Pay) {
                            this.failedPayIndexes.remove(Integer.valueOf(item.chapterIndex));
                        } else if (page.state == ChapterState.Failed_Data) {
                            this.failedDataIndexes.remove(Integer.valueOf(item.chapterIndex));
                        }
                        this.displayedPages.remove(page);
                        refreshPages(false);
                    }
                }
            }
        }
        // Example: with pages of chapters [3, 3, 4], a chapter-2 page goes to row 0 and a
        // chapter-5 page is appended. A chapter-3 or chapter-4 page goes into the first gap where
        // isChapterBefore holds on both sides, and a page that fits no gap is not added.
        if (this.displayedPages.size() == 0 || isChapterBefore(item, this.displayedPages.get(0))) {
            this.displayedPages.add(0, item);
        } else if (isChapterBefore(this.displayedPages.get(this.displayedPages.size() - 1), item)) {
            this.displayedPages.add(this.displayedPages.size(), item);
        } else {
            isUpdated = false;
            for (int i2 = 0; i2 < this.displayedPages.size() - 1; i2++) {
                if (isChapterBefore(this.displayedPages.get(i2), item) && isChapterBefore(item, this.displayedPages.get(i2 + 1))) {
                    this.displayedPages.add(i2 + 1, item);
                    isUpdated = true;
                    break;
                }
            }
        }
        int position = -1;
        if (isUpdated) {
            position = this.displayedPages.indexOf(item);
            ReaderLog.logDebugWithTag("ShiftPageViewController",
                    StringHelper.newStringBuilder("add page,chapterIndex: ").append(item.chapterIndex).append("paragraph index: ")
                            .append(item.endCursor.getParagraphIndex()).append("list index:").append(position).toString());
            // Failure pages and placeholders always republish. A ready page republishes unless it
            // belongs to a chapter before currentChapterIndex with a non-empty end cursor, or lies
            // before the pending jump target. Example: with pending key "8:30", page 8:12 stays
            // unpublished, while pages 8:30 and 9:0 publish.
            boolean needRefresh = true;
            if (item.state != ChapterState.Failed_Pay && item.state != ChapterState.Failed_Data && !addEmptyPage) {
                if (item.chapterIndex >= this.currentChapterIndex || item.endCursor == null || item.endCursor.isEmpty()) {
                    if (this.pendingJump != null && this.pendingJump.size() > 0) {
                        Iterator<String> iterator = this.pendingJump.keySet().iterator();
                        if (iterator.hasNext()) {
                            String[] split = iterator.next().split(":");
                            String curId = item.chapterIndex + ":" + item.pageIndex;
                            String[] split2 = curId.split(":");
                            if (split != null && split.length > 0 && split2 != null && split2.length > 0) {
                                try {
                                    int pC = Integer.parseInt(split[0]);
                                    int pP = Integer.parseInt(split[1]);
                                    int c2 = Integer.parseInt(split2[0]);
                                    int p2 = Integer.parseInt(split2[1]);
                                    if (c2 < pC || (c2 == pC && p2 < pP)) {
                                        needRefresh = false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    needRefresh = false;
                }
            }
            if (needRefresh) {
                refreshPages(false);
            }
            // Every page except the failure pages is handed to renderPage, which itself skips
            // empty placeholders while the shift reader is active.
            if (!(item.state == ChapterState.Failed_Pay || item.state == ChapterState.Failed_Data)) {
                renderPage(item);
            }
        }
        return position;
    }

    /**
     * Draws a page into a new pageWidth by pageHeight ARGB_8888 bitmap and hands the item, the
     * bitmap and a PageBitmapTask to the reader widget. Nothing is drawn while the app or its
     * widget is missing, and the "ready" performance event is reported only on the paths that draw
     * nothing. An OutOfMemoryError resets the adapter to the stored position, dropping every
     * bitmap, and requests a garbage collection.
     */
    public final void renderPage(ChapterItem item) {
        ReaderApp app = (ReaderApp) ZLibrary.Instance();
        if (app != null && app.getWidget() != null) {
            ChapterState state = item.state;
            // Pay failures are never drawn. Empty placeholders are not drawn while the shift (list)
            // controller is active.
            if (state != ChapterState.Failed_Pay && (state != ChapterState.Empty
                    || !AppContextHolder.isShiftReaderActive())) {
                ZLAndroidWidget widget = app.getWidget();
                if (!(widget instanceof ZLAndroidWidget)) {
                    return;
                }
                // After more than ten hand-offs the widget is repainted and the count restarts.
                // Example: at a count of 11 the next call repaints and zeroes it, and its own
                // hand-off then makes it 1.
                if (pendingBitmapCount.intValue() > 10) {
                    widget.repaint();
                    pendingBitmapCount.set(0);
                }
                if (this.bitmapStates == null) {
                    this.bitmapStates = new ConcurrentHashMap<>();
                }
                if (this.bitmapStates == null) {
                    this.bitmapStates = new ConcurrentHashMap<>();
                }
                try {
                    long t = System.currentTimeMillis();
                    Bitmap bitmap = Bitmap.createBitmap(this.pageWidth, this.pageHeight, Bitmap.Config.ARGB_8888);
                    ReaderLog.logDebugWithTag("ShiftPageViewController", "createBitmap time: --> " + (System.currentTimeMillis() - t));
                    if (item.endCursor.bookPage != null) {
                        ReaderLog.logDebugWithTag("ShiftPageViewController", "create bitmap, content:" + item.endCursor.bookPage.getElement(0));
                    }
                    pendingBitmapCount.incrementAndGet();
                    widget.EJRMvĜEJRMvࣞĜ(item, bitmap, new PageBitmapTask(this, item, bitmap));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    // The reset passes chapter -1, so reset replaces both the chapter and the
                    // chapter-start id with currentChapterIndex and currentSource.
                    reset(-1, ShiftPageModelCache.formatPosition(0, 0, 0));
                    System.gc();
                }
                return;
            }
        }
        PerformanceUtil.reportReaderStart("listview", "ready");
    }

    /**
     * Runs a PreviewImageUpdater for the page and view on the UI thread; without an FBReader
     * activity the update is dropped.
     */
    public void postPageToUi(ChapterItem item, View pageView) {
        Activity activity = ReaderHelper.getFBReader();
        if (activity != null) {
            activity.runOnUiThread(new PreviewImageUpdater(this, pageView, item));
        }
    }

    /**
     * Tears the adapter down. The bitmap maps and the placeholder, ready and failure collections
     * are emptied and set to null. displayedPages, items and pageIndexMap are emptied under lock
     * but kept, and the list is notified because items changed. Later calls re-create what they
     * need: ensureLoaded the index collections, renderPage and getPageView bitmapStates, and only
     * setBitmapCache the bitmap cache.
     */
    public void release() {
        if (this.bitmapCache != null) {
            this.bitmapCache.clear();
            this.bitmapCache = null;
        }
        if (this.bitmapStates != null) {
            this.bitmapStates.clear();
            this.bitmapStates = null;
        }
        if (this.requestedChapterIndexes != null) {
            this.requestedChapterIndexes.clear();
            this.requestedChapterIndexes = null;
        }
        if (this.readyIndexes != null) {
            this.readyIndexes.clear();
            this.readyIndexes = null;
        }
        synchronized (this.lock) {
            if (this.displayedPages != null) {
                this.displayedPages.clear();
            }
            if (this.items != null) {
                this.items.clear();
                notifyDataSetChanged();
            }
            if (this.pageIndexMap != null) {
                this.pageIndexMap.clear();
            }
        }
        if (this.failedPayIndexes != null) {
            this.failedPayIndexes.clear();
            this.failedPayIndexes = null;
        }
        if (this.failedDataIndexes != null) {
            this.failedDataIndexes.clear();
            this.failedDataIndexes = null;
        }
        if (this.handler != null) {
            this.handler.removeMessages(0);
        }
        if (this.emptyLayout != null) {
            this.emptyLayout = null;
        }
        if (!this.stopped) {
            stopPreloader();
        }
    }

    public static ConcurrentHashMap getPageIndexMap(ShiftPageAdapter shiftPageAdapter) {
        return shiftPageAdapter.pageIndexMap;
    }

    /**
     * Logs the loading-page show event only while loadingShown is false, without setting it;
     * setLoadingShown does that.
     */
    public static void logLoadingShow(ShiftPageAdapter shiftPageAdapter) {
        if (!shiftPageAdapter.loadingShown) {
            AppInfo2.logEvent("", "show", "reader_loading", "reader_loading_page", "");
        }
    }

    public static boolean setLoadingShown(ShiftPageAdapter shiftPageAdapter, boolean z) {
        shiftPageAdapter.loadingShown = z;
        return z;
    }

    public static CopyOnWriteArrayList getItems(ShiftPageAdapter shiftPageAdapter) {
        return shiftPageAdapter.items;
    }

    public static void renderPageFor(ShiftPageAdapter shiftPageAdapter, ChapterItem chapterItem) {
        shiftPageAdapter.renderPage(chapterItem);
    }

    /**
     * Stops the countdown and sets sShowTipFlag to -1, which also keeps getLoadingView from
     * re-arming it.
     */
    public static void cancelPendingReload(ShiftPageAdapter shiftPageAdapter) {
        shiftPageAdapter.handler.removeMessages(1);
        ReaderHelper.sShowTipFlag = -1;
    }

    public static int getCurrentChapterIndex(ShiftPageAdapter shiftPageAdapter) {
        return shiftPageAdapter.currentChapterIndex;
    }

    public static void runPendingJump(ShiftPageAdapter shiftPageAdapter) {
        shiftPageAdapter.checkPendingJump();
    }

    /** The holder that hears when a page bitmap is ready: the list holder (it redraws the frame). */
    public static AppContextHolder getReaderHelper(ShiftPageAdapter shiftPageAdapter) {
        return shiftPageAdapter.listener;
    }

    /** Makes the item's chapter and page the adapter's current position (as saveCurrentPosition). */
    public static void syncChapterInfo(ShiftPageAdapter shiftPageAdapter, ChapterItem item) {
        if (item == null || item.chapterIndex == -1) {
            return;
        }
        shiftPageAdapter.currentChapterIndex = item.chapterIndex;
        shiftPageAdapter.currentSource = item.pageKey;
    }

    /**
     * Ends a list refresh: the pending jump markers are resolved against the page-index map the
     * refresh has just rebuilt.
     */
    public static void finishRefresh(ShiftPageAdapter shiftPageAdapter) {
        shiftPageAdapter.checkPendingJump();
    }

    /**
     * A text page whose loading layer still shows: shows its bitmap once it is ready and hides the
     * layer; otherwise the page is drawn (its bitmap task shows it when done).
     */
    public void updateEmptyView(ChapterItem item, View view) {
        if (item == null || view == null || !(view.getTag() instanceof PanelHolder)) {
            return;
        }
        PanelHolder holder = (PanelHolder) view.getTag();
        if (this.bitmapStates != null && this.bitmapCache != null
                && this.bitmapStates.get(item.endCursor) == BitmapState.ready) {
            holder.iconView.setImageBitmap(this.bitmapCache.get(item.endCursor));
            holder.footerPanel.setVisibility(View.GONE);
            this.chapterLoading = false;
        } else {
            renderPage(item);
        }
    }

    public static AppContextHolder getListener(ShiftPageAdapter shiftPageAdapter) {
        return shiftPageAdapter.listener;
    }

    public static boolean isLastPage(ShiftPageAdapter shiftPageAdapter, ChapterItem chapterItem) {
        return shiftPageAdapter.isLastPageInChapter(chapterItem);
    }

    /**
     * The only way to give the adapter a bitmap cache again after release.
     */
    public static ConcurrentHashMap setBitmapCache(ShiftPageAdapter shiftPageAdapter, ConcurrentHashMap bitmapCache) {
        shiftPageAdapter.bitmapCache = bitmapCache;
        return bitmapCache;
    }

    public static boolean setChapterLoading(ShiftPageAdapter shiftPageAdapter, boolean z) {
        shiftPageAdapter.chapterLoading = z;
        return z;
    }

    public static Handler getHandler(ShiftPageAdapter shiftPageAdapter) {
        return shiftPageAdapter.handler;
    }

    /**
     * Replaces the shown rows without notifying the list.
     */
    public static CopyOnWriteArrayList setItems(ShiftPageAdapter shiftPageAdapter, CopyOnWriteArrayList list) {
        shiftPageAdapter.items = list;
        return list;
    }

    public static int getPageHeight(ShiftPageAdapter shiftPageAdapter) {
        return shiftPageAdapter.pageHeight;
    }

    public static int getCurrentPosition(ShiftPageAdapter shiftPageAdapter) {
        return shiftPageAdapter.currentPosition;
    }

    public static Object getLock(ShiftPageAdapter shiftPageAdapter) {
        return shiftPageAdapter.lock;
    }

    public static ConcurrentHashMap getBitmapCache(ShiftPageAdapter shiftPageAdapter) {
        return shiftPageAdapter.bitmapCache;
    }

    public static String getCurrentSource(ShiftPageAdapter shiftPageAdapter) {
        return shiftPageAdapter.currentSource;
    }

    public static RelativeLayout getEmptyLayout(ShiftPageAdapter shiftPageAdapter) {
        return shiftPageAdapter.emptyLayout;
    }

    /**
     * The time that requestJump compares against before restarting the preload thread.
     */
    public static long setLastRecycleTime(ShiftPageAdapter shiftPageAdapter, long lastRecycleTime) {
        shiftPageAdapter.lastRecycleTime = lastRecycleTime;
        return lastRecycleTime;
    }

    public static ConcurrentHashMap setBitmapStates(ShiftPageAdapter shiftPageAdapter, ConcurrentHashMap map) {
        shiftPageAdapter.bitmapStates = map;
        return map;
    }

    public static boolean isChapterLoading(ShiftPageAdapter shiftPageAdapter) {
        return shiftPageAdapter.chapterLoading;
    }

    public static int getPageWidth(ShiftPageAdapter shiftPageAdapter) {
        return shiftPageAdapter.pageWidth;
    }

    public static ConcurrentHashMap getBitmapStates(ShiftPageAdapter shiftPageAdapter) {
        return shiftPageAdapter.bitmapStates;
    }

    /**
     * Runs a DataSetChangedTask on the UI thread; without an FBReader activity nothing happens.
     */
    public void notifyPageChanged() {
        Activity activity = ReaderHelper.getFBReader();
        if (activity != null) {
            activity.runOnUiThread(new DataSetChangedTask(this));
        }
    }

    public static RelativeLayout setEmptyLayout(ShiftPageAdapter shiftPageAdapter, RelativeLayout relativeLayout) {
        shiftPageAdapter.emptyLayout = relativeLayout;
        return relativeLayout;
    }

    /**
     * Cancels, interrupts and forgets the thread, then sets stopped, even when no thread was
     * running.
     */
    public void stopPreloader() {
        if (this.preloadThread != null) {
            this.preloadThread.cancel();
            this.preloadThread.interrupt();
            this.preloadThread = null;
        }
        this.stopped = true;
    }

    /**
     * Makes sure a chapter (position is a chapter index) has rows. It returns true when the
     * chapter is present or handled, and false when it cannot be. A ReaderRefreshTask is posted on
     * every call, even for a negative position. Pay-gated chapters get a Failed_Pay page first and
     * their text later. Missing or unlocated chapters get an empty placeholder and a load; a data
     * error gets a Failed_Data page; located text is laid out with ad pages. An OutOfMemoryError
     * clears the holder's caches; other exceptions just return false.
     */
    public boolean ensureLoaded(int position, String chapterId) {
        FBReader activity = ReaderHelper.getFBReader();
        if (activity != null) {
            activity.runOnUiThread(new ReaderRefreshTask(activity));
        }
        if (position < 0) {
            return false;
        }
        try {
            if (this.readyIndexes == null) {
                this.readyIndexes = new CopyOnWriteArrayList<>();
            }
            if (this.failedPayIndexes == null) {
                this.failedPayIndexes = new ConcurrentLinkedQueue<>();
            }
            if (this.failedDataIndexes == null) {
                this.failedDataIndexes = new ConcurrentLinkedQueue<>();
            }
            if (this.requestedChapterIndexes == null) {
                this.requestedChapterIndexes = new CopyOnWriteArrayList<>();
            }
            if (this.readyIndexes.contains(Integer.valueOf(position))) {
                return true;
            }
            if (this.items != null) {
                ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
                if (presenter == null) {
                    return false;
                }
                ChapterItem newItem = new ChapterItem();
                newItem.chapterIndex = position;
                // The cache is used unchecked; a null model cache raises an exception that the
                // catch below turns into false.
                ShiftPageModelCache cache = getModelCache();
                int index = cache.findChapterBinary(position);
                // An empty chapterId asks for the chapter start, formatPosition(0, 0, 0).
                Chapter chapter = cache.locateParagraph(position,
                        TextUtils.isEmpty(chapterId) ? ShiftPageModelCache.formatPosition(0, 0, 0) : chapterId);
                TaskInfo info = null;
                // The task info, whose presence marks the chapter as pay-gated, is looked up only
                // when the bridge setting auto_buy is not "1".
                if (!TextUtils.equals(ReaderHelper.readBridgeSetting("auto_buy"), "1")) {
                    info = cache.getTaskInfo(position);
                }
                if (info != null) {
                    // During auto-scroll in the shift reader, the chapter named by the info's
                    // retries value is loaded unless it is the current chapter.
                    if (info.retries != this.currentChapterIndex && AutoScrollHelper.scrolling
                            && AppContextHolder.isShiftReaderActive()) {
                        presenter.loadChapter(info.retries);
                    }
                    // The first call for a chapter only marks it and adds the Failed_Pay page.
                    // Later calls lay out located text, or ask the holder for data and return
                    // false when nothing was located.
                    if (!this.failedPayIndexes.contains(Integer.valueOf(position))) {
                        this.failedPayIndexes.add(Integer.valueOf(position));
                        newItem.state = ChapterState.Failed_Pay;
                        insertPage(newItem, false, position);
                        return true;
                    }
                    if (index != -1 && chapter != null) {
                        loadPageContent(position, newItem, chapter);
                        return true;
                    }
                    if (this.listener != null) {
                        this.listener.requestData();
                    }
                    return false;
                }
                // With no chapter models at all, a placeholder is added unless the chapter already
                // has one, and the chapter is loaded either way.
                if (cache.chapterModels.size() == 0) {
                    if (!this.requestedChapterIndexes.contains(Integer.valueOf(position))) {
                        newItem.state = ChapterState.Empty;
                        if (insertPage(newItem, true, position) != -1) {
                            ReaderLog.logDebugWithTag("ShiftPageViewController", "add empty page" + position);
                        }
                    }
                    ReaderLog.logDebugWithTag("ShiftPageViewController", "request content");
                    presenter.loadChapter(position);
                    return true;
                }
                if (chapter == null && cache.getLoadStatus(position) == LoadStatus.FAILED_NETWORK_DATA_ERROR) {
                    markFailedData(newItem, position);
                    return true;
                }
                // Located text is laid out; then insertAdPageBefore spaces ad pages through the
                // chapter and prefetchNextPages adds one after it.
                if (index != -1 && chapter != null) {
                    loadPageContent(position, newItem, chapter);
                    insertAdPageBefore(position);
                    prefetchNextPages(position);
                    return true;
                }
                ReaderLog.logDebugWithTag("ShiftPageViewController", "empty chapterIndexList:" + Arrays.toString(this.requestedChapterIndexes.toArray()));
                // Nothing is located yet, so a placeholder is tried (insertPage refuses it while
                // another placeholder exists) and the chapter is loaded.
                if (!this.requestedChapterIndexes.contains(Integer.valueOf(position))) {
                    newItem.state = ChapterState.Empty;
                    if (insertPage(newItem, true, position) != -1) {
                        ReaderLog.logDebugWithTag("ShiftPageViewController", "add empty page" + position);
                        ReaderLog.logDebugWithTag("ShiftPageViewController", "request content");
                        presenter.loadChapter(position);
                    }
                }
                presenter.loadChapter(position);
                return true;
            }
            return false;
        } catch (OutOfMemoryError oom) {
            if (this.listener != null) {
                this.listener.clearCaches();
            }
            System.gc();
            oom.printStackTrace();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Lays a chapter out into pages, starting at source. In the shift reader, a chapter outside
     * isWithinRange is dropped. Otherwise the first page starts at source and each further page
     * starts at the previous page's end cursor, until a page ends at the chapter end. Each page is
     * marked Ready and goes through insertPage. Example: a chapter that lays out into three pages
     * makes three insertPage calls and one readyIndexes entry.
     */
    public final void loadPageContent(int position, ChapterItem item, Chapter source) {
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if (presenter == null) {
            return;
        }
        TailPageView widget = presenter.getReaderView();
        // Outside the shift (list) reader, the item is drawn directly instead of being split into
        // pages.
        if (widget != null && AppContextHolder.isShiftReaderActive()) {
            if (!isWithinRange(item.chapterIndex)) {
                return;
            }
            ReaderLog.logDebugWithTag("ShiftPageViewController", "read content success!");
            item.startCursor.moveTo(source);
            widget.prepareItem(item);
            widget.layoutItem(item, item.startCursor, item.endCursor);
            // A page is keyed by where it starts in its chapter: "paragraph:element:0", and the
            // paragraph alone as its index (what pending jumps compare).
            if (!item.startCursor.isEmpty() && getModelCache() != null) {
                item.pageKey = getModelCache().getPositionInfo(item.chapterIndex, item.startCursor);
                item.pageIndex = ShiftPageModelCache.parseFirstField(item.pageKey);
            }
            item.state = ChapterState.Ready;
            int index = insertPage(item, false, item.chapterIndex);
            // The chapter is listed as ready only when its first page was accepted.
            if (index != -1) {
                this.readyIndexes.add(Integer.valueOf(position));
            }
            // Split the remaining chapter text into further pages.
            while (!item.endCursor.isChapterEnd()) {
                // A refused page stops the split, so no page after it is laid out.
                if (index == -1) {
                    break;
                }
                ChapterItem item2 = new ChapterItem();
                item2.chapterIndex = position;
                item2.startCursor.moveTo(item.endCursor);
                widget.prepareItem(item2);
                widget.layoutItem(item2, item2.startCursor, item2.endCursor);
                if (!item2.startCursor.isEmpty() && getModelCache() != null) {
                    item2.pageKey = getModelCache().getPositionInfo(position, item2.startCursor);
                    item2.pageIndex = ShiftPageModelCache.parseFirstField(item2.pageKey);
                }
                item2.state = ChapterState.Ready;
                index = insertPage(item2, false, item2.chapterIndex);
                item = item2;
            }
            return;
        }
        renderPage(item);
    }

    /**
     * Spaces AD pages through the given chapter every getRefreshInterval rows, after telling the
     * bridge the chapter was exposed. The search starts at the chapter's start row from
     * pageIndexMap, or row 0 when that row is unmapped. If an AD page of this chapter is found
     * from there, nothing is added. Otherwise the range runs from the last AD page before the
     * first later-chapter AD page (row 0 if there is none) up to that page or the list end.
     */
    public void insertAdPageBefore(int insertChapter) {
        int[] range;
        // Runs in portrait only, and only for a chapter the host wants an ad in (need_show_ad) with
        // a non-empty page list.
        if (!ReaderHelper.isLandscape() && ReaderHelper.needShowAd(ImageUtils2.getChapterCid(insertChapter)) && this.displayedPages != null && this.displayedPages.size() != 0) {
            AdBridge novelAdBridge = ReaderHelper.getNovelBridge();
            if (novelAdBridge != null) {
                novelAdBridge.onPageExposed(insertChapter);
                int pageIndex = ReaderAdController.getInstance().getRefreshInterval();
                if (pageIndex > 0) {
                    range = null;
                    if (this.displayedPages != null) {
                        int[] range2 = new int[2];
                        String key = insertChapter + ":" + ShiftPageModelCache.formatPosition(0, 0, 0);
                        int position = 0;
                        if (this.pageIndexMap.get(key) != null) {
                            position = this.pageIndexMap.get(key).intValue();
                        }
                        int end = this.displayedPages.size();
                        boolean adAlreadyInserted = false;
                        while (position < this.displayedPages.size()) {
                            ChapterItem item = this.displayedPages.get(position);
                            if (item.chapterIndex == insertChapter && item.state == ChapterState.AD) {
                                adAlreadyInserted = true;
                                break;
                            }
                            if (item.chapterIndex > insertChapter && item.state == ChapterState.AD) {
                                end = position;
                                break;
                            }
                            position++;
                        }
                        if (!adAlreadyInserted) {
                            int start = end - 1;
                            while (start >= 0 && this.displayedPages.get(start).state != ChapterState.AD) {
                                start--;
                            }
                            if (start < 0) {
                                start = 0;
                            }
                            range2[0] = start;
                            range2[1] = end;
                            range = range2;
                        }
                    }
                    if (range != null && range.length == 2) {
                        // Rows of earlier chapters are stepped over, a row of a later chapter ends
                        // the work, and each inserted ad shifts the rows after it. Example: with
                        // interval 3, range 0 to 10 and rows 0 to 9 all in the chapter, ads land
                        // at rows 3, 6 and 9, and the loop stops at 12.
                        for (int i2 = range[0] + pageIndex; i2 < range[1]; i2 += pageIndex) {
                            ChapterItem pageItem = this.displayedPages.get(i2);
                            if (pageItem.chapterIndex <= insertChapter) {
                                if (pageItem.chapterIndex == insertChapter) {
                                    this.displayedPages.add(i2, copyPageItem(pageItem, insertChapter));
                                    refreshPages(false);
                                }
                            } else {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds one AD page after the given chapter, in portrait only, for a chapter the host wants an
     * ad in. The scan picks the first page of the chapter that is directly followed by the next
     * chapter; when there is none, it takes the list's last row, whatever its chapter. The ad goes
     * one past that page's row in pageIndexMap, which must hold the page's key. Nothing is added
     * when the chosen page is already an ad.
     */
    public void insertAdPageAfter(int insertChapter) {
        if (!ReaderHelper.isLandscape() && ReaderHelper.needShowAd(ImageUtils2.getChapterCid(insertChapter))) {
            CopyOnWriteArrayList<ChapterItem> copyOnWriteArrayList = this.displayedPages;
            if (copyOnWriteArrayList != null && copyOnWriteArrayList.size() != 0) {
                CopyOnWriteArrayList<ChapterItem> copyOnWriteArrayList2 = this.displayedPages;
                ChapterItem lastPage = null;
                if (copyOnWriteArrayList2 != null && copyOnWriteArrayList2.size() != 0) {
                    int i = 0;
                    while (i < this.displayedPages.size()) {
                        ChapterItem pageItem = this.displayedPages.get(i);
                        i++;
                        ChapterItem nextItem = null;
                        if (i < this.displayedPages.size()) {
                            nextItem = this.displayedPages.get(i);
                        }
                        if (nextItem == null || (pageItem.chapterIndex == insertChapter && nextItem.chapterIndex == insertChapter + 1)) {
                            lastPage = pageItem;
                            break;
                        }
                    }
                }
                ChapterItem copyPageItem = copyPageItem(lastPage, insertChapter);
                if (lastPage != null && lastPage.state != ChapterState.AD) {
                    this.displayedPages.add(this.pageIndexMap.get(lastPage.chapterIndex + ":" + lastPage.pageIndex).intValue() + 1, copyPageItem);
                    refreshPages(false);
                }
            }
        }
    }

    /**
     * Renders the shown row at position, taken from items rather than displayedPages; an
     * out-of-range position does nothing.
     */
    public void renderItemAt(int position) {
        ChapterItem item = getItem(position);
        if (item != null) {
            renderPage(item);
        }
    }

    /**
     * Non-positive or unchanged sizes are ignored, and bitmaps already rendered keep their old
     * size.
     */
    public void setPageSize(int width, int height) {
        ReaderLog.logDebugWithTag("ZLTextPageAdapter", "width: " + width + " height: " + height);
        if (width > 0 && height > 0 && !(this.pageWidth == width && this.pageHeight == height)) {
            this.pageWidth = width;
            this.pageHeight = height;
        }
    }

    /**
     * Under lock, renders each given page again. It then drops every bitmap entry whose key is
     * not, by identity, the end cursor of one of the given pages. Example: given rows 4, 5 and 6,
     * only their three cursors keep entries. Keys present only in bitmapCache are never visited,
     * and removing while iterating a ConcurrentHashMap key set is allowed.
     */
    public void recycle(ChapterItem[] displayedPages2) {
        synchronized (this.lock) {
            for (ChapterItem page : displayedPages2) {
                if (page != null) {
                    renderPage(page);
                }
            }
            ReaderLog.logDebugWithTag("ShiftPageViewController", "synchronized start -- recycle()");
            if (this.bitmapStates != null && this.bitmapCache != null) {
                for (Chapter chapter : this.bitmapStates.keySet()) {
                    boolean isFound = false;
                    for (ChapterItem page2 : displayedPages2) {
                        if (page2 != null && page2.endCursor == chapter) {
                            isFound = true;
                            break;
                        }
                    }
                    if (!isFound) {
                        this.bitmapStates.remove(chapter);
                        this.bitmapCache.remove(chapter);
                    }
                }
                System.gc();
            }
            ReaderLog.logDebugWithTag("ShiftPageViewController", "synchronized end -- recycle()");
        }
    }

    public boolean hasNoItems() {
        synchronized (this.lock) {
            return this.items == null || getCount() == 0;
        }
    }

    @Override
    public int getCount() {
        synchronized (this.lock) {
            if (this.items != null) {
                return this.items.size();
            }
            return 0;
        }
    }

    /**
     * Returns the chapter of the outstanding placeholder, the only entry insertPage allows, or -1
     * when there is none.
     */
    public int getFirstRequestedChapter() {
        if (this.requestedChapterIndexes == null || this.requestedChapterIndexes.size() == 0) {
            return -1;
        }
        return this.requestedChapterIndexes.get(0).intValue();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Nine types, 0 to 8, as getItemViewType returns them; a ListView requires every view type to
     * be below this count.
     */
    @Override
    public int getViewTypeCount() {
        return 9;
    }

    /**
     * Returns null when items is null or the position is outside 0 to getCount() - 1.
     */
    @Override
    public ChapterItem getItem(int position) {
        synchronized (this.lock) {
            if (this.items == null) {
                return null;
            }
            if (position >= 0 && position < getCount()) {
                return this.items.get(position);
            }
            return null;
        }
    }

    /**
     * The page states AD, BOOK_TAIL_THANKS and CHAPTER_END_COMMENT decide first (types 6, 7 and
     * 8). Otherwise the chapter's load status decides, and a missing item or model cache counts as
     * PREPARING, a normal page.
     */
    @Override
    public int getItemViewType(int position) {
        ChapterItem item = getItem(position);
        ShiftPageModelCache cache = getModelCache();
        LoadStatus kind = LoadStatus.PREPARING;
        if (item != null && cache != null) {
            kind = cache.getLoadStatus(item.chapterIndex);
        }
        if (item != null && item.state == ChapterState.AD) {
            return 6;
        }
        if (item != null && item.state == ChapterState.BOOK_TAIL_THANKS) {
            return 7;
        }
        if (item != null && item.state == ChapterState.CHAPTER_END_COMMENT) {
            return 8;
        }
        // Types 1 and 2 are pay views, 3 the login view (getPayView asks for the login state), 4
        // the loading/error view, 5 a page that also requests its chapter, and 0 a normal page.
        switch (kind) {
            case FAILED_NETWORK_DATA_ERROR:
                return 5;
            case FAILED_NETWORK_SITE_ERROR:
                return 4;
            case FAILED_LOGIN_ERROR:
                return 3;
            case FAILED_PAY_ERROR:
                return 1;
            case FAILED_INTRODUCE_ERROR:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Builds one row: records the position, picks the builder by view type, then sizes the row to
     * pageWidth and a height that depends on the type. Any exception yields a fresh empty-chapter
     * layout instead. After each row, the holder re-renders its current page when its
     * currentPageIndex field is non-zero.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            this.loadingShown = false;
            ChapterItem item = getItem(position);
            int previous = position - 1;
            ChapterItem previousItem = previous < getCount() && previous >= 0 ? getItem(previous) : null;
            int next = position + 1;
            ChapterItem[] neighborhoods = {item, previousItem, next < getCount() && next >= 0 ? getItem(next) : null};
            this.currentPosition = position;
            int itemType = getItemViewType(position);
            ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
            View view;
            switch (itemType) {
                case 1:
                    this.emptyLayout = null;
                    this.chapterLoading = false;
                    ReaderLog.logDebugWithTag("ShiftPageViewController", "pay preview show!");
                    view = getPayView(parent, item, itemType);
                    break;
                case 2:
                    this.emptyLayout = null;
                    this.chapterLoading = false;
                    view = getPayView(parent, item, itemType);
                    break;
                case 3: {
                    this.emptyLayout = null;
                    AdBridge novelAdBridge = ReaderHelper.getNovelBridge();
                    // The login page reloads its chapter once the host reports the user logged in.
                    if ((novelAdBridge != null ? novelAdBridge.isLogin() : false) && item != null) {
                        presenter.loadChapter(item.chapterIndex);
                    }
                    this.chapterLoading = false;
                    view = getPayView(parent, item, itemType);
                    break;
                }
                case 4:
                    this.chapterLoading = false;
                    view = getLoadingView(convertView, parent, item);
                    break;
                // Type 5 asks for its chapter here and then builds a normal page view.
                case 5:
                    if (presenter != null && item != null) {
                        presenter.loadChapter(item.chapterIndex);
                    }
                    // fall through to the regular page view
                default:
                    view = getPageView(convertView, parent, item, itemType, neighborhoods);
                    break;
                case 6:
                    this.emptyLayout = null;
                    view = getAdView(convertView, parent, item);
                    break;
                case 7:
                    this.emptyLayout = null;
                    view = getBookTailView(convertView, parent, item);
                    break;
                case 8:
                    this.emptyLayout = null;
                    view = getChapterEndCommentView(convertView, parent, item);
                    // A null comment view ends the call with a blank View, which skips the sizing
                    // below.
                    if (view == null) {
                        return new View(parent.getContext());
                    }
                    break;
            }
            AbsListView.LayoutParams layoutParams;
            // New params start at pageWidth by pageHeight. So when getMinAdPages gives 0 or less,
            // a new type-0 row gets pageHeight while a reused row keeps its previous height.
            if (view.getLayoutParams() instanceof AbsListView.LayoutParams) {
                layoutParams = (AbsListView.LayoutParams) view.getLayoutParams();
            } else {
                layoutParams = new AbsListView.LayoutParams(this.pageWidth, this.pageHeight);
            }
            layoutParams.width = this.pageWidth;
            int height;
            // Type 0 uses ReaderHelper.getMinAdPages when that is positive, otherwise it keeps the
            // existing height. Ads wrap their content. Tail and comment views take their current
            // height, which is 0 before the first layout. Other types take pageHeight.
            if (itemType != 1 && itemType != 2 && itemType != 3) {
                if (itemType == 0) {
                    height = ReaderHelper.getMinAdPages(item, this.pageHeight);
                    if (height > 0) {
                        layoutParams.height = height;
                    }
                } else {
                    if (itemType == 6) {
                        height = -2;
                    } else if (itemType == 7 || itemType == 8) {
                        height = view.getHeight();
                    } else {
                        height = this.pageHeight;
                    }
                    layoutParams.height = height;
                }
            } else {
                // Pay and login rows ignore pageHeight and take the longer screen side minus twice
                // the reader widget's getPageHeight value, minus the notch height when there is a
                // notch. Example: a 1080 by 2340 screen with a value of 60 gives 2220, and a notch
                // of 80 makes it 2140.
                DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();
                int screenWidth = metrics.widthPixels;
                int screenHeight = metrics.heightPixels;
                ZLAndroidWidget widget = AppContextHolder.getReaderWidget();
                int statusBarHeight = widget != null ? widget.getPageHeight() : 0;
                layoutParams.height = Math.max(screenWidth, screenHeight) - (statusBarHeight * 2);
                Context context = view.getContext();
                if (ReaderHelper.hasNotchInScreen(context)) {
                    layoutParams.height = layoutParams.height - ReaderHelper.getNotchSize(context)[1];
                }
            }
            view.setLayoutParams(layoutParams);
            // The test reads the holder's currentPageIndex field, while renderPageAt receives
            // getCurrentPageIndex().
            if (this.listener != null && this.listener.currentPageIndex != 0) {
                this.listener.renderPageAt(this.listener.getCurrentPageIndex());
            }
            return view;
        } catch (Exception e) {
            ReaderLog.logErrorWithTag("ShiftPageViewController", e.getMessage());
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_chapter_empty_layout, null, false);
        }
    }
}
