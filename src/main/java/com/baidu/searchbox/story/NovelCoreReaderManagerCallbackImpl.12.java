package com.baidu.searchbox.story;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.common.widget.NovelImageView;
import com.baidu.searchbox.reader.view.ReaderMenu;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.AppConfigHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldownload.NovelDownloadDataManager;
import com.bytedance.sdk.commonsdk.biz.proguard.downloadlistener.DownloadListener2;
import com.bytedance.sdk.commonsdk.biz.proguard.readflow.ReadFlowManager;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailMetrics;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.DeferredLogTask;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.FreeReadManager;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPayClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelStatusUpdater;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.novelstory.PurchaseListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novelstory.ReaderStateHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.ViewClickTask;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.ViewUpdateRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.VoicePlayStopTask;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.PiratedNovelBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.screen.BaseScreen;
import com.bytedance.sdk.commonsdk.biz.proguard.report.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.toast.BookshelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.stat.ReaderStartNotifier;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.tracking.TrackerManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ThreadUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.TtsClickStats;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderViewFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.example.novelaarmerge.R;
import java.util.HashMap;
import org.json.JSONObject;
import reader.chapter.model.RewardAdData;
import novel.sdk.reader.model.BookInfo;
import novel.sdk.reader.model.ReadPayState;
import app.novel.shelf.NovelCommentManager;
import app.novel.shelf.NovelShelfManager;

/**
 * Reader-side callbacks that pass reader events to app services: tracking, read flow, shelf, ads
 * and text-to-speech tips.
 */
public class NovelCoreReaderManagerCallbackImpl extends BaseScreen implements AdBridge {
    /**
     * Built once when the class is initialised. A base URL that changes later is not picked up.
     */
    public static final String DETAIL_URL = NetworkUtils2.getBaseUrl()
            + "/detail?action=" + "novel" + "&type=detail";
    /**
     * These flags are static, so every instance and every reader session in the process shares
     * them.
     */
    public static boolean sHasPendingRefresh = false;
    public static boolean sUnlocked = false;
    public static boolean sHasShownGuide = false;
    public long chapterId;
    public String lastBookId;
    public long novelBookId;
    public BookInfo bookInfo = null;
    public Context context;
    public ReaderStateHolder stateHolder;

    public static class EmptyCallback implements ChapterTailMetrics {
        public EmptyCallback(NovelStatusUpdater updater) {
        }
    }

    @Override
    public boolean shouldShowTip(Context context, BookInfo book) {
        return false;
    }

    @Override
    public boolean isLogin() {
        return NightModeHelper.isNightMode();
    }

    @Override
    public void saveBookProgress(long chapterId, boolean showReward, String bookId) {
        ReadFlowManager.getInstance().startFlow(chapterId, showReward, bookId);
    }

    @Override
    public void onReaderStart2() {
        // While voice playback is active, the voice notification is left in place and no
        // reader-start notification is sent.
        if (ReaderVoiceController.getInstance().isVoicePlaying()) {
            return;
        }
        cancelVoiceNotification();
        ReaderStartNotifier.notifyReaderStart();
    }

    @Override
    public void onReaderClosed() {
        // Nothing is recorded when no book is open, or while voice playback continues after the
        // reader closes. This keeps tracking running for the spoken session.
        if (this.bookInfo == null || ReaderVoiceController.getInstance().isVoicePlaying()) {
            return;
        }
        // Book and chapter trackers are set before onStop() so both ids are included when tracking
        // stops. The book status update and the purchase cleanup follow afterwards.
        TrackerManager.getInstance().setInterval(this.novelBookId);
        TrackerManager.getInstance().setTimeout(this.novelBookId);
        TrackerManager.getInstance().setInterval(this.chapterId);
        TrackerManager.getInstance().setTimeout(this.chapterId);
        TrackerManager.getInstance().onStop();
        onBookStatusChanged(this.bookInfo, 1);
        // Pending purchases are cleared before listeners are told the purchase flow finished.
        PurchaseListener.clearPending();
        PurchaseListener.notifyPurchaseFinished();
    }

    @Override
    public void onReaderPaused() {
        // The field is read once into a local, so the null check and both uses see the same
        // reference.
        BookInfo book = this.bookInfo;
        if (book != null) {
            onBookStatusChanged(book, 1);
            // Stopping voice playback is handed off to a background task rather than done inline.
            ThreadUtils2.runAsync(new VoicePlayStopTask(this));
        }
    }

    @Override
    public boolean updateShelfStatus(BookInfo book) {
        return NovelShelfManager.getInstance(this.context).updateBookStatus(book);
    }

    @Override
    public boolean isFullscreenMode() {
        return false;
    }

    @Override
    public void logStatEvent(Context context2, String value, JSONObject json) {
        NovelUtility.logAccountStat(context2, value);
    }

    @Override
    public int getThemeIndex() {
        return NovelUtility.getFontLevel();
    }

    @Override
    public boolean isTapHandled(float x, float y) {
        return false;
    }

    @Override
    public ReaderMenu createReaderMenu(BookInfo book) {
        return NovelCommentManager.getInstance(this.context).buildMenu(book);
    }

    @Override
    public boolean openReaderTail(String id) {
        NovelUtility.handleBottomAction(this.context, id, "readertail");
        return true;
    }

    public void navigateToRecommend(Context context2) {
        NovelHomeActivity.launch(context2, "reader", NovelHomeActivity.HomeTab.RECOMMEND);
    }

    @Override
    public String getCurrentAdId() {
        return NovelAdUtils.currentAdId;
    }

    @Override
    public void onReaderHidden() {
        // Uses the same guard as onReaderClosed. It stops short of a full close: only the book
        // interval is set, and the tracker is not stopped.
        if (this.bookInfo == null || ReaderVoiceController.getInstance().isVoicePlaying()) {
            return;
        }
        TrackerManager.getInstance().setInterval(this.novelBookId);
        onBookStatusChanged(this.bookInfo, 1);
        PurchaseListener.clearPending();
        PurchaseListener.notifyPurchaseFinished();
    }

    @Override
    public boolean isSameBook(String bookKey, String chapterKey) {
        return NovelDownloadDataManager.hasChapterFile(bookKey, chapterKey);
    }

    @Override
    public boolean isNightModeOn() {
        return BookshelfManager.isNightModeOn();
    }

    @Override
    public int clearPageCache() {
        if (TrackerManager.getInstance() == null) {
            return 0;
        }
        TrackerManager.getInstance().getStatus();
        return 0;
    }

    @Override
    public void reportEvent(String category, String source, String page, String type, String value, String key, HashMap<String, String> extra) {
        NovelUtils.sendReportEvent(category, source, page, type, value, key, extra);
    }

    @Override
    public View createAdView(String pageType, String position, String id) {
        return ReaderViewFactory.getInstance().getAdView(pageType, position, id);
    }

    @Override
    public ImageView createImageView(Context context2) {
        return new NovelImageView(context2);
    }

    @Override
    public void setBookId(long bookId) {
        this.novelBookId = bookId;
    }

    @Override
    public void updateReadTime(long readMinutes, long freeReadSeconds) {
        ReadFlowManager.getInstance().addReadFlow(readMinutes, freeReadSeconds);
    }

    @Override
    public void setReadingFlag(long readingStartMillis, boolean readingFlag) {
        ReadFlowManager.getInstance().endFlow(readingStartMillis, readingFlag);
    }

    @Override
    public void shareBookInfo(Context context2, String info) {
        // Starts the share menu activity with the caller's context and passes the book info as the
        // "share_book_info" extra.
        Intent intent = new Intent(context2, ReaderPluginInvokeShareMenuActivity.class);
        intent.putExtra("share_book_info", info);
        context2.startActivity(intent);
    }

    @Override
    public void reportPageView(String id, String source, int readingStartMillis) {
        DataServiceCallbackImpl.reportPage(NovelUtility.getLastSyncTime(), id, source, readingStartMillis);
    }

    public final String getTtsModeTip(int ttsMode) {
        Context context2;
        int tipRes;
        // Only modes 0 and 1 have a tip. Every other mode gives an empty string, and no resource
        // lookup is made.
        if (ttsMode == 0) {
            context2 = AppHelper.getAppContext();
            tipRes = R.string.novel_tts_change_to_online_better;
        } else if (ttsMode != 1) {
            return "";
        } else {
            context2 = AppHelper.getAppContext();
            tipRes = R.string.novel_tts_no_net_cannot_change_mode;
        }
        return context2.getString(tipRes);
    }

    @Override
    public void onOpenRecommend(Context context2) {
        navigateToRecommend(this.context);
    }

    @Override
    public void notifyEvent(Object event) {
        TtsClickStats.getInstance().updateFromJson(event);
    }

    @Override
    public View.OnClickListener createClickListener(Context context2, ReadPayState state, BookInfo book, AbstractReaderData payData) {
        return new NovelPayClickListener(this, state, context2, payData, book);
    }

    @Override
    public void handleBanner(String bannerData) {
        if (TextUtils.isEmpty(bannerData)) {
            return;
        }
        // Banner clicks need no extra handling here.
        if (bannerData.hashCode() == -1396342996) {
            bannerData.equals("banner");
        }
    }

    @Override
    public boolean hasFreeChapter(long chapterId2) {
        // Uses the application context, so the check does not depend on the context field having
        // been set.
        return NovelShelfManager.getInstance(AppHelper.getAppContext()).isOnShelf(chapterId2);
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        onAccountChanged(nightMode, true);
    }

    @Override
    public void showRewardAdDialog(Context context2) {
        RewardAdData data = new RewardAdData();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext());
        // If no preferences object is returned, data is still sent, but without its type and value
        // set.
        if (sp != null) {
            int freeReadTime = sp.getInt("reward_video_free_ad_time", 15);
            data.type = "time";
            // The stored number is multiplied by 60 before it is written as a string. With the
            // default of 15, data.value becomes "900".
            data.value = String.valueOf(freeReadTime * 60);
        }
        Intent intent = new Intent(AppHelper.getAppContext(), NovelFloatGuideActivity.class);
        intent.putExtra("guide_type", "reward_ad_success_dialog");
        intent.putExtra("is_fullscreen", true);
        intent.putExtra("reward_ad_data_info", data);
        // The raw value is Intent.FLAG_ACTIVITY_NEW_TASK. It is required because the activity is
        // started from the application context rather than an activity, and Android rejects that
        // start without the flag.
        intent.addFlags(268435456);
        AppHelper.getAppContext().startActivity(intent);
    }

    @Override
    public View createTipView(String sdk, String type) {
        return ReaderViewFactory.getInstance().createReaderView(sdk, type);
    }

    @Override
    public boolean removeBookmark(String chapterId2) {
        // The result is read before startReading() runs, so the returned value reflects the state
        // before this reading session began.
        boolean ret = FreeReadManager.getInstance().canReadFree(chapterId2);
        FreeReadManager.getInstance().startReading();
        return ret;
    }

    @Override
    public boolean isValidSource(String bookId) {
        TextUtils.isEmpty(bookId);
        return false;
    }

    @Override
    public boolean shouldInterceptBack(Context context2, BookInfo book) {
        return false;
    }

    @Override
    public void showNoNetTip(int ttsMode) {
        String tip = getTtsModeTip(ttsMode);
        // The tip string is resolved on the calling thread, and only the follow-up work runs
        // asynchronously. For an unknown mode an empty tip is still passed on.
        ThreadUtils2.runAsync(new DeferredLogTask(this, tip));
    }

    @Override
    public void handleBannerTap(String bannerData) {
        if (TextUtils.isEmpty(bannerData)) {
            return;
        }
        // Banner taps need no extra handling here.
        if (bannerData.hashCode() == -1396342996) {
            bannerData.equals("banner");
        }
    }

    @Override
    public void refreshReaderMenu() {
        // The field is read once so the null check and the status update use the same book. Status
        // 1 is the same value the pause and close paths send.
        BookInfo book = this.bookInfo;
        if (book != null) {
            onBookStatusChanged(book, 1);
        }
    }

    @Override
    public boolean isFlowRunning() {
        return ReadFlowManager.getInstance().flowRunning;
    }

    @Override
    public void onViewTapped(String contentTitle, View contentView) {
        ThreadUtils2.runAsync(new ViewClickTask(this, contentTitle, contentView));
    }

    @Override
    public void postExposureEvent(String chapterTitle, View exposureView) {
        ThreadUtils2.runAsync(new ViewUpdateRunnable(this, chapterTitle, exposureView));
    }

    @Override
    public long getLastReadTime() {
        return ReadFlowManager.getInstance().totalReadTime.longValue();
    }

    @Override
    public void registerCallback(String bookId, DownloadListener2 listener) {
        NovelDownloadDataManager.registerCallback(bookId, listener);
    }

    @Override
    public void requestDownload(String bookId, String source) {
        ConfigStore config = AppConfigHolder.getInstance().config;
        // Loading is skipped when no config object is held yet. The bookId and source arguments
        // are not used.
        if (config != null) {
            config.load();
        }
    }

    @Override
    public boolean ensureNetworkConnected() {
        NovelUtils.checkNetworkState();
        return false;
    }

    @Override
    public boolean isUnlocked() {
        return sUnlocked;
    }

    @Override
    public int getRewardCount() {
        return PiratedNovelBridge.getInstance().delaySeconds;
    }
}
