package com.baidu.searchbox.story;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayer;
import com.baidu.util.Base64Encoder;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdSlotInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.ReaderAdHostView;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.bookrecord.BookRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookshelfBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.CoverBitmapCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.NovelEvaHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelStatusUpdater;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadCompleteEvent;
import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadCompleteListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv.NovelAdHvVideoHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.readerext.FlashStageView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.NovelActManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.ReaderPvTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.TimedTaskScheduler;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.VipToastView;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderViewFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardChapterHost;
import com.bytedance.sdk.commonsdk.biz.proguard.novel8.BoxSchemeHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.screen.BaseScreen;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.ReaderStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailMetrics;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.NovelUtils;
import novel.reader.core.book.BookInfo;
import novel.reader.core.book.ReaderSession;

// Reacts to book status changes, download completion and clearing of the reader state.
public class NovelCoreReaderManagerCallbackImpl extends BaseScreen implements AdBridge {
    public static final boolean DEBUG = AppHelper.DEBUG;
    public static boolean readerOpened = false;
    public static boolean pendingRefresh = false;
    public static boolean sSyncFlag = false;
    public int mReadState;
    public AbstractReaderData handler = null;
    public Context context;

    public static class EmptyCallback implements ChapterTailMetrics {
        /**
         * The updater passed in is not kept.
         */
        public EmptyCallback(NovelStatusUpdater updater) {
        }
    }

    @Override
    public int getContentIndex(int statId) {
        AdSlotInfo info = NovelAdRepository.INSTANCE.getAdCache(String.valueOf(NovelUtility.getLastSyncTime()), statId);

        if (info != null && info.slotTag.equals("content")) {
            return info.slotIndex;
        }
        return 0;
    }

    @Override
    public String buildPiratedName(String name, String author) {
        byte[] bName = null;
        byte[] bAuthor = null;
        if (!TextUtils.isEmpty(name)) {
            bName = Base64Encoder.encode(name.getBytes());
        }
        if (!TextUtils.isEmpty(author)) {
            bAuthor = Base64Encoder.encode(author.getBytes());
        }
        StringBuilder sb = new StringBuilder();
        sb.append("pirated_")
                .append(bName != null ? new String(bName) : "default_pirated_title")
                .append("_")
                .append(bAuthor != null ? new String(bAuthor) : "default_pirated_author");

        return sb.toString();
    }


    /**
     * Stops when info is null or no download record exists for its id. A notification is wanted
     * when no record is held yet, when the held cover URL differs from the new one, or when the
     * state differs from the last one seen.
     */
    public void onBookStatusChanged(BookInfo info, int state) {
        if(info==null){return;}
        BookDownloadDao db = BookDownloadDao.getInstance();
        AbstractReaderData newbook = db.getRecordByGid(info.bookId);
        if(newbook==null){
            return;
        }
        String coverUrl = newbook.coverUrl;
        boolean showNotification = false;
        BookRecord current = handler;
        if (current == null) {
            if (DEBUG) {
                Log.d("ReaderManagerCallbackImpl", " bookInfo changed , will show notification");
            }
            handler = newbook;
            showNotification = true;
        } else {
            String oldCoverUrl = current.coverUrl;
            // A held record whose cover URL is null is never replaced here, so only a state change
            // can lead to a notification.
            if (oldCoverUrl != null && !oldCoverUrl.equals(coverUrl)) {
                if (DEBUG) {
                    Log.d("ReaderManagerCallbackImpl", " bookInfo , will show notification");
                }
                handler = newbook;
                showNotification = true;
            }
        }

        if (mReadState != state) {
            if (DEBUG) {
                Log.d("ReaderManagerCallbackImpl", " status changed , will show notification");
            }
            mReadState = state;
            showNotification = true;
        }


        // The state was already stored above, so a change arriving with an empty cover URL is kept
        // but never shown; a later call with the same state will not trigger it again.
        if (TextUtils.isEmpty(coverUrl) ||!showNotification) {
            return;
        }

        if (DEBUG) {
            Log.d("ReaderManagerCallbackImpl", "show play Notification ");
        }
        ImageLoader.getInstance().load(context, coverUrl, new CoverBitmapCallback(this, info, state));
    }



    public void clearReaderState() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext()).edit();
        editor.putString("novel_last_eva_cid_sp", "");
        editor.apply();

        NovelEvaHelper.setEvaClickState("unclick");
        NovelUtility.creditInfo = null;

        CacheFactory.getInstance().removeCache("reader_download_complete");

        DataServiceCallbackImpl.needReload = false;

        if (ReaderPvTracker.instance != null) {
            ReaderPvTracker.instance = null;
        }

        FlashStageView stageView = FlashStageView.instance;
        if (stageView != null) {
            // The view is destroyed before the static reference is dropped, so it is released even
            // though nothing else can reach it afterwards.
            stageView.destroy();
        }
        FlashStageView.instance = null;

        TimedTaskScheduler.release();

        NovelActManager.started.set(false);
        NovelActManager.listener = null;
        VipToastView.mInstance = null;

        NovelUtils.executeTask(new NovelStatusUpdater(this), "startFetchReadFlowHistory", 3);
        ShelfManager.getInstance().reportStatus("", "");

        pendingRefresh = false;

        ReaderAdHostView.releaseAll();

        Object rewardSubscriber = RewardChapterHost.LOCK;
        if (rewardSubscriber != null) {
            CacheFactory.getInstance().removeSubscriber(rewardSubscriber);
        }

        // destroy hv video view
        NovelAdHvPlayer player = NovelAdHvVideoHelper.player;
        if (player != null) {
            // The player is released before its reference and the views tied to it are cleared;
            // nulling first would leave it running with no way to stop it.
            player.release();
        }

        NovelAdHvVideoHelper.player = null;
        NovelAdHvVideoHelper.adInfo = null;
        NovelAdHvVideoHelper.callback = null;
        NovelAdHvVideoHelper.coverView = null;
        NovelAdHvVideoHelper.detailBtnView = null;
        NovelAdHvVideoHelper.downloadBtnView = null;

        /* set this field to null while close the reader view */
        if (ReaderViewFactory.instance != null) {
            ReaderViewFactory.instance = null;
        }
        readerOpened = false;
        // -1 marks that no flip is in progress.
        ReaderSession.flipState = -1;

        /* flip mode statistic */
        ReaderSession flipSession = ReaderSession.get(context);
        if (flipSession != null) {
            String flipAction;
            // Modes 0, 1 and 3 have their own labels; 2 and any unknown value are all reported as
            // "flip_simulate".
            switch (flipSession.getFlipMode()) {
                case 0:
                    flipAction = "flip_none";
                    break;
                case 1:
                    flipAction = "flip_htransition";
                    break;
                case 3:
                    flipAction = "flip_vscroll";
                    break;
                default:
                    flipAction = "flip_simulate";
                    break;
            }
            NovelPayEvents.reportPayDetail("reader", flipAction, "click");
            ReaderStatistics.reportStatistic("reader", flipAction);
        }

        /* volume flip */
        ReaderSession volumeSession = ReaderSession.get(context);
        if (volumeSession != null) {
            ReaderStatistics.reportStatistic("reader_setting",
                    volumeSession.isVolumeFlip() ? "volume_flip_open" : "volume_flip_close");
        }

        /* full screen flip */
        ReaderSession fullscreenSession = ReaderSession.get(context);
        if (fullscreenSession != null) {
            ReaderStatistics.reportStatistic("reader_setting",
                    fullscreenSession.isFullScreenFlip() ? "full_screen_flip_open" : "full_screen_flip_close");
        }

        /* auto change day night mode */
        ReaderSession dayNightSession = ReaderSession.get(context);
        if (dayNightSession != null) {
            ReaderStatistics.reportStatistic("reader_setting",
                    dayNightSession.isAutoDayNight() ? "autochange_day_night_open" : "autochange_day_night_close");
        }

        NovelUtility.getLastSyncTime();
        ReaderStatistics.reportReaderState();

        ReaderStatistics.reportStatistic("reader_setting",
                TextUtils.equals("1", null) ? "auto_buy_open" : "auto_buy_close");
        // -1 and null mark that no shelf chapter is current.
        BookshelfBookInfo.chapterId = -1L;
        BookshelfBookInfo.chapterIndex = -1;
        BookshelfBookInfo.title = null;

        ReaderVoiceController.getInstance().stop();
    }


    @Override
    public void onReaderDownloadComplete(BookInfo info) {
        if (info==null ){
            return;
        }
        long gid = NovelUtility.parseLongSafe(info.bookId);
        // Ids that are not positive stop here, before any shelf or database work.
        if(gid<=0){
            return;
        }
        if (!TextUtils.isEmpty(info.bookId)) {
            ShelfManager.getInstance().markBookRead(gid,false);
             try {
                 long value=NovelUtility.parseLongSafe(info.bookId);
                BookRecord obookInfo = BookDownloadDao.getInstance().findById(value);
                // Only books still at chapter index 0 or 1 have their chapter count reset to 0 and
                // their shelf chapter index refreshed. Any failure here is logged and ignored, so
                // the shelf and voice steps below still run.
                if (obookInfo != null&& ((obookInfo.chapterIndex == 1) || (obookInfo.chapterIndex == 0))) {
                    OnlineBookInfo updateModel=new OnlineBookInfo();
                     updateModel.chapterCount=0;
                     updateModel.bookId=value;
                    BookDownloadDao.getInstance().insertBookInfo(updateModel);
                    ShelfManager.getInstance().updateChapterIndex(context, NovelUtility.parseLongSafe(info.bookId));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Once the flag is set, later downloads skip the shelf add. Types 4 and 5 leave it unset,
        // so a later book of another type can still be added.
        if (!sSyncFlag) {
            // types 4 and 5 are not added to the shelf
            if (info.type != 4 && info.type != 5) {
                ShelfManager.getInstance().addBookToShelf(context, gid,true);
                NovelUtility.noOpStatistic(context, true);
                sSyncFlag = true;
            }
        }

        // The marker is only created while voice playback is not running.
        if (!ReaderVoiceController.getInstance().isPlaying()) {
            BoxSchemeHandler marker= (BoxSchemeHandler) AppHelper.createBridge().marker;
            if (marker != null) {
                marker.onCreate();
            }
        }

        NovelUtils.subscribe("reader_download_complete", DownloadCompleteEvent.class, new DownloadCompleteListener());
        ReaderPvTracker.getInstance().reportNovelShow(info.bookId);
    }
}
