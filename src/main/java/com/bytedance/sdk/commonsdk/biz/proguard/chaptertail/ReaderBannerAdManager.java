/*
 * Manages one bottom banner ad for reader pages. It decides for each page whether a banner may
 * show, keeps the banner view (adView) and its bitmap, and drives a display mode:
 * refreshBannerState asks for 0 on an ad-ready page and 3 otherwise. attachBanner stores the view
 * and then calls showBannerAd, scheduleBannerRefresh and canShowBanner, which all read adView.
 * shouldShowBanner is the gate behind isCurrentPageAdReady, setAdState and refreshBannerState. The
 * static bannerLoading flag is set when a placeholder is requested through the bridge and is
 * cleared by release.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.action.ActionMap;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.adlistener.ExpressAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novel7.NovelInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.example.novelaarmerge.R;

import java.util.concurrent.atomic.AtomicBoolean;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import novel.reader.core.model.BookInfo;

import app.reader.controller.ReaderPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;
import app.reader.model.ChapterItem;
import app.reader.model.book.page.ChapterState;
import reader.core.book.view.enums.PageCursor;

public class ReaderBannerAdManager extends AdDisplayController {
    /**
     * Shared by every instance and written by setRefreshInterval. scheduleBannerRefresh converts
     * it to milliseconds and schedules only when it is above zero; for example, 30 gives a 30000
     * ms delay.
     */
    public static int bannerRefreshSeconds;

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built manager.
     * release sets it back to null, so the next getInstance builds a new manager.
     */
    public static volatile ReaderBannerAdManager instance = null;
    /**
     * Set by setRefreshInterval and cleared at the start of scheduleBannerRefresh.
     */
    public volatile boolean refreshPending;
    /** The host's handler of the banner ad (the reader callback's EmptyCallback, set as a reader starts). */
    public ChapterTailMetrics bannerAd;
    /**
     * Posted on adView 500 ms later by scheduleShow and removed from the view by release.
     */
    public Runnable showTask;
    /**
     * Handed to the current reader's scheduler by scheduleBannerRefresh after bannerRefreshSeconds
     * * 1000 ms.
     */
    public Runnable refreshTask;
    /**
     * Static, but each construction replaces it with a fresh false flag, so a new manager starts
     * as not loading.
     */
    public static AtomicBoolean bannerLoading;

    public ReaderBannerAdManager() {
        this.showTask = new HostUpdateRunnable(this);
        this.refreshTask = new ResumeRunnable(this);
        bannerLoading = new AtomicBoolean(false);
    }

    /**
     * Checks run in this order: the host's need_show_ad and legal-banner permission, then a
     * blocked chapter state, then the readiness of an interval-ad page, then the hidden and
     * enabled flags. Last, it needs a positive ad page number together with a Ready, AD or
     * Failed_Data state and an existing adView. Example: a Ready, enabled, visible item with
     * pageNum 2 returns true, and the same item with adView null returns false.
     */
    public final boolean shouldShowBanner(ChapterItem item) {
        AdBridge bridge = ReaderHelper.getNovelBridge();
        // The host answers need_show_ad: free-to-read chapters get no banner.
        boolean isSdkReady = bridge != null
                && ReaderHelper.needShowAd(ImageUtils2.getChapterCid(item.pageIndex));
        if (!isSdkReady) {
            return false;
        }
        if (!ReaderHelper.canShowLegalBanner()) {
            return false;
        }
        // Must be above zero at the final check, otherwise the method returns false.
        int pageNum = ReaderHelper.getAdPageNum(item.pageIndex);
        int pageIndex = item.pageIndex;

        AdBridge novelBridge = ReaderHelper.getNovelBridge();
        if (novelBridge != null && ReaderHelper.needShowAd(ImageUtils2.getChapterCid(pageIndex))) {
            ReaderHelper.getBannerHeight();
        }
        // Used only to decide whether the page must be ready before a banner may show.
        boolean isAdPage = ReaderHelper.shouldShowIntervalAd(pageIndex, ReaderAdController.getInstance().getExposureCount(), false);
        if (item.state == ChapterState.Preparing || item.state == ChapterState.Failed_Login
                || item.state == ChapterState.Failed_Pay) {
            return false;
        }
        if (isAdPage) {
            ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
            // A null presenter does not block. A presenter whose page is not ready blocks the
            // banner unless the controller is ad-tagged.
            if (presenter != null && !presenter.isPageReady() && !ReaderAdController.getInstance().isAdTagged()) {
                return false;
            }
        }
        if (item.hidden) {
            return false;
        }
        if (!item.enabled) {
            return false;
        }
        if (isSdkReady && pageNum > 0) {
            ChapterState state = item.state;
            boolean valid = (state == ChapterState.Ready || state == ChapterState.AD || state == ChapterState.Failed_Data)
                    && this.adView != null;
            if (!valid) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns 0, 1 or 2. It returns 1 when there is no config, no current item or no neighbour, or
     * when the two pages are not both trusted and the neighbour has ads. It returns 0 when the
     * current page and the neighbour in the chosen direction are both trusted. It returns 2 when
     * they are not both trusted and the neighbour's adCount is 0.
     */
    public int findNeighborBannerPage(PageCursor cursor, boolean isNext) {
        TailPageView adConfig = ReaderHelper.getCurrentRunnable();
        if (adConfig == null) {
            return 1;
        }
        ChapterItem current = adConfig.findItem(cursor);
        if (current != null) {
            // In fallback mode (adState2 == 0) the current page's trust comes from the
            // controller's ad tag and the neighbour always counts as trusted. Otherwise the
            // current page uses its enabled flag, and a neighbour uses the ad tag on an
            // interval-ad page or its own enabled flag elsewhere.
            boolean fallback = ReaderAdController.getInstance().adState2 == 0;

            boolean trusted = fallback
                    ? ReaderAdController.getInstance().isAdTagged()
                    : current.enabled;
            if (isNext) {
                ChapterItem next = adConfig.findItem(PageCursor.next);
                if (next != null) {
                    // Example: outside fallback, next is an interval-ad page and the controller is
                    // not tagged, so nextTrusted is false; with next.adCount 0 the method returns
                    // 2.
                    boolean nextTrusted = !fallback
                            ? ReaderHelper.shouldShowIntervalAd(next.pageIndex, ReaderAdController.getInstance().getExposureCount(), false) ? ReaderAdController.getInstance().isAdTagged() : next.enabled
                            : true;
                    if (trusted && nextTrusted) {
                        return 0;
                    }
                    if (next.adCount == 0) {
                        return 2;
                    }
                }
            } else {
                ChapterItem prev = adConfig.findItem(PageCursor.previous);
                if (prev != null) {
                    boolean prevTrusted = !fallback
                            ? ReaderHelper.shouldShowIntervalAd(prev.pageIndex, ReaderAdController.getInstance().getExposureCount(), false) ? ReaderAdController.getInstance().isAdTagged() : prev.enabled
                            : true;
                    if (trusted && prevTrusted) {
                        return 0;
                    }
                    if (prev.adCount == 0) {
                        return 2;
                    }
                }
            }
        }
        return 1;
    }

    /**
     * Works on the shared instance rather than this. It removes a pending showTask from that
     * instance's view, drops the view and clears instance, so getInstance later builds a new
     * manager; the loading flag is reset too.
     */
    public void release() {
        this.adBitmap = null;
        ReaderBannerAdManager readerBannerAdManager = instance;
        if (readerBannerAdManager != null) {
            View view = readerBannerAdManager.adView;
            if (view != null) {
                view.removeCallbacks(instance.showTask);
                instance.adView = null;
            }
            instance = null;
        }
        AtomicBoolean atomicBoolean = bannerLoading;
        if (atomicBoolean != null) {
            atomicBoolean.set(false);
        }
    }

    /**
     * Returns displayMode unchanged while the reader is missing or not in front. Mode 3 is ignored
     * when the host's freezeState setting is "1". Otherwise, outside bitmap mode, it posts
     * AdLayoutHideTask to the UI thread, and then it records 3. Other nonzero modes change
     * nothing. Mode 0 does not assign displayMode here.
     */
    @Override
    public int setAdState(int mode) {
        FBReader reader = ReaderHelper.getFBReader();
        if (reader == null || !reader.isInFront()) {
            return displayMode;
        }
        if (mode != 0) {
            if (mode == 3) {
                String freeze = ReaderHelper.readBridgeSetting("freezeState");
                if (TextUtils.equals("1", freeze)) {
                    return displayMode;
                } else {
                    if (!isModeBitmap()) {
                        reader = ReaderHelper.getFBReader();
                        if (reader != null) {
                            reader.runOnUiThread(new AdLayoutHideTask(this, reader));
                        }
                    }
                    displayMode = 3;
                }
            }
        } else if (AppContextHolder.isPayPreviewEnabled() && ReaderHelper.canShowLegalBanner() || isCurrentPageAdReady()) {
            reloadBannerOnUi();
            AtomicBoolean atomicBoolean2 = bannerLoading;
            // A placeholder is requested only when the flag is null or false, so no second request
            // goes out while the flag stays set.
            if (atomicBoolean2 == null || !atomicBoolean2.get()) {
                showBannerPlaceholder();
            }
        }
        return displayMode;
    }

    public final void showBannerAd() {
        // Views are touched only on the main thread. Other threads repost through adView, and
        // when adView is null nothing happens.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            ExpressAdListener listener = AppInfo2.mExpressListener;
            BookInfo readerMode = ReaderHelper.getReaderMode();
            if (!(listener == null || readerMode == null)) {
                // Describes the current book and chapter, the reading duration and the extra
                // parameters for the listener, which receives them together with the container.
                NovelInfo novelInfo = new NovelInfo();
                novelInfo.setNovelName(readerMode.bookName);
                novelInfo.setChapterName(readerMode.chapterName);
                novelInfo.setNovelId(readerMode.bookId);
                novelInfo.setReaderDuration(ReaderHelper.getReadDuration());
                novelInfo.setExtInfo(ReaderHelper.getExtraParams());
                // Null when adView is null. Otherwise the call also adds the default image if it
                // is missing and sets which children are visible.
                ViewGroup container = ensureAdContainer(this.adView);
                // The banner attaches by default when the handler or the config is missing.
                // Otherwise NovelAdUtils.isAllowedPage decides from the title, which defaults to "".
                boolean shouldAttach = true;
                ChapterTailMetrics adHandler = ReaderAdController.getInstance().adHandler;
                TailPageView state = ReaderHelper.getCurrentRunnable();
                if (adHandler != null && state != null) {
                    String title = TextHelper.getOrDefault(state.getCurrentChapter().title, "");
                    // The handler must be the reader manager callback; the cast fails otherwise.
                    NovelCoreReaderManagerCallbackImpl.EmptyCallback callback = (NovelCoreReaderManagerCallbackImpl.EmptyCallback) adHandler;
                    shouldAttach = NovelAdUtils.isAllowedPage(title);
                }
                if (shouldAttach) {
                    listener.attachAd(container, novelInfo);
                }
            }
        } else if (this.adView != null) {
            this.adView.post(new AttachViewRunnable(this));
        }
    }

    /**
     * Draws the banner onto buffer2x in place and returns that same bitmap. It does nothing when
     * either bitmap is null, the chapter is invalid or there is no widget. Any Throwable is
     * printed and swallowed.
     */
    public static Bitmap drawBottomOverlay(Bitmap buffer2x, Bitmap bannerAdLoaded, ChapterItem chapter) {
        try {
            if (!(buffer2x == null || bannerAdLoaded == null)) {
                if (ReaderHelper.isItemValid(chapter)) {
                    Canvas canvas = new Canvas(buffer2x);
                    SurfaceView widget = ReaderHelper.getReaderWidget();
                    if (widget == null) {
                        return buffer2x;
                    }
                    // Anchors the banner at the widget's bottom edge; for example, a 1920 px
                    // widget and a 150 px banner give top = 1770.
                    int top = widget.getHeight() - bannerAdLoaded.getHeight();
                    if (bannerAdLoaded.getHeight() == 0) {
                        // A zero-height banner is lifted further by the getDimen34 dimension.
                        top -= ReaderHelper.getDimen34();
                    }
                    canvas.drawBitmap(bannerAdLoaded, 0.0f, (float) top, null);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return buffer2x;
    }

    public Bitmap processBitmap(Bitmap buffer2x, PageCursor cursor) {
        TailPageView state = ReaderHelper.getCurrentRunnable();
        if (state == null) {
            return buffer2x;
        }
        ChapterItem page = state.findItem(cursor);
        if (page == null || page.hidden) {
            return buffer2x;
        } else if (!shouldShowBanner(page)) {
            return buffer2x;
        } else {
            return buffer2x;
        }
    }

    /**
     * Writes displayMode directly, skipping the reader and freezeState checks that setAdState
     * applies.
     */
    public final void setBannerState(int displayMode2) {
        displayMode = displayMode2;
    }

    /**
     * Example: a valid, ad-ready page gives mode 0, unless the mode is already zero, in which case
     * it returns early. A valid page that is not ready gives 3, except that Preparing,
     * Failed_Login or Failed_Pay leave the state untouched. An invalid page always gives 3.
     */
    public void refreshBannerState() {
        int mode;
        if (ReaderHelper.isItemValid(ReaderHelper.getCurrentChapterItem())) {
            if (isCurrentPageAdReady()) {
                if (isModeZero()) {
                    return;
                }
                mode = 0;
            } else {
                ChapterState state = ReaderHelper.getCurrentChapterItem().state;
                if (state == ChapterState.Preparing || state == ChapterState.Failed_Login || state == ChapterState.Failed_Pay) {
                    return;
                }
                mode = 3;
            }
        } else {
            mode = 3;
        }
        setAdState(mode);
    }

    /**
     * Needs a reader with a bottom banner layer. It creates adView from the bridge only when none
     * is set, and only keeps a non-null result. When ad-tagged, it draws adBitmap onto the
     * controller's snapshot. The return value depends only on whether adBitmap is non-null, and
     * any error is printed and ignored.
     */
    public boolean canShowBanner() {
        FBReader reader = ReaderHelper.getFBReader();
        if (reader == null) {
            return false;
        }
        if (reader.getBottomBannerLayer() == null) {
            return false;
        }
        try {
            if (this.adView == null) {
                AdBridge novelBridge = ReaderHelper.getNovelBridge();
                if (novelBridge != null) {
                    View banner = novelBridge.createReaderView(true);
                    if (banner != null) {
                        this.adView = banner;
                    }
                }
            }
            if (ReaderAdController.getInstance().isAdTagged()) {
                drawBottomOverlay(ReaderAdController.getInstance().getSnapshot(), this.adBitmap, ReaderHelper.getCurrentChapterItem());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return this.adBitmap != null;
    }

    public void attachBanner(View adView, String tag) {
        // The view is stored first because showBannerAd, scheduleShow and canShowBanner read
        // adView. The state changes only when the current page is ad-ready, and a placeholder
        // is requested only when a tag is given.
        this.adView = adView;
        showBannerAd();
        scheduleBannerRefresh();
        canShowBanner();
        if (isCurrentPageAdReady()) {
            if (ReaderHelper.isItemValid(ReaderHelper.getCurrentChapterItem())) {
                setAdState(0);
                if (!TextUtils.isEmpty(tag)) {
                    showBannerPlaceholder();
                }
            } else {
                setAdState(3);
            }
        }
        ZLAndroidWidget widget = ReaderHelper.getReaderWidget();
        if (widget != null && ReaderAdController.getInstance().getSnapshot() != null) {
            widget.efJ13ķefJ13ஓķ(true);
        }
    }

    /** The host's page index for the banner ad (NovelUnionHelper.setPageIndex). */
    public int pageIndex;

    public void setPageIndex(int index) {
        this.pageIndex = index;
    }

    /**
     * The interval is stored for all instances; it takes effect the next time
     * scheduleBannerRefresh runs.
     */
    public void setRefreshInterval(int seconds) {
        bannerRefreshSeconds = seconds;
        this.refreshPending = true;
    }

    /**
     * Does the same overlay drawing as canShowBanner, without creating a view.
     */
    public void refreshIfNeeded() {
        if (ReaderAdController.getInstance().isAdTagged()) {
            drawBottomOverlay(ReaderAdController.getInstance().getSnapshot(), this.adBitmap, ReaderHelper.getCurrentChapterItem());
        }
    }

    /**
     * Returns false for a missing current item, and otherwise the full shouldShowBanner result.
     */
    public boolean isCurrentPageAdReady() {
        ChapterItem page = ReaderHelper.getCurrentChapterItem();
        if (page == null) {
            return false;
        } else {
            return shouldShowBanner(page);
        }
    }

    /**
     * Synchronized on the instance. The loading flag is set before the "banner" request goes out;
     * with no bridge, nothing changes.
     */
    public final synchronized void showBannerPlaceholder() {
        AdBridge novelBridge = ReaderHelper.getNovelBridge();
        if (novelBridge == null) {
            return;
        }
        bannerLoading.set(true);
        novelBridge.handleBanner("banner");
    }

    /**
     * Reads only the page's enabled flag, and gives false when there is no config or no page at
     * the cursor.
     */
    public boolean isAdEnabledFor(PageCursor cursor) {
        boolean result = false;
        TailPageView state = ReaderHelper.getCurrentRunnable();
        if (state == null) {
            return false;
        }
        ChapterItem page = state.findItem(cursor);
        if (page != null) {
            result = page.enabled;
        }
        return result;
    }

    /**
     * Schedules nothing unless both the task and adView exist.
     */
    public void scheduleShow() {
        Runnable runnable = this.showTask;
        if (runnable != null && this.adView != null) {
            this.adView.postDelayed(runnable, 500);
        }
    }

    /**
     * The pending flag is cleared even when nothing is scheduled, which happens when there is no
     * reader or the interval is 0 or less.
     */
    public void scheduleBannerRefresh() {
        this.refreshPending = false;
        ActionMap taskManager = ReaderHelper.getCurrentReader();
        if (taskManager != null && bannerRefreshSeconds > 0) {
            taskManager.scheduleTask(this.refreshTask, bannerRefreshSeconds * 1000);
        }
    }

    /**
     * Needs an FBReader, because the attach work is posted to its UI thread.
     */
    public void reloadBannerOnUi() {
        FBReader reader = ReaderHelper.getFBReader();
        if (reader == null) {
            return;
        }
        reader.runOnUiThread(new AdAttachTask(this, reader));
    }

    /**
     * The view must be a ViewGroup, because the cast fails otherwise. A full-size (-1 is
     * MATCH_PARENT) center-crop default image tagged "default_ad" is added once and found by its
     * tag on later calls.
     */
    public final ViewGroup ensureAdContainer(View view) {
        if (view == null) {
            return null;
        }
        ViewGroup container = (ViewGroup) view;
        View defaultView = container.findViewWithTag("default_ad");
        if (defaultView == null) {
            defaultView = new NovelContainerImageView(container.getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
            ((NovelContainerImageView) defaultView).setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((NovelContainerImageView) defaultView).setImageResource(R.drawable.bdreader_sdk_ad_bottom_default);
            defaultView.setTag("default_ad");
            container.addView(defaultView, params);
        }
        int count = container.getChildCount();
        // The loop starts at index 1, so child 0 keeps its visibility. After it, the default image
        // is GONE and every other child is VISIBLE; for example, children [ad, default] end with
        // the default hidden.
        for (int i = 1; i < count; i++) {
            View child = container.getChildAt(i);
            child.setVisibility(defaultView == child ? View.GONE : View.VISIBLE);
        }
        return container;
    }

    /**
     * Double-checked locking: the volatile field is read into a local, then checked again under
     * the class lock before a manager is built.
     */
    public static ReaderBannerAdManager getInstance() {
        ReaderBannerAdManager result = instance;
        if (result == null) {
            synchronized (ReaderBannerAdManager.class) {
                result = instance;
                if (result == null) {
                    result = new ReaderBannerAdManager();
                    instance = result;
                }
            }
        }
        return result;
    }
}
