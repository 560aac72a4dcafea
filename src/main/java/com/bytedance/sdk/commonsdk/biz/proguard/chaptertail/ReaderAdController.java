/*
 * Singleton that drives the chapter ad shown inside reader pages. loadAd posts an AdLoadTask on
 * the UI thread; onLoadFinished and attachAd then post refreshTask on the ad view. refreshSnapshot
 * draws that view into a bitmap through createSnapshot and sets adState to 3 or 0. setAdState
 * turns page states into adState2, and into show or hide tasks run on the UI thread. onExposure
 * counts exposures against the static refreshInterval, and release clears the singleton and resets
 * RewardVideoManager, so the next getInstance call builds a fresh controller.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.adlistener.ExpressAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AutoScrollHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.SnapshotAdView;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;

import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;
import app.reader.model.ChapterItem;
import reader.core.book.view.enums.PageCursor;

public class ReaderAdController extends AdDisplayController {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * controller.
     */
    public static volatile ReaderAdController instance;
    public String adId;
    public boolean landscape = false;
    /**
     * Compared with tagCounter in onPageTurn and with the argument of exceedsLimit; both tests use
     * strict greater-than.
     */
    public int maxExposures = 3;
    /**
     * Changed by onExposure only outside interval mode, and may go negative; getExposureCount
     * reports its absolute value.
     */
    public long exposureCount = 0;
    public int displayPriority = 1;
    public int pendingCount = 0;
    /**
     * Static, so one value is shared by all controllers; setRefreshInterval writes it and
     * onExposure compares counts against it.
     */
    public static int refreshInterval = 10;
    /**
     * Raised on each forward page turn and stamped on the ad view as reader_inner_ad_tag.
     */
    public int tagCounter = 0;
    /**
     * Counts exposures only in interval mode; onExposure resets it to 0 otherwise.
     */
    public long signedExposureCount = 0L;
    /**
     * Set to true by onExposure once the count reaches refreshInterval; nothing here sets it back
     * to false.
     */
    public boolean needsRefresh = false;
    /** The chapter ad's show state (0 shown, 1 to show, 2 from, 3 hidden); setAdState2 changes it. */
    public int adState2;
    /** The chapter ad view drawn into a bitmap for page turns, or null. */
    public Bitmap snapshot;
    /**
     * Posted on the ad view by onLoadFinished; release and recycleViews remove it from the view.
     */
    public Runnable refreshTask = new RefreshRunnable(this);
    /** The reader manager's chapter-tail handler; release drops it. */
    public ChapterTailMetrics adHandler;

    /**
     * Interval mode takes ReaderHelper.adPeriod; otherwise the shared static value is used.
     */
    public int getRefreshInterval() {
        if (ReaderHelper.isAdInterval()) {
            return ReaderHelper.adPeriod;
        }
        return ReaderAdController.refreshInterval;
    }

    /**
     * The change event fires only when the state actually changes, but the state is written and
     * the state-0 work runs again on every call with 0.
     */
    public final void setAdState2(int i) {
        if (adState2 != i) {
            ReaderHelper.sendEvent("onCanvasAdStateChange", String.valueOf(i));
        }
        adState2 = i;
        if (adState2 == 0) {
            this.attachAdView();
            ExpressAdListener adListener = AppInfo2.mExpressListener;

            // The container height is set only when a listener exists, the controller is in mode
            // zero and AdExposureHelper allows position 0.
            if (adListener != null && isModeZero() && AdExposureHelper.shouldExposeAt(0)) {
                if (adView != null && adView instanceof ViewGroup) {
                    AdExposureHelper.recordExposure(adView);
                    ViewGroup viewGroup = (ViewGroup) adView;
                    int i2 = 0;
                    // The height argument passed is 3 while scrolling forward and 0 otherwise.
                    if (AdExposureHelper.scrollingForward) {
                        i2 = 3;
                    }
                    adListener.setContainerHeight(viewGroup, i2);
                }
            }
        }
    }

    /**
     * Reuses the passed bitmap when its size matches the chapter ad layer, otherwise allocates an
     * RGB_565 bitmap and hands the old one to BitmapCache. An unmeasured layer falls back to
     * getScreenSize for width, and to the display's widthPixels in landscape or heightPixels in
     * portrait for height.
     */
    public Bitmap createSnapshot(Bitmap bitmap, View view) {
        FBReader reader = ReaderHelper.getFBReader();
        Bitmap bitmap2 = null;
        if (reader == null) {
            return null;
        }
        RelativeLayout layout = reader.getChapterAdLayer();
        if (layout == null) {
            return null;
        }
        int width = layout.getMeasuredWidth();
        if (width <= 0) {
            width = AdDisplayController.getScreenSize();
        }
        int height = layout.getMeasuredHeight();
        if (height <= 0) {
            DisplayMetrics displayMetrics = ReaderHelper.getReaderContext().getResources().getDisplayMetrics();
            if (ReaderHelper.isLandscape()) {
                height = displayMetrics.widthPixels;
            } else {
                height = displayMetrics.heightPixels;
            }
        }
        try {
            if (bitmap == null || bitmap.isRecycled() || bitmap.getHeight() != height || bitmap.getWidth() != width) {
                Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                // Hand the replaced bitmap over to the shared cache
                if (!(bitmap == null || bitmap == createBitmap)) {
                    try {
                        if (BitmapCache.primaryCache == null) {
                            BitmapCache.primaryCache = new BitmapCache();
                        }
                        BitmapCache.primaryCache.putBitmap(bitmap);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        // If caching the old bitmap fails, the new bitmap is returned blank,
                        // without drawing the view.
                        return createBitmap;
                    }
                }
                bitmap = createBitmap;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            // If allocation throws, the old bitmap is returned undrawn; OutOfMemoryError returns
            // null, which refreshSnapshot turns into adState 0.
            return bitmap;
        } catch (OutOfMemoryError e3) {
            return null;
        }
        try {
            // EXACTLY specs force the view to fill the bitmap, whatever size it asks for.
            final int makeMeasureSpec =
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            final int makeMeasureSpec2 =
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            if (view != null) {
                view.measure(makeMeasureSpec, makeMeasureSpec2);
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                // For a SnapshotAdView only its content view is laid out and drawn, after the
                // wrapper itself has been laid out.
                View contentView = view instanceof SnapshotAdView ? ((SnapshotAdView) view).getContentView() : view;
                contentView.measure(makeMeasureSpec, makeMeasureSpec2);
                contentView.layout(0, 0, contentView.getMeasuredWidth(),
                        contentView.getMeasuredHeight());
                Canvas canvas = new Canvas(bitmap);
                // The reader background is painted first, because RGB_565 has no alpha and the ad
                // should sit on the page colour.
                canvas.drawColor(ReaderHelper.getBackgroundColor(contentView.getContext()));
                contentView.draw(canvas);
                // bitmap2 stays null if the view is null or drawing throws.
                bitmap2 = bitmap;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // With no view, or with a tagged ad, the result (null included) goes through
        // ReaderBannerAdManager.processBitmap for the current page.
        if (view == null || this.isAdTagged()) {
            return ReaderBannerAdManager.getInstance().processBitmap(bitmap2,
                    PageCursor.current);
        }
        return bitmap2;
    }

    public long getExposureCount() {
        // Absolute value, so exposureCount -2 reports 2.
        return ReaderHelper.isAdInterval() ? Math.abs(this.signedExposureCount) :
                Math.abs(this.exposureCount);
    }

    @Override
    public int setAdState(int pageState) {
        if (pageState != 0) {
            if (pageState != 1) {
                if (pageState != 2) {
                    if (pageState == 3) {
                        // State 3 hides the ad view unless in bitmap mode, and always records
                        // state 3.
                        if (!isModeBitmap()) {
                            dismissAd();
                        }
                        setAdState2(3);
                    }
                } else if (isAdReady() && !isModeShifted()) {
                    dismissAd();
                    setAdState2(2);
                }
            } else if (isAdReady() && !isModeOne()) {
                dismissAd();
                setAdState2(1);
            }
        } else if ((!AdDisplayController.isAdAvailable() || adView == null && (AppContextHolder.isLowEndDevice() || adState != 3 && adState != 2) ? false : true) && !isModeZero()) {

            FBReader reader = ReaderHelper.getFBReader();
            if (reader != null) {
                reader.runOnUiThread(new AdShowTask(this, reader));
                // adState2 becomes 0 as soon as the show task is posted, before it runs; with no
                // reader the state stays as it was.
                setAdState2(0);
            }
        }
        return adState2;
    }

    public boolean isAdReady() {
        if (!AdDisplayController.isAdAvailable()) {
            return false;
        }
        // The snapshot is redrawn when missing, and on every check while auto-scrolling so it
        // tracks the live view.
        if (snapshot == null || AutoScrollHelper.scrolling) {
            refreshSnapshot();
        }
        if (snapshot != null) {
            return true;
        }
        // Without a snapshot the ad still counts as ready on a device that is not low-end when
        // adState is 3.
        return !AppContextHolder.isLowEndDevice() && adState == 3;
    }

    /**
     * Works on the static instance, which need not be this object; adHandler is cleared even when
     * no instance exists.
     */
    public void release() {
        this.adHandler = null;
        ReaderAdController adController = ReaderAdController.instance;
        if (adController != null) {
            if (adController.adView != null) {
                ReaderAdController.instance.adView
                        .removeCallbacks(ReaderAdController.instance.refreshTask);
                ReaderAdController.instance.adView = null;
            }
            RewardVideoManager rewardVideoManager = RewardVideoManager.getInstance();
            rewardVideoManager.rewardCount = 0;
            rewardVideoManager.rewardLoaded = false;
            rewardVideoManager.rewardSwitchOn = false;
            rewardVideoManager.rewardInterval = 999;
            Handler handler = rewardVideoManager.handler;
            if (handler != null) {
                // Drops every pending message and callback of the reward handler.
                handler.removeCallbacksAndMessages(null);
            }
            RewardVideoManager.instance = null;
            ReaderAdController.instance = null;
        }
    }

    public void onPageTurn(boolean isNextPage) {
        if (isNextPage) {
            int i = ++tagCounter;
            if (adView != null) {
                adView.setTag(R.id.reader_inner_ad_tag, i);
            }
        } else if (maxExposures < tagCounter) {
            tagCounter = 0;
        }
    }

    /**
     * Acts only in mode zero with a bridge and a ViewGroup ad view: it posts the exposure event
     * for adId, then asks the express listener to remove that view.
     */
    public void attachAdView() {
        if (!isModeZero()) {
            return;
        }
        AdBridge bridge = ReaderHelper.getNovelBridge();
        if (bridge != null) {
            if (adView != null && adView instanceof ViewGroup) {
                bridge.postExposureEvent(adId, adView);
                ExpressAdListener expressAdListener = AppInfo2.mExpressListener;
                if (expressAdListener != null) {
                    expressAdListener.removeAd((ViewGroup) adView);
                }
            }
        }
    }

    public static ReaderAdController getInstance() {
        if (instance == null) {
            synchronized (ReaderAdController.class) {
                if (instance == null) {
                    instance = new ReaderAdController();
                }
            }
        }
        return instance;
    }

    public void recycleViews(View view) {
        // Only on low-end devices: recurses through child groups, clears ImageView bitmaps and
        // removes refreshTask from each group visited; a null view does nothing.
        if (AppContextHolder.isLowEndDevice() && (view instanceof ViewGroup)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View childAt = ((ViewGroup) view).getChildAt(i);
                if (childAt instanceof ViewGroup) {
                    recycleViews(childAt);
                } else if (childAt instanceof ImageView) {
                    ((ImageView) childAt).setImageBitmap(null);
                }
            }
            view.removeCallbacks(refreshTask);
        }
    }

    /** The host's novel tab index (NovelUnionHelper.setNovelTabIndex). */
    public int novelTabIndex;

    public void setNovelTabIndex(int index) {
        this.novelTabIndex = index;
    }

    /**
     * Writes the static field, so every controller sees the new interval.
     */
    public void setRefreshInterval(int i) {
        ReaderAdController.refreshInterval = i;
    }

    public Bitmap getSnapshot() {
        Bitmap bitmap = this.snapshot;
        // A recycled bitmap is reported as null; a live one or null is returned as is.
        if (bitmap == null || !bitmap.isRecycled()) {
            return this.snapshot;
        }
        return null;
    }

    public boolean loadAd(boolean isPreload) {
        AdBridge bridge = ReaderHelper.getNovelBridge();
        TailPageView freeState = ReaderHelper.getCurrentRunnable();
        Activity fBReader = ReaderHelper.getFBReader();
        // Loading needs the current tail page view, the reader and the reader widget; adId is set
        // from the current chapter before the task is posted, and true means only that it was
        // posted.
        if (!(freeState == null || fBReader == null)) {
            if (ReaderHelper.getReaderWidget() == null) {
                return false;
            }
            ChapterItem chapterItem = freeState.getCurrentChapter();
            this.adId = ReaderHelper.getChapterKey(chapterItem);
            fBReader.runOnUiThread(new AdLoadTask(this, bridge, chapterItem, isPreload));
            return true;
        }
        return false;
    }

    public void onExposure(boolean isExposure) {
        if (ReaderHelper.isAdInterval()) {
            // Interval mode keeps a signed tally; otherwise the signed tally is reset and
            // exposureCount moves by one.
            this.signedExposureCount = isExposure ? this.signedExposureCount + 1 : this.signedExposureCount - 1;
        } else {
            this.signedExposureCount = 0L;
            if (isExposure) {
                this.exposureCount++;
            } else {
                this.exposureCount--;
            }
            // With refreshInterval 10, an exposure taking exposureCount from 9 to 10 sets
            // needsRefresh.
            if (getExposureCount() >= refreshInterval) {
                this.needsRefresh = true;
            }
        }
    }

    public void dismissAd() {
        FBReader reader = ReaderHelper.getFBReader();
        if (reader != null) {
            // Posts the hide task on the UI thread; without a reader nothing happens.
            reader.runOnUiThread(new AdViewHideTask(this, reader));
        }
    }

    public boolean hasPreAdTag() {
        if (adView != null) {
            Object tag = adView.getTag(R.id.reader_pre_ad_tag);
            // True only for a Boolean true tag; a missing or non-Boolean tag gives false.
            return tag instanceof Boolean && (boolean) tag;
        }
        return false;
    }

    public void reloadAd(boolean isShow) {
        // adState and the reset event change at once; the SetStateRunnable runs later on the main
        // thread.
        adState = 0;
        ReaderHelper.sendEvent("resetad", "");
        FBReader reader = ReaderHelper.getFBReader();
        if (reader != null) {
            reader.runOnMainThread(new SetStateRunnable(this, isShow));
        }
    }

    public boolean exceedsLimit(int adId) {
        // True only when the argument is strictly greater: with maxExposures 3, 4 gives true and 3
        // gives false.
        return maxExposures < adId;
    }

    public boolean isAdTagged() {
        Object tag;
        boolean z = true;
        // No view or no tag counts as true, so the result then depends only on canShowLegalBanner.
        if (!(this.adView == null || (tag =
                this.adView.getTag(com.fezfs.zsas.R.color.BC132_n)) == null)) {
            z = ((Boolean) tag).booleanValue();
        }
        return !z || !ReaderHelper.canShowLegalBanner() ? false : true;
    }

    public void refreshSnapshot() {
        if (adView != null) {
            this.snapshot = createSnapshot(this.snapshot, this.adView);
            // adState becomes 3 with a snapshot and 0 without; with no ad view both fields stay
            // unchanged.
            adState = this.snapshot != null ? 3 : 0;
        }
    }

    /**
     * The load task rendered (or left empty) the ad view: its snapshot is drawn once the view has
     * run its pending layout.
     */
    public void onLoadFinished() {
        if (adView != null) {
            adView.post(refreshTask);
        }
    }

    /**
     * The host hands over an inline ad view with its ad id: the old view is recycled, the new one
     * kept, and its snapshot drawn once it has laid out (as after a load).
     */
    public void attachAd(View view, String id) {
        // The old view's images are cleared only on low-end devices, inside recycleViews.
        recycleViews(adView);
        this.adView = view;
        this.adId = id;
        onLoadFinished();
    }

    public void scheduleRefresh(long j) {
        // Posts a LoadRunnable through NovelUtils after the delay j.
        NovelUtils.postDelayed(new LoadRunnable(this), j);
    }
}
