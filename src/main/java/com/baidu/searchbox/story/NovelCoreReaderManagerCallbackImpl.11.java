package com.baidu.searchbox.story;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.AccountState;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdSlotInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.adbanner.AdBannerState;
import com.bytedance.sdk.commonsdk.biz.proguard.adbanner.BannerTimerHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.AdStatusReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.banner.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.screen.BaseScreen;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailMetrics;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldetail.NovelDetailLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.detailstat.DetailStatsCollector;
import com.bytedance.sdk.commonsdk.biz.proguard.hypertext.HypertextAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.BookProgressReceiver;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.FreeReadManager;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPlaceholder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelStatusUpdater;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.ReaderActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.ReaderSession;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.readflow.ReadFlowManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.ReaderUbcReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.text.StringHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog.GlobalTtsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.banner2.BannerAdContainerView;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.webview2.SailorWebViewWrapper;
import com.example.novelaarmerge.R;

import novelruntime.common.app.stack.ActivityStack;
import novelsdk.reader.core.model.BookInfo;
import app.novel.shelf.NovelShelfManager;
import novelsdk.reader.core.ui.event.dispatch.impl.EventDispatcher;
import novelsdk.reader.core.ui.menu.style.DebugLogger;

/**
 * Reader-core callback for the app. It saves reading progress, shows the voice-playback
 * notification, and on release resets the session-wide singletons for ads, read flow and TTS.
 */
public class NovelCoreReaderManagerCallbackImpl extends BaseScreen implements AdBridge {
    public static final boolean DEBUG = AppHelper.DEBUG;
    
    public Context context;
    public BookProgressReceiver menuHelper;
    public String bookId;

    public BroadcastReceiver playbackReceiver;
    public SailorWebViewWrapper readerManager;

    public PayPreviewManager payPreview;
    public PayPreviewManager cachedPayPreview;
    public int currentPage;

    /**
     * The constructor argument is not stored.
     */
    public static class EmptyCallback implements ChapterTailMetrics {
        public EmptyCallback(NovelStatusUpdater novelStatusUpdater) {
        }
    }

    public NovelCoreReaderManagerCallbackImpl(Context context) {
        // Keeps the application context so this callback does not hold on to an Activity.
        this.context = context.getApplicationContext();
        menuHelper = new BookProgressReceiver();
    }

    public void showVoiceNotification(BookInfo bookInfo, int progress, Bitmap bitmap) {
        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = buildNotification(this.context, bookInfo, progress, bitmap);
        if (notification != null) {
            // ongoing and not clearable by the user
            notification.flags = 34;
            notification.when = 0L;
            // Posting failures are swallowed and printed only in debug builds.
            try {
                // Uses the same id that cancelVoiceNotification cancels, so a repeated call
                // replaces the existing notification instead of adding another.
                notificationManager.notify(R.id.novel_voice_play_notification_id, notification);
            } catch (RuntimeException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void cancelVoiceNotification() {
        ((NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE))
                .cancel(R.id.novel_voice_play_notification_id);
    }

    @Override
    public void saveReadProgress(BookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }
        Intent intent = new Intent(this.context, ReaderActivity.class);
        intent.putExtra("book_info_current_chapter", bookInfo.currentChapter);
        intent.putExtra("book_info_id", bookInfo.id);
        intent.putExtra("book_info_read_progress", bookInfo.readProgress);
        // Encodes the position as "rps:<page>_<offset>", so page 3 at offset 120 becomes
        // "rps:3_120".
        intent.putExtra("book_info_read_position", "rps:" + bookInfo.readPage + "_" + bookInfo.readOffset);
        intent.putExtra("book_info_type", bookInfo.type);
        intent.putExtra("book_info_current_chapter_type", bookInfo.currentChapterType);
        float f = bookInfo.chapterProgress;
        // Progress slightly above 1 is clamped to 1.0, so 1.005 is saved as 1.0. Values of 1.01 or
        // more, and values below 1, pass through unchanged. The float is compared against a double
        // bound.
        if (f > 1.0f && f < 1.01d) {
            f = 1.0f;
        }
        intent.putExtra("book_info_chapter_progress", f);
        intent.putExtra("book_info_current_chapter_id", bookInfo.currentChapterId);
        NovelLog.logDebugMessage("saveReadProgress chapterProgress = " + bookInfo.chapterProgress);
        NovelLog.logDebugMessage("saveReadProgress chapterId = " + bookInfo.currentChapterId);
        // A synced book is added to the shelf only when no download record exists for its id. Any
        // failure here is logged and swallowed, so the progress update below still runs.
        if (bookInfo.needSync) {
            long bookId = NovelUtility.parseLongSafe(bookInfo.id);
            try {
                if (BookDownloadDao.getInstance().findById(Long.valueOf(bookId)) == null) {
                    NovelShelfManager.getInstance(this.context).addToShelf(bookInfo);
                }
            } catch (Exception e) {
                NovelLog.logStackTrace("ReaderManagerCallbackImpl");
            }
        }
        this.menuHelper.updateProgress(this.context, intent);
    }

    /**
     * Returns true only when a banner ad config exists and the guide activity was started.
     * Otherwise it does nothing and returns false.
     */
    public final boolean showLegalAppendDownloadDialog(BookInfo bookInfo, boolean bookInited) {
        if (AdUtils.getBannerAdConfig(true) != null) {
            Intent intent = new Intent(ActivityStack.getTopActivity(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "show_legal_append_download_ad_dlg");
            intent.putExtra("bookinfo", bookInfo);
            intent.putExtra("is_book_inited", bookInited);
            intent.putExtra("is_fullscreen", true);
            // Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000).
            intent.addFlags(268435456);
            ActivityStack.getTopActivity().startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public View createReaderView(boolean shouldCache) {
        return new BannerAdContainerView(true);
    }

    @Override
    public void setNightMode(boolean nightMode) {
        SharedPrefsProvider.getPrefs("NOVEL_SP_APP").putBoolean("key_night_mode", nightMode);
    }

    /**
     * Only when a timer exists is it cancelled and the holder marked paused. leftTime is not
     * changed.
     */
    public static void pauseBannerCountDown() {
        FreeReadManager.getInstance().canReadFree(null);
        BannerTimerHolder holder = BannerTimerHolder.getInstance();
        CountDownTimer countDownTimer = holder.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            holder.paused = true;
            NovelLog.logDebug("bannerCountDown",
                    StringHelper.newBuilder("pause, leftTime =").append(holder.leftTime.get()).toString());
        }
    }

    @Override
    public void onAccountChanged(boolean isLoggedIn, boolean needRefresh) {
        AccountState.setLoginState(isLoggedIn, needRefresh);
        // Placeholder listeners are notified only when a refresh is requested.
        if (needRefresh) {
            NovelUtils.notifyPlaceholder(new NovelPlaceholder());
        }
    }

    @Override
    public void onTextStyleChanged(String style, String tabId) {
        // Unknown or null styles fall through without any change.
        if (TextUtils.equals(style, "normal")) {
            DebugLogger.forReader(this.context, tabId).applyStyle(false);
        } else if (TextUtils.equals(style, "highlight")) {
            DebugLogger.forReader(this.context, tabId).applyHighlight();
        } else if (TextUtils.equals(style, "bottom_normal")) {
            DebugLogger.forReader(this.context, tabId).applyBottomNormal();
        }
    }

    @Override
    public void onBookCacheChanged(String chapterId) {
        AdSlotInfo adSlotInfo = NovelAdRepository.INSTANCE.findAdCache(String.valueOf(NovelUtility.getLastSyncTime()), chapterId);
        // Slot type 0 is reported when no cached ad matches the chapter.
        int slotType = adSlotInfo != null ? adSlotInfo.slotType : 0;
        NovelAdUtils.reportChapterAd(bookId, chapterId, slotType);
    }

    @Override
    public void releaseResources(Context context) {
        // The field is nulled after unregistering, so a second release does not unregister the
        // same receiver twice.
        BroadcastReceiver receiver = this.playbackReceiver;
        if (receiver != null) {
            this.context.unregisterReceiver(receiver);
            this.playbackReceiver = null;
        }
        cancelVoiceNotification();
        // Voice state is reset and TTS released only when neither voice playback is active nor TTS
        // is playable. The notification is cancelled regardless.
        if (!ReaderVoiceController.getInstance().playing && !GlobalTtsUtils.isTtsPlayable()) {
            resetVoiceState();
            GlobalTtsUtils.release();
        }
        if (this.cachedPayPreview != null) {
            this.cachedPayPreview = null;
        }
        PayPreviewManager manager = this.payPreview;
        if (manager != null) {
            manager.clearBuyCallback();
            this.payPreview = null;
        }
        // Drops the read-flow session data, the coupon-shown flag and the accumulated read time.
        ReadFlowManager readFlowManager = ReadFlowManager.getInstance();
        readFlowManager.flowInfo = null;
        readFlowManager.lastReadInfo = null;
        ReadFlowManager.sCouponShown = false;
        readFlowManager.resetTotalReadTime();
        FreeReadManager.getInstance().clearInstance();
        NovelAdRepository adRepository = NovelAdRepository.INSTANCE;
        adRepository.clear();
        if (AdBannerState.getInstance().bannerView != null) {
            AdBannerState.getInstance().bannerView.release();
        }
        // The timer is cancelled before the singleton is dropped. Otherwise a running countdown
        // would keep firing with nothing left to reach it.
        BannerTimerHolder holder = BannerTimerHolder.instance;
        if (holder != null) {
            CountDownTimer timer = holder.timer;
            if (timer != null) {
                timer.cancel();
            }
        }
        BannerTimerHolder.instance = null;
        AdBannerState.visible = false;
        if (AdBannerState.cachedView != null) {
            AdBannerState.cachedView = null;
        }
        // Clears every pending ad-status flag so the next reading session starts with none carried
        // over.
        AdStatusReporter.pendingShow = false;
        AdStatusReporter.pendingNovelEvent = false;
        AdStatusReporter.pendingAfdShow = false;
        AdStatusReporter.pendingBannerShow = false;
        AdStatusReporter.pendingDiscard = false;
        AdStatusReporter.pendingAdHide = false;
        AdStatusReporter.pendingError = false;
        AdStatusReporter.pendingViewAttach = false;
        AdStatusReporter.pendingViewRemove = false;
        AdStatusReporter.pendingSilentRemove = false;
        adRepository.clear();
        HypertextAdManager adManager = HypertextAdManager.getInstance();
        adManager.pendingRequests.clear();
        adManager.adsByKey.clear();
        adManager.pageTitle = null;
        EventDispatcher.getInstance(AppHelper.getAppContext()).release();
    }

    @Override
    public long getReadDuration() {
        return ReaderUbcReporter.readerStartTime;
    }

    @Override
    public String getReaderType() {
        return ReaderSession.currentCid;
    }

    @Override
    public String getSourceName() {
        return NovelUtility.getCacheKey();
    }

    @Override
    public void onVoiceStateChanged(String state, String tabId, String duration) {
        NovelDetailLauncher launcher = NovelDetailLauncher.getInstance();
        // The gid is stored on the launcher even when no stats collector exists. The collector
        // gets the gid before the record call.
        launcher.gid = state;
        DetailStatsCollector stats = launcher.stats;
        if (stats != null) {
            stats.setGid(state);
            launcher.stats.record(state, tabId, duration);
        }
    }

}
