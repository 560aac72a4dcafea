/*
 * Shares per-reader state across callbacks that must run in a set order. The constructor keeps the
 * application context, which later backs notifications, receiver registration, toasts and shelf
 * calls. attachReaderView builds the WebView wrapper, its JavaScript interface and the host
 * container; onReaderExit tears them down when the book was being read. openBook records bookInfo
 * and currentBookId, which the close, pause, hide and menu-refresh callbacks read before calling
 * onBookStatusChanged. That method compares the stored record (handler) and mReadState to decide
 * whether a cover is loaded through CoverBitmapCallback. The playback receiver is registered by
 * the first voice notification and unregistered by releaseResources, and the public static flags
 * are shared by every instance in the process.
 */
package com.baidu.searchbox.story;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import androidx.core.app.NotificationCompat;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.download.db.DownloadColumns;
import app.novel.shelf.NovelCommentManager;
import app.novel.shelf.NovelShelfManager;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.view.lottie.BdReaderRewardLottieView;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayer;
import com.baidu.searchbox.ui.view.BadgeView;
import com.baidu.searchbox.novel.base.image.BaseNovelImageView;
import com.baidu.searchbox.novel.reader.tts.widget.VoiceMenuFloatView;
import com.baidu.searchbox.novel.reader.tts.widget.speed.SpeedMenuView;
import com.baidu.searchbox.novel.reader.tts.widget.tone.ToneMenuView;
import com.baidu.searchbox.novel.reader.widget.BookmarkMenuView;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;
import com.baidu.searchbox.novel.reader.widget.NovelReaderCatalogueCoverImageView;
import com.baidu.searchbox.novel.reader.widget.NovelReaderMultyRoleTtsTopView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.baidu.searchbox.reader.view.ReaderMenu;
import com.baidu.util.Base64Encoder;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.PositionKey;
import com.bytedance.sdk.commonsdk.biz.proguard.account.AccountState;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.adbanner.AdBannerState;
import com.bytedance.sdk.commonsdk.biz.proguard.banner.CountDownManager;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.AdStatusReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.AppConfigHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.BannerLifecycle;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.ReaderAdHostView;
import com.bytedance.sdk.commonsdk.biz.proguard.appstate.AppStateHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdSlotInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.AdPageManager;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.banner.BannerAdLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.ReaderBottomView;
import com.bytedance.sdk.commonsdk.biz.proguard.banner2.BannerAdContainerView;
import com.bytedance.sdk.commonsdk.biz.proguard.bookrequest.BookRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookshelfBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf2.SpeakerRoleLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf2.TtsRewardCache;
import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ChapterCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.ShelfCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderChapterCache;
import com.bytedance.sdk.commonsdk.biz.proguard.chapterid.CidUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailMetrics;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderAdController;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderAdHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderBannerAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail2.NovelRewardAdHost;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkComponentStub;
import com.bytedance.sdk.commonsdk.biz.proguard.components.DefaultSdkHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.container.ContainerHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.container.DefaultContainer;
import com.bytedance.sdk.commonsdk.biz.proguard.danmu.DanmuConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.danmuview.DanmuSendView;
import com.bytedance.sdk.commonsdk.biz.proguard.danmulistener.DanmuSendListener;
import com.bytedance.sdk.commonsdk.biz.proguard.danmusettings.DanmuSettings;
import com.bytedance.sdk.commonsdk.biz.proguard.danmusettings.TurnRule;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.BookShelfDialogHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.ClickTimeTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.TtsClickStats;
import com.bytedance.sdk.commonsdk.biz.proguard.recommendpool.RecommendBookPool;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadCompleteEvent;
import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadCompleteListener;
import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadListener2;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.hypertext.HypertextAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.hypertext.HypertextWordListCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.webview2.WebViewHandle;
import com.bytedance.sdk.commonsdk.biz.proguard.novel8.BoxSchemeHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.notice.LegalTopNotice;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.NovelPiratedUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.PiratedNovelBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.PurchaseListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.ReaderCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelMarker;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.ReaderUbcReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.novel3.CommentListRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.BookShelfSync;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.ErrorReportRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.novel8.BoxSchemeHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.NovelActManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.ReaderPvTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.TimedTaskScheduler;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.VipToastView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv.NovelAdHvVideoHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv.NovelAdVideoController;
import com.bytedance.sdk.commonsdk.biz.proguard.novelbridge.ChapterInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldetail.NovelDetailLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldownload.NovelDownloadDataManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide2.NovelGuideUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import com.bytedance.sdk.commonsdk.biz.proguard.novelvideoad.NovelAdVvController;
import com.bytedance.sdk.commonsdk.biz.proguard.page.PageHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.parcel.ParcelDefaults;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.player.NovelPlayerUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.AppHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.BookPirateCheckTask;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.BookProgressReceiver;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.ChapterHijackCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.ClearReaderFlagRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.CoverBitmapCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.DeferredLogTask;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.EventConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.ReaderAdConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.FreeReadManager;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.MembershipInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPayClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPlaceholder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelStatusUpdater;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.ReaderCallbackRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.RewardAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.TouchConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.ViewClickTask;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.ViewUpdateRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.VoicePlayStopTask;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderExecutorHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderViewFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.readerbar.ReaderBarManager;
import com.bytedance.sdk.commonsdk.biz.proguard.readerbar.ReaderStateHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readerext.FlashStageView;
import com.bytedance.sdk.commonsdk.biz.proguard.readflow.ReadFlowManager;
import com.bytedance.sdk.commonsdk.biz.proguard.readflow.ReadFlowState;
import com.bytedance.sdk.commonsdk.biz.proguard.readflow.WeekReadTime;
import com.bytedance.sdk.commonsdk.biz.proguard.record.ReadRecordManager;
import com.bytedance.sdk.commonsdk.biz.proguard.recycler.Recycler;
import com.bytedance.sdk.commonsdk.biz.proguard.request.HypertextWordListRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.request.NovelRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.screen.BaseScreen;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfItemData;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novelreader.ActionBarShelfCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novelreader.ShelfViewCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.speedmenu2.SpeedMenuManager;
import com.bytedance.sdk.commonsdk.biz.proguard.splash.CacheFlushTask;
import com.bytedance.sdk.commonsdk.biz.proguard.splash.EventReportTask;
import com.bytedance.sdk.commonsdk.biz.proguard.stat.ReaderStartNotifier;
import com.bytedance.sdk.commonsdk.biz.proguard.stat.StatReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.ReaderStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.story.DelayedShowTask;
import com.bytedance.sdk.commonsdk.biz.proguard.story.ReaderWebViewCallback;
import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;
import com.bytedance.sdk.commonsdk.biz.proguard.task.BaseTaskBean;
import com.bytedance.sdk.commonsdk.biz.proguard.task6.ReaderTtsController;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.BookEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.text.StringBuilderFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.textutil.StringHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.tone.ToneMenuManager;
import com.bytedance.sdk.commonsdk.biz.proguard.tracking.TrackerManager;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.ReaderStatManager;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog.GlobalTtsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge.TingMessageHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.webview2.SailorWebViewWrapper;
import com.example.novelaarmerge.R;
import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskStatus;
import platform.novel.sdk.ui.danmu.view.core.DanmuShowManager;
import novelreader.core.sdk.module.tts.roles.model.TtsMultiRolesInfo;
import novel.sdk.core.ui.widget.toast.DebugLogger;
import reader.chapter.model.ResultItem;
import reader.chapter.model.RewardAdData;
import novelreader.core.sdk.module.tts.reward.EventPayload;

/**
 * Reader callback that stores detail-page visits, reports content events and builds the read-flow
 * JSON for the history view.
 * <p>
 * For the ad bridge it builds reader views from a type key, runs the speech library check, starts
 * banner and hypertext word list loads for the current book, and fills book entries. It answers
 * reader requests identified by string keys, reading flags from shared prefs and device
 * properties, routes reader notifications and view actions to their handlers, and receives
 * reader-core callbacks as string events for the host's ad, stats, danmu and detail-page helpers.
 * It reacts to book status changes, download completion and clearing of the reader state, saves
 * reading progress, shows the voice-playback notification, and on release resets the session-wide
 * singletons for ads, read flow and TTS; other callbacks pass reader events to tracking, read
 * flow, shelf, ads and text-to-speech tips. The public context field is passed to the shelf, menu
 * and toast calls in onReaderClosed, so it should be assigned before that runs.
 */
public class NovelCoreReaderManagerCallbackImpl extends BaseScreen implements AdBridge {
    /**
     * Process-wide flags shared by every instance. Of these, only sSyncFlag is read in this class:
     * onReaderDownloadComplete sets it after its first free-end-time check for a shelf-eligible
     * book. This class never clears it, so that check and the no-op statistic run at most once per
     * process.
     */
    public static boolean sRecordFlag = false, sExitFlag = false, sSyncFlag = false, sPayFlag = false, sTtsFlag = false, sShowTipFlag = false;
    /**
     * Reader feature switches the novel's act, countdown, bottom bar and read-flow code checks
     * (novelact, readflow): this program runs each of those features.
     */
    public static boolean actEnabled = true, sCountdownEnabled = true, bottomEnabled = true, featureEnabled = true;
    // Whether the shelf reports the open book as hidden (ShelfBookInfoCallback sets it).
    public static boolean bookHidden;
    /**
     * Shared object that checkSpeechLib posts to CacheFactory on every call, before it decides
     * whether a library check may start.
     */
    public static final Object sLock = new Object();
    /**
     * Set by the constructor to the application context, not the context it was handed.
     * Notifications, receiver registration and unregistration, toasts and shelf calls all go
     * through it. It is public, so a reassignment changes which context those calls use.
     */
    public Context context;
    /**
     * WebView wrapper created by attachReaderView. onReaderExit stops, clears and destroys it,
     * then sets it to null, but only when the exiting book is being read.
     */
    public SailorWebViewWrapper readerManager;
    /**
     * Null while no receiver is registered. showVoiceNotification registers one on first use, and
     * releaseResources unregisters it and sets the field back to null, so at most one registration
     * exists at a time.
     */
    public BroadcastReceiver playbackReceiver;
    /**
     * Object exposed to the reader page as its JavaScript interface. PiratedNovelBridge holds it
     * only through a weak reference, so this field is what keeps it alive until onReaderExit
     * releases it.
     */
    public ChapterInfo voicePlayer;
    /**
     * Created once in the constructor. saveReadProgress hands it the progress intent on every
     * save.
     */
    public BookProgressReceiver menuHelper;
    /**
     * createPayPreviewView keeps two previews. payPreview is used while a video ad is ready, and
     * cachedPayPreview otherwise. The auto-buy flag moves between them so the user's choice
     * survives a switch. releaseResources drops both.
     */
    public PayPreviewManager payPreview, cachedPayPreview;
    public int currentPage;
    /**
     * Layout that received the WebView in attachReaderView. onReaderExit removes its children and
     * sets it to null.
     */
    public ViewGroup container;
    /**
     * Book recorded by openBook. onReaderClosed(), onReaderPaused, onReaderHidden and
     * refreshReaderMenu do nothing while it is null.
     */
    public BookInfo bookInfo = null;
    /**
     * Download record last used for the voice notification. onBookStatusChanged compares its cover
     * URL with the fresh record's to decide whether to redraw.
     */
    public AbstractReaderData handler = null;
    /**
     * Read once, when the class initialises. It gates stack traces and debug logs throughout the
     * class.
     */
    public final static boolean DEBUG = AppHelper.debugMode;
    /**
     * Evaluated once, when the class initialises, from the base URL returned at that moment.
     * openBookDetail posts the detail request to it.
     */
    public final static String DETAIL_URL = NetworkUtils2.getBaseUrl()+"/detail?action=novel&type=detail";
    public long pendingTime;
    /**
     * Book id passed with the chapter id to the chapter-ad report in onBookCacheChanged.
     */
    public String bookId;
    /**
     * Chapter id given to the tracker's interval and timeout calls in onReaderClosed().
     */
    public long chapterId;

    /**
     * Reads the flag that setNightMode writes to the NOVEL_SP_APP prefs. Returns false when those
     * prefs are unavailable or the key was never written.
     */
    @Override
    public boolean isNightMode() {
            SharedPreferences prefs = SharedPrefsProvider.getPrefs("NOVEL_SP_APP").preferences;
            if (prefs != null) {
                return prefs.getBoolean("key_external_media_night_mode", false);
            }
        return false;
    }

    /**
     * A ChapterTailMetrics with no behaviour. resetReaderState installs one instance as both the
     * banner ad and the ad-controller handler, replacing whatever the previous reader left there.
     * The constructor ignores its argument, so null is accepted.
     */
    public static class EmptyCallback implements ChapterTailMetrics {
        public EmptyCallback(NovelStatusUpdater updater) {
        }
    }

    /**
     * Records or refreshes the visit time for the book's detail page. Nothing happens for a null
     * book, an empty id or status 4. When no download row exists for the id, a new record stamped
     * with the current time is inserted asynchronously. Otherwise deleteRecordsByGid is called
     * with the current time and the id. Any exception is only logged.
     */
    @Override
    public void updateEnterDetailPageTime(BookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }
        // The wrapper carries the fields read below; the source is copied separately because the
        // constructor is not relied on for it.
        NovelBookInfo task = new NovelBookInfo(bookInfo);
        task.setSource(bookInfo.source);
        try {
            if (!TextUtils.isEmpty(task.bookId) && task.status != 4) {
                long bookId = NovelUtility.parseLongSafe(task.bookId);
                if (BookDownloadDao.getInstance().findBookDownload(bookId, false) == null) {
                    String name = task.novelName;
                    String author = task.author;
                    String cover = task.coverUrl;
                    String category = task.category;
                    // Only id, name, author, cover, category and access time are filled. Every
                    // other field keeps OnlineBookInfo's defaults.
                    OnlineBookInfo vo = new OnlineBookInfo();
                    vo.bookId = bookId;
                    vo.novelName = name;
                    vo.author = author;
                    vo.coverUrl = cover;
                    vo.category = category;
                    vo.accessTime = System.currentTimeMillis();
                    BookDownloadDao.getInstance().insertRecordAsync(vo);
                } else {
                    BookDownloadDao.getInstance().deleteRecordsByGid(System.currentTimeMillis(), bookId);
                }
            }
        } catch (Exception e) {
            Log.d("ReaderManagerCallbackImpl",
                    StringBuilderFactory.create("updateEnterDetailPageTime error:").append(e.getMessage()).toString());
        }
    }

    /**
     * Compares the given book with the one held as RewardAdManager's config. The result is false
     * (unchanged) only when both ids are equal and the held book has status 4. A null held book or
     * any difference counts as changed. If an exception is thrown, such as a null currentBookInfo
     * while a book is held, the method returns false.
     */
    public final boolean isBookChanged(BookInfo currentBookInfo) {
        boolean changed = true;

        try {
            BookInfo oldInfo = RewardAdManager.getInstance().config;
            if (oldInfo == null) {
                changed = true;
            } else {
                if (TextUtils.equals(oldInfo.bookId, currentBookInfo.bookId) && oldInfo.status == 4) {
                    changed = false;
                } else {
                    changed = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            changed = false;
        }
        return changed;
    }

    /**
     * Wraps info as {"content": info} before tracking; for example, "page2" is sent as
     * {"content":"page2"}. If the JSON cannot be built, the raw string is sent instead. Nothing is
     * tracked when no TrackerManager instance exists.
     */
    @Override
    public void reportContentEvent(String type, long duration, String info) {
        String bizExtInfo;
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("content", info);
            bizExtInfo = infoJson.toString();
        } catch (JSONException e) {
            bizExtInfo = info;
            NovelLog.logErrorMessage(e.toString());
        }
        if (TrackerManager.getInstance() != null) {
            TrackerManager.getInstance().track(duration, null, bizExtInfo, type);
        }
    }

    /**
     * Builds the read-flow JSON for the history view. "history" is the current account's stored
     * seconds, history_duration plus new_duration. The "week_readtime", "max_exchanged_readtime",
     * background, image, "acts" and "cmd" keys are added only when ReadFlowManager has flow info.
     * An empty object is still returned when every lookup fails.
     */
    @Override
    public JSONObject getHistoryFlow() {
        JSONObject result = new JSONObject();
        new ParcelDefaults();
        new ParcelDefaults();
        long history_duration = 0L;
        long re_history_duration = 0L;
        // The book id comes from the read-flow manager's current book, not from any argument.
        long gid = NovelUtility.parseLongSafe(ReadFlowManager.getInstance().bookId);

        NovelLog.logDebug("ReadFlow", "prepare to get read history from db ,gid =" + gid);
        // The lookup is tried a second time if the first returns null; if both fail, "history" is
        // reported as 0.
        OnlineBookInfo bookInfo = BookDownloadDao.getInstance().findById(gid);
        if (bookInfo == null) {
            NovelLog.logDebug("ReadFlow", "get read history from db fail!!!" + bookInfo);
            bookInfo = BookDownloadDao.getInstance().findById(gid);
            if (bookInfo == null) {
                NovelLog.logDebug("ReadFlow", "get read history from db fail again!!!" + bookInfo);
            }
        }
        if (bookInfo != null) {
            NovelLog.logDebug("ReadFlow",
                    StringBuilderFactory.create("get read history from db succeed!!!").append(bookInfo.subtitle).toString());
            // The subtitle column holds a JSON array of per-account entries, for example
            // [{"account":"u1","history_duration":120,"new_duration":30}]. For uid u1 that entry
            // gives 120 + 30 = 150.
            String info = bookInfo.subtitle;
            try {
                if (!TextUtils.isEmpty(info)) {
                    JSONArray infoArray = new JSONArray(info);
                    for (int i = 0; i < infoArray.length(); i++) {
                        JSONObject objc = infoArray.getJSONObject(i);
                        // getString throws for an entry without "account". That ends the loop
                        // through the catch below, keeping any durations already taken from
                        // earlier entries. When several entries match the uid, the last one wins.
                        String account2 = objc.getString("account");
                        if (TextUtils.equals(NovelUtility.getUid(), account2)) {
                            history_duration = objc.optLong("history_duration");
                            re_history_duration = objc.optLong("new_duration");
                        }
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        long duration = history_duration + re_history_duration;
        try {
            result.put("history", duration);
            NovelLog.logDebug("ReadFlow", "get read history from db:" + duration + "s");
            ReadFlowState flowInfo = ReadFlowManager.getInstance().fetchFlowInfo();
            WeekReadTime lastInfo = ReadFlowManager.getInstance().getLastReadInfo();
            // The week's reading time comes from the current flow info. A non-zero value from the
            // last read info replaces it; for example, a flow value of 40 and a last value of 55
            // give 55, while a last value of 0 keeps 40.
            if (flowInfo != null) {
                result.put("week_readtime", flowInfo.weekReadTime);
                if (lastInfo != null) {
                    int last_week_readtime = lastInfo.weekReadTime;
                    if (last_week_readtime != 0) {
                        result.put("week_readtime", last_week_readtime);
                    }
                }
                result.put("max_exchanged_readtime", flowInfo.maxExchangedReadTime);
                result.put("floating_congrat_bg", flowInfo.congratBg);
                result.put("floating_carnival_bg", flowInfo.carnivalBg);
                result.put("default_img", flowInfo.defaultImg);
                result.put("acts", flowInfo.acts);
                result.put("cmd", flowInfo.cmd);
            }
        } catch (Exception e) {
            Log.e("get history flow error", e.getMessage());
        }
        return result;
    }

    /**
     * Static, so the guard covers every instance: at most one speech-library check runs in the
     * process at a time.
     */
    public static boolean isTtsLibChecking = false;
    public long timestamp;

    /**
     * Returns a reader view for a string key, or null for an empty or unknown key or when the
     * key's precondition fails. Views are built with the application context. The tone and speed
     * menus are instead taken from their managers and confirmed before being returned.
     */
    @Override
    public View createView(String type, Object param) {
        View view = null;
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "GET_REWARD_PLAYINT_ANIM_VIEW":
                    view = new BdReaderRewardLottieView(AppHelper.getAppContext());
                    break;
                // The menu is anchored and shown only when param is a View; any other param
                // returns it unshown.
                case "GET_MORE_MENU_VIEW": {
                    BookmarkMenuView menuView = new BookmarkMenuView(AppHelper.getAppContext());
                    view = menuView;
                    if (param instanceof View) {
                        menuView.showMenu((View) param);
                        menuView.showMenuPanel();
                    }
                    break;
                }
                case "GET_TONE_MENU_VIEW": {
                    // The manager holds this view; confirm shows its popup and tags the view with
                    // the menu's content view, which the reader's tone menu reads back.
                    ToneMenuView toneMenuView = ToneMenuManager.getInstance().getToneMenuView();
                    view = toneMenuView;
                    toneMenuView.confirm();
                    break;
                }
                // The cover URL is set only when param is a String; otherwise the view has no
                // cover.
                case "GET_ROUND_IMAGE_VIEW": {
                    NovelReaderCatalogueCoverImageView coverView =
                            new NovelReaderCatalogueCoverImageView(AppHelper.getAppContext(), null);
                    if (param instanceof String) {
                        coverView.setCoverUrl((String) param);
                    }
                    view = coverView;
                    break;
                }
                // param must be a JSONObject, or null is returned. Missing fields fall back to
                // false and "", as optBoolean and optString do.
                case "GET_CHAPTER_TAIL_AD_VIEW":
                    if (param instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) param;
                        boolean onlyShowJiliText = jsonObject.optBoolean("onlyShowJiliText");
                        String params = jsonObject.optString("params");
                        String dataId = jsonObject.optString("dataId");
                        view = ReaderViewFactory.getInstance().getChapterEndAdView(onlyShowJiliText, params, dataId);
                    }
                    break;
                // Built only while KEY_DANMU_ONLINE is true. A missing prefs object counts as off.
                case "GET_NOVEL_DANMU_SEND_VIEW": {
                    SharedPreferences settings = SharedPrefsProvider.getPrefs("NOVEL_SP_HUDONG").preferences;
                    if (settings != null && settings.getBoolean("KEY_DANMU_ONLINE", false)) {
                        view = new DanmuSendView(AppHelper.getAppContext(), new DanmuSendListener());
                    }
                    break;
                }
                // Built on every call, without checking param.
                case "GET_TTS_PLAYINT_ANIM_VIEW":
                    view = new NovelReaderMultyRoleTtsTopView(AppHelper.getAppContext());
                    break;
                // Needs a BookInfo param. The shelf-add listener is attached by the chained call.
                case "MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_VIEW":
                    if (param instanceof BookInfo) {
                        NovelAddToBookShelfView shelfView = new NovelAddToBookShelfView(AppHelper.getAppContext());
                        view = shelfView;
                        shelfView.setBookInfo((BookInfo) param)
                                .setOnAddListener(new ShelfViewCallback());
                    }
                    break;
                // The voice controller is prepared before the menu view exists, so the view can
                // read the prepared state when it is created.
                case "GET_VOICE_MENU_VIEW":
                    ReaderVoiceController.getInstance().prepare();
                    view = new VoiceMenuFloatView(AppHelper.getAppContext());
                    break;
                // Same contract as the plain shelf view, but the action-bar variant receives its
                // book through setBook and its callback through setCallback.
                case "MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_ACTION_BAR_VIEW":
                    if (param instanceof BookInfo) {
                        NovelAddToBookShelfActionBarView actionBarView =
                                new NovelAddToBookShelfActionBarView(AppHelper.getAppContext());
                        view = actionBarView;
                        actionBarView.setBook((BookInfo) param)
                                .setCallback(new ActionBarShelfCallback());
                    }
                    break;
                case "GET_TTS_SPEED_MENU_VIEW": {
                    SpeedMenuView speedMenuView = SpeedMenuManager.getInstance().getSpeedMenuView();
                    view = speedMenuView;
                    speedMenuView.confirm();
                    break;
                }
                // Shown only when both flags allow it. KEY_DANMU_ONLINE defaults to false and
                // KEY_DANMU_IS_USER_OPEN to true, matching DANMU_IS_ONLINE and DANMU_IS_USER_OPEN
                // in handleReaderCall.
                case "GET_NOVEL_DANMU_SHOW_VIEW": {
                    SharedPreferences settings = SharedPrefsProvider.getPrefs("NOVEL_SP_HUDONG").preferences;
                    if (settings != null && settings.getBoolean("KEY_DANMU_ONLINE", false)) {
                        SharedPreferences userSettings = SharedPrefsProvider.getPrefs("NOVEL_SP_HUDONG").preferences;
                        if (userSettings == null || userSettings.getBoolean("KEY_DANMU_IS_USER_OPEN", true)) {
                            view = DanmuShowManager.getInstance(AppHelper.getAppContext()).createShowView();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return view;
    }

    /**
     * Starts a speech-library check, or rejects a repeated request while one is running. Silent
     * checks read the legal TTS config and other checks the encoded one. Each entry's non-empty
     * model_name is collected; for example, [{"model_name":"a"},{"model_name":""}] yields ["a"].
     * The list is uploaded with an EventConfig that wraps the caller's runnable, so the runnable
     * is reached only through that upload.
     */
    @Override
    public void checkSpeechLib(boolean isSilent, final Runnable runnable) {
        CacheFactory.getInstance().post(sLock);
        // Built before the guard is checked, so it is created even for a rejected repeat.
        final EventConfig config = new EventConfig(this, runnable, isSilent);
        if (!isTtsLibChecking) {
            // Set while the check runs; ClearReaderFlagRunnable clears it 5 s after.
            isTtsLibChecking = true;
            String json;
            if (isSilent) {
                json = NovelAdUtils.getLegalTtsConfig();
            } else {
                json = NovelAdUtils.getEncodeTtsConfig();
            }
            if (!TextUtils.isEmpty(json)) {
                try {
                    List<String> models = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(json);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            if (jsonObject != null) {
                                String model = jsonObject.optString("model_name", "");
                                if (!TextUtils.isEmpty(model)) {
                                    models.add(model);
                                }
                            }
                        }
                        // Nothing is uploaded for an empty array or one with no model names, and
                        // the runnable is then not passed on.
                        if (models.size() > 0 && TrackerManager.getInstance() != null) {
                            TrackerManager.getInstance().uploadEvents(models, config);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Posted whether or not anything was uploaded, so an empty or unparsable config still
            // frees the guard.
            NovelUtils.postDelayed(new ClearReaderFlagRunnable(this), 5000L);
        } else {
            // A check is already running: tell the user and report the repeated click
            Context context = this.context;
            // Needs context to be set before a repeated call reaches this branch.
            DebugLogger.makeText(context, context.getString(R.string.novel_download_speech_lib_is_installing)).show(false);
            // The repeated click is reported as a failed check, with "quick click button" as its
            // error info.
            try {
                JSONObject value = new JSONObject();
                value.put("errorinfo", "quick click button");
                StatReporter.getInstance().report("tts", "-4", "2", "check tts lib finish", value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes bookData the banner loader's current book and starts a non-forced countdown. Then, if
     * the hypertext ad manager has a context, it requests the word list. The request carries the
     * version of the cached list ("" when there is none or it does not parse), and the callback
     * receives the cached JSON. Does nothing for a null book.
     */
    @Override
    public void setBookInfo(BookInfo bookData) {
        if (bookData == null) {
            return;
        }
        BannerAdLoader.getInstance().currentBookId = bookData.bookId;
        // Not forced: a banner countdown already running keeps its turn.
        BannerAdLoader.getInstance().startCountDown(false);

        HypertextAdManager manager = HypertextAdManager.getInstance();
        if (manager.context != null) {
            SharedPreferences settings = SharedPrefsProvider.getPrefs("NOVEL_SP_AD").preferences;
            String version = "";
            String wordListJson;
            if (settings == null) {
                wordListJson = "";
            } else {
                wordListJson = settings.getString("key_hypertext_word_list", "");
            }
            // Example: a cached {"version":"7","words":[...]} sends version "7"; with nothing
            // cached the request goes out with "".
            if (!TextUtils.isEmpty(wordListJson)) {
                try {
                    version = new JSONObject(wordListJson).optString("version");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Without a manager context the word list is not requested, but the banner updates
            // above have already been applied.
            BaseRequest<String> request = new HypertextWordListRequest(manager.context, version);
            request.callback = new HypertextWordListCallback(manager, wordListJson);
            request.execute();
        }
    }

    @Override
    public BookEntry createBookEntry() {
        // Builds a fresh entry from the shared membership info, the signed-in account and TTS role
        // state.
        BookEntry entry = new BookEntry();

        MembershipInfo membershipInfo = AppHolder.membershipInfo;
        ShelfItemData bdShelfBook = membershipInfo.shelfData;
        if (bdShelfBook != null && bdShelfBook.selected) {
            entry.freeTrial = true;
            // remainingCount is null when the shelf item's index is 0. Otherwise it is the
            // formatted remaining time for that index.
            entry.remainingCount = bdShelfBook.selected && bdShelfBook.index != 0 ? NovelGuideUtils.formatRemainingTime(bdShelfBook.index) : null;
        } else {
            // With no shelf item, or an unselected one, only freeTrial is set. remainingCount
            // keeps its default.
            entry.freeTrial = false;
        }
        // Logged in means the current uid is non-empty, the same test isLogin uses.
        entry.isLoggedIn = !TextUtils.isEmpty(NovelUtility.getUid());
        // VIP only when the membership field is exactly "1"; null or any other value counts as not
        // VIP.
        entry.isVip = TextUtils.equals("1", membershipInfo.membership);
        TtsMultiRolesInfo ttsMultiRolesInfo = SpeakerRoleLoader.getRole(NovelUtility.getCurrentCid());
        // subscribed is false when there is no role info for the current TTS lib. Nothing set
        // isUsed: the chapter's content reply marks multi-role support (supportMultiRoles).
        entry.subscribed = ttsMultiRolesInfo != null && ttsMultiRolesInfo.supportMultiRoles;
        if (SpeakerRoleLoader.getRole(NovelUtility.getCurrentCid()) != null) {
            long lastModifyTime = SpeakerRoleLoader.getRole(NovelUtility.getCurrentCid()).lastModify;
        }
        return entry;
    }
    public static boolean hasReportedInit = false;
    /**
     * Lets onReaderClosed(BookInfo) show its open-reader toast once. resetReaderState clears it so
     * the next reader session shows the toast again.
     */
    public static boolean hasReported = false;

    /**
     * True from resetReaderState until onReaderExit. createPayPreviewView builds a new cached
     * preview only while it is true.
     */
    public static boolean readerActive = false;

    public static class ReaderAdHandlerImpl implements ReaderAdHandler {
        public ReaderAdHandlerImpl(NovelStatusUpdater updater) {
        }
    }

    /**
     * Hosts the reader page for a book. Nothing is touched unless the container, book and context
     * are all non-null. The steps run in order: build the wrapper, create the JavaScript interface
     * against it, give the bridge a weak reference to it, register it, set progress and load the
     * page through the bridge, notify the marker, then attach the WebView. The book's URL is
     * loaded last.
     */
    @Override
    public void attachReaderView(Context context, BookInfo readerInfo, LinearLayout parentContainer) {
        if (parentContainer == null || readerInfo == null || context == null) return;

        // Kept so onReaderExit can empty and release this container.
        container = parentContainer;
        NovelLightBrowserWebViewWarpper wrapper = new NovelLightBrowserWebViewWarpper(context);
        readerManager = wrapper.getSailorWrapper();

        voicePlayer = null;
        // The interface object needs the wrapper that was just created, so it is rebuilt for every
        // attach.
        voicePlayer = new ChapterInfo(context, readerManager);

        // Keep only a weak reference to the current JS interface in the bridge
        PiratedNovelBridge bridge = PiratedNovelBridge.getInstance();
        ChapterInfo player = voicePlayer;
        WeakReference<ChapterInfo> playerRef = bridge.chapterRef;
        // The previous reference is cleared before replacement, so the earlier interface object is
        // no longer reachable through the bridge.
        if (playerRef != null && playerRef.get() != null) {
            bridge.chapterRef.clear();
        }
        bridge.chapterRef = new WeakReference<>(player);

        ReaderWebViewCallback footerCallback = new ReaderWebViewCallback(this);

        // Registered before any page load here, because a JavaScript interface added to a WebView
        // only becomes visible to pages loaded afterwards.
        readerManager.addJavascriptInterface(voicePlayer, "Bdbox_android_novel");
        AppHelper.createBridge().setProgress(wrapper, footerCallback, 2);
        AppHelper.createBridge().loadPage(wrapper, footerCallback, null);

        // The marker is notified only when the wrapper's WebView is a LightBrowserWebView; for any
        // other WebView this step is skipped.
        NovelMarker marker = AppHelper.createBridge().marker;
        if (marker != null && readerManager.webView instanceof LightBrowserWebView) {
            ((BoxSchemeHandler) marker).onWebViewAttached((LightBrowserWebView) readerManager.webView);
        }

        // The WebView is attached even when no URL is loaded below. container is kept so
        // onReaderExit can detach it.
        parentContainer.addView(readerManager.webView);

        String queryParams = readerInfo.queryParams;
        // Without query params the WebView stays attached but no URL is loaded.
        if (TextUtils.isEmpty(queryParams)) return;

        String readerUrl = "https://reader.example/transdk";
        if (TextUtils.isEmpty(readerUrl)) return;

        readerUrl += "?";
        readerUrl += queryParams;
        String srcParam = NovelPiratedUtility.sourceParam;
        // Appended with no separator, so any separator it needs must already be part of
        // sourceParam.
        readerUrl += srcParam;

        readerManager.loadUrl(readerUrl);
    }

    /**
     * Stops any current playback, then stores callback where the reward flow reads it. A manual
     * start on a screen without global listening support is deferred by 500 ms through
     * DelayedShowTask. An auto-play, or a start on a screen that supports it, launches the player
     * at once with the play type and the current chapter's role info, which may be null.
     */
    @Override
    public void startVoicePlayback(int playType, ShelfCallback callback, boolean isAutoPlay) {
        ReaderVoiceController.getInstance().stop();
        NovelUtility.videoRewardCallback = callback;

        TtsMultiRolesInfo roleInfo = SpeakerRoleLoader.getRole(ReaderManager.getInstance().getCurrentChapterCid());

        if (!isAutoPlay && !GlobalTtsUtils.isGlobalTtsSupportedActivity()) {
            NovelUtils.postDelayed(new DelayedShowTask(this, playType), 500L);
        } else {
            Bundle playParams = new Bundle();
            playParams.putInt("bundle_type", playType);
            playParams.putSerializable("entity", roleInfo);
            AnimationParser.launchVoicePlayer(1000, playParams);
        }
    }

    /**
     * Resets per-session state before a reader starts. Empty callbacks replace the previous ad
     * handlers, the reader app is initialised, and readerActive is set. The previous session
     * player is released and the pending session dropped, the eva video state goes back to
     * "unclick", and the reward callback is cleared. hasReported is cleared so onReaderClosed can
     * toast again.
     */
    @Override
    public void resetReaderState(Context context, Bundle params) {
        EmptyCallback emptyCallback = new EmptyCallback(null);
        ReaderBannerAdManager.getInstance().bannerAd = emptyCallback;
        ReaderAdController.getInstance().adHandler = emptyCallback;
        hasReportedInit = false;
        app.reader.ui.android.library.impl.ReaderApp.initialize(context);
        readerActive = true;

        if (ReaderSession.getInstance().sessionPlayer != null) {
            ReaderSession.getInstance().sessionPlayer.release();
        }
        ReaderSession.enabled = false;
        if (ReaderSession.pendingSession != null) {
            ReaderSession.pendingSession = null;
        }
        NovelPrefs.saveEvaVideoState("unclick");
        NovelUtility.videoRewardCallback = null;
        hasReported = false;
    }

    /**
     * Builds one notification layout for voice playback. It samples the system's notification
     * title colour by inflating a decorated custom-view notification into a throwaway layout. The
     * title is drawn white when that colour's HSV value is above 0.65, and black otherwise; for
     * example, #DDDDDD has value 0xDD/255 ≈ 0.87, so the title is white. Only the title gets this
     * colour. The chapter title keeps the layout's own colour.
     */
    @SuppressLint("PrivateResource")
    public final RemoteViews buildNotificationView(Context context, BookInfo book, int mediaState, Bitmap cover, int layoutId) {
        // Cleared first so each call samples afresh instead of reusing a colour from an earlier
        // call.
        CommonUtils.sampleTextColor = null;
        try {
            LinearLayout dummyLayout = new LinearLayout(context);
            ViewGroup testView = (ViewGroup) new Notification.Builder(context)
                    .setContentTitle("SOME_SAMPLE_TEXT")
                    .setStyle(new Notification.DecoratedCustomViewStyle())
                    .createContentView()
                    .apply(context, dummyLayout);

            boolean foundText = CommonUtils.findSampleTextColor(testView);
            // When no sample text is found, or anything fails, white is assumed, which makes the
            // title white as well.
            if (!foundText) {
                CommonUtils.sampleTextColor = Color.WHITE;
            }
            dummyLayout.removeAllViews();
        } catch (Exception e) {
            if (AppHelper.debugMode) e.printStackTrace();
            CommonUtils.sampleTextColor = Color.WHITE;
        }

        float[] hsv = new float[3];
        Color.colorToHSV(CommonUtils.sampleTextColor, hsv);
        boolean isLightTheme = hsv[2] > 0.65F;

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        remoteViews.setTextViewText(R.id.title, book.title);
        remoteViews.setTextViewText(R.id.chapterTitle, book.chapterTitle);

        int textColor = Color.parseColor(isLightTheme ? "#FFFFFF" : "#000000");
        remoteViews.setTextColor(R.id.title, textColor);
        remoteViews.setImageViewBitmap(R.id.poster, cover);

        Intent actionIntent;
        int iconRes;
        // State 3 draws the pause icon, and a tap broadcasts the pause action. Every other state
        // draws play and broadcasts the play action.
        if (mediaState == 3) {
            iconRes = R.drawable.novel_novel_voice_noti_pause;
            actionIntent = new Intent("com.baidu.searchbox.novel.voice_pause");
        } else {
            iconRes = R.drawable.novel_novel_voice_noti_play;
            actionIntent = new Intent("com.baidu.searchbox.novel.voice_play");
        }

        remoteViews.setImageViewResource(R.id.playBtn, iconRes);

        // Both pending intents use request code 0 with FLAG_UPDATE_CURRENT. They stay distinct
        // because their actions differ. This one is built from context, while the close intent
        // uses the passed context.
        PendingIntent playPendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                actionIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        remoteViews.setOnClickPendingIntent(R.id.playBtn, playPendingIntent);

        // The close button always broadcasts the close action, which showVoiceNotification's
        // receiver also listens for.
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                new Intent("com.baidu.searchbox.novel.close_noti"),
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        remoteViews.setOnClickPendingIntent(R.id.close, closePendingIntent);

        return remoteViews;
    }

    /**
     * Runs on every reader exit. A hijacked book is queued for shelf sync, and readerActive is
     * cleared. Web resources are released only when the book was being read. BookPirateCheckTask
     * runs afterwards in every case, including a null book.
     */
    @Override
    public void onReaderExit(boolean isOverLimit, boolean isReaderMode, String scene, BookInfo readerInfo) {
        if (isHijacked(readerInfo)) {
            BookShelfSync.addHijackedBook(readerInfo);
        }

        readerActive = false;
        if (readerInfo != null && readerInfo.isReading) {
            // Only the chapter cache entry for this scene is kept; the rest is dropped.
            ReaderChapterCache.getInstance().retainSingleEntry(scene);
            if (readerManager != null) {
                if (readerManager.webView != null) {
                    // The teardown order is stop loading, turn JavaScript off, clear history,
                    // clear the view, remove children, then destroy. The wrapper is destroyed
                    // last, once nothing can still run in it.
                    readerManager.webView.stopLoading();
                }
                WebViewHandle jsSettings = readerManager.getBridge();
                if (jsSettings != null) {
                    jsSettings.settings.setJavaScriptEnabled(false);
                }
                if (readerManager.webView != null) {
                    readerManager.webView.clearHistory();
                }
                readerManager.clearView();
                readerManager.webView.removeAllViews();
                if (readerManager.webView != null) {
                    readerManager.webView.destroy();
                }
                readerManager = null;
            }

            // Released after the WebView is gone, so the page can no longer call into it.
            if (voicePlayer != null) {
                voicePlayer.release();
                voicePlayer = null;
            }

            if (container != null) {
                container.removeAllViews();
                container = null;
            }
        }
        // Runs in the background with the exit arguments even when readerInfo is null or no
        // teardown happened.
        NovelUtils.runAsync(new BookPirateCheckTask(this, readerInfo, scene, isOverLimit, isReaderMode));
    }

    /**
     * Returns the pay preview's root view, or null when the context, task or label is missing or
     * the preview rejects the data. While a video ad is ready, a new payPreview is built on every
     * call, inheriting the auto-buy flag from the previous payPreview or, failing that, from the
     * cached one. Otherwise payPreview is dropped and its flag moved to cachedPayPreview, which is
     * reused.
     */
    @Override
    public View createPayPreviewView(Context context, TaskInfo taskInfo) {
        if (context != null && taskInfo != null && !TextUtils.isEmpty(taskInfo.label)) {
            if (NovelUtility.isVideoAdReady()) {
                Object oldAutoBuyFlag = cachedPayPreview != null ? cachedPayPreview.getAutoBuyFlag() : null;
                Object oldAutoBuyFlag2 = payPreview != null ? payPreview.getAutoBuyFlag() : oldAutoBuyFlag;
                payPreview = new PayPreviewManager(context);
                if (oldAutoBuyFlag2 != null) {
                    payPreview.setAutoBuyFlag(oldAutoBuyFlag2);
                }
                if (payPreview.updateDataToView2(taskInfo)) {
                    return payPreview.getRootView();
                }
            } else {
                Object oldAutoBuyFlag3 = null;
                if (payPreview != null) {
                    oldAutoBuyFlag3 = payPreview.getAutoBuyFlag();
                    payPreview = null;
                }
                // A cached preview is created only while a reader is active; otherwise the flag is
                // lost and null is returned.
                if (cachedPayPreview == null && readerActive) {
                    cachedPayPreview = new PayPreviewManager(context);
                }
                if (oldAutoBuyFlag3 != null && cachedPayPreview != null) {
                    cachedPayPreview.setAutoBuyFlag(oldAutoBuyFlag3);
                }
                if (cachedPayPreview != null && cachedPayPreview.updateDataToView2(taskInfo)) {
                    return cachedPayPreview.getRootView();
                }
            }
        }
        return null;
    }

    /**
     * Opens the multi-role TTS dialog on the top activity. Only values 1 and 2 do anything: both
     * store the callback and reward state and pass the current chapter's role info, but only 1
     * lets the dialog offer a reward ad. Any other value returns without changing state.
     */
    @Override // com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge
    public void showTtsMultiRolesDialog(int i, ShelfCallback shelfCallback) {
        TtsMultiRolesInfo loadRoleInfo;
        Intent intent;
        if (i == 1) {
            NovelUtility.videoRewardCallback = shelfCallback;
            NovelUtility.rewardState = i;
            loadRoleInfo = SpeakerRoleLoader.getRole(NovelUtility.getCurrentCid());
            intent = new Intent(ActivityStack.getInstance().getTopActivity(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "show_tts_multi_roles_dialog");
            intent.putExtra("is_fullscreen", true);
            intent.putExtra("ttsMultiRolesInfoData", loadRoleInfo);
            intent.putExtra("canShowRewardAd", true);
            intent.addFlags(268435456);
        } else if (i != 2) {
            return;
        } else {
            NovelUtility.videoRewardCallback = shelfCallback;
            NovelUtility.rewardState = i;
            loadRoleInfo = SpeakerRoleLoader.getRole(NovelUtility.getCurrentCid());
            intent = new Intent(ActivityStack.getInstance().getTopActivity(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "show_tts_multi_roles_dialog");
            intent.putExtra("is_fullscreen", true);
            intent.putExtra("ttsMultiRolesInfoData", loadRoleInfo);
            intent.putExtra("canShowRewardAd", false);
            intent.addFlags(268435456);
        }
        // The top activity both builds and starts the intent. When the activity stack is empty
        // this call has no activity to use.
        ActivityStack.getInstance().getTopActivity().startActivity(intent);
    }

    /**
     * Sends a BookRequest whose reply goes to ChapterHijackCallback with the same flag and book. A
     * null book or a false flag sends nothing.
     */
    @Override // com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge
    public void fetchRewardInfo(boolean z, BookInfo bookInfo) {
        if (bookInfo == null || !z) {
            NovelPlayerUtils.isDisabled();
            return;
        }
        NovelRequest bookRequest = new BookRequest(bookInfo);
        bookRequest.handler = new ChapterHijackCallback(this, z, bookInfo);
        bookRequest.send();
    }

    /**
     * Runs when the reader closes for a book with a positive id. Books of type 4 and 5 skip the
     * free-end-time check. Menu, free-read and reader-bar state are refreshed next. Video ads are
     * handled only when the session marks an ad as showing. The reward-enter flag is cleared, and
     * the open-reader toast is shown once per session.
     */
    @Override // com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge
    public void onReaderClosed(BookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }
        // Example: bookId "abc" or "0" gives a value of 0 or less, and the method stops before any
        // state changes.
        long parseLongSafe = NovelUtility.parseLongSafe(bookInfo.bookId);
        if (parseLongSafe <= 0) {
            return;
        }
        if (!(bookInfo.type == 4 || bookInfo.type == 5)) {
            ShelfManager.getInstance().checkFreeEndTime(this.context, parseLongSafe, false);
        }
        NovelUtility.renderReaderMenu(this.context);
        FreeReadManager.getInstance().canReadFree(null);
        FreeReadManager.getInstance().startReading();
        ReaderSession session = ReaderSession.get(AppHelper.getAppContext());
        if (session != null && TextUtils.equals("1", session.getExtra("is_ad_showing"))) {
            com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils.loadAdConfig();
            // Each ad player is handled the same way: pause it when playing. Otherwise, if it can
            // resume, show it, release the player held in its container, rebuild its source from
            // the stored ad data and play.
            if (NovelUtility.isVideoAdReady()) {
                NovelBaseVideoPlayer player = NovelAdVideoController.hvPlayer;
                if (player != null) {
                    if (player.isPlaying()) {
                        NovelAdVideoController.hvPlayer.pause();
                    } else if (NovelAdVideoController.hvPlayer.canResume()) {
                        NovelAdVideoController.hvPlayer.setVisible(true);
                        NovelPlayerUtils.releasePlayer(NovelAdVideoController.hvPlayer.getContainer());
                        NovelAdVideoController.hvPlayer.getContainer();
                        NovelAdVideoController.hvPlayer.addView(NovelPlayerUtils.buildVideoAdParams(NovelAdVideoController.adInfo, NovelAdVideoController.adUrl));
                        NovelAdVideoController.hvPlayer.play();
                    }
                }
                NovelBaseVideoPlayer vvPlayer = NovelAdVvController.player;
                if (vvPlayer != null) {
                    if (vvPlayer.isPlaying()) {
                        NovelAdVvController.player.pause();
                    } else if (NovelAdVvController.player.canResume()) {
                        NovelAdVvController.player.setVisible(true);
                        NovelPlayerUtils.releasePlayer(NovelAdVvController.player.getContainer());
                        NovelAdVvController.player.getContainer();
                        NovelAdVvController.player.setVideoUrl(NovelPlayerUtils.buildVideoAdParams(NovelAdVvController.videoModel, NovelAdVvController.source));
                        NovelAdVvController.player.play();
                    }
                }
            }
        }
        ReaderBarManager.getInstance().setVisible(false);
        ReaderStateHelper.getInstance().refresh();
        NovelUtils.postEvent(new DefaultSdkHandler());
        SharedPreferences prefs = SharedPrefsProvider.getPrefs("NOVEL_SP_READER").preferences;
        // The reward-enter flag is consumed here, so it applies to a single reader close.
        if (prefs != null && prefs.getBoolean("key_reward_enter_action", false)) {
            String.valueOf(parseLongSafe);
            SharedPrefsProvider.getPrefs("NOVEL_SP_READER").putBoolean("key_reward_enter_action", false);
        }
        // this.context is the context given to the toast and to the shelf and menu calls above.
        if (!hasReported) {
            hasReported = true;
            NovelDownloadDataManager.showOpenReaderToast(this.context, bookInfo.bookId, bookInfo.sourceName);
        }
    }

    /**
     * A null book sends nothing. The callback receives the repository's answer for the given ids
     * and titles as they are, without any checks here.
     */
    @Override // com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge
    public void forwardBookInfo(BookInfo bookInfo, ChapterCallback chapterCallback) {
        if (bookInfo == null) {
            return;
        }
        String chapterId = bookInfo.chapterId;
        String titleText = bookInfo.titleText;
        String extraId = bookInfo.extraId;
        String extraTitle = bookInfo.extraTitle;
        String extraData = bookInfo.extraData;
        // The pirated book's name, source, author, category and cover ask the repository for its gid.
        ReaderExecutorHolder.executor.requestHijackGid(chapterId, titleText, extraId, extraTitle, extraData, chapterCallback);
    }

    /**
     * Decides whether the download request is intercepted. Mode 0 intercepts type 4 and type 0
     * outright. For other types it intercepts unless a download URL can be found and no book has
     * been opened through openBook. Mode 1 intercepts only type 0, and any other mode never
     * intercepts. Example: mode 0, type 2, a URL in extraJson, currentBookId 0, gives false.
     */
    @Override // com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge
    public boolean shouldInterceptDownload(int i, BookInfo bookInfo) {
        if (i == 0) {
            if (bookInfo.type == 4) {
                return true;
            }
            if (bookInfo.type != 0) {
                // A download url may come from the saved download, the task's intent uri or the extra json.
                boolean z2 = false;
                long parseLongSafe = NovelUtility.parseLongSafe(bookInfo.bookId);
                try {
                    // Any exception from this lookup is logged and leaves z2 false, so the other
                    // sources are tried.
                    if (!TextUtils.isEmpty(BookDownloadDao.getInstance().findDownloadById(Long.valueOf(parseLongSafe)).downloadUri)) {
                        z2 = true;
                    }
                } catch (Exception unused) {
                    NovelLog.logStackTrace("ReaderManagerCallbackImpl");
                }
                if (!z2) {
                    // This wrapper only parses extraJson to get the intent URI stored in it.
                    NovelBookInfo downloadTask = new NovelBookInfo(null, null, 0, null, null);
                    downloadTask.parseExtra(bookInfo.extraJson);
                    String str = downloadTask.intentUri;
                    String str2 = null;
                    if (!TextUtils.isEmpty(str)) {
                        try {
                            // The URL is the download_url extra of the parsed intent; a URI that
                            // does not parse leaves str2 null.
                            str2 = Intent.parseUri(str, 0).getStringExtra("download_url");
                        } catch (Exception e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (TextUtils.isEmpty(str2)) {
                        long parseLongSafe2 = NovelUtility.parseLongSafe(bookInfo.bookId);
                        try {
                            // Second source: the intent URI saved on the book's stored task.
                            BaseTaskBean findById = BookDownloadDao.getInstance().findById(parseLongSafe2);
                            if (findById != null) {
                                String str3 = findById.intentUri;
                                if (!TextUtils.isEmpty(str3)) {
                                    str2 = Intent.parseUri(str3, 0).getStringExtra("download_url");
                                }
                            }
                        } catch (Exception e2) {
                            if (DEBUG) {
                                e2.printStackTrace();
                            }
                        }
                        String str4 = bookInfo.extraJson;
                        // Last source: a non-empty download_url field in extraJson sets z2
                        // directly, without filling str2.
                        if (TextUtils.isEmpty(str2) && !TextUtils.isEmpty(str4)) {
                            try {
                                z2 = !TextUtils.isEmpty(new JSONObject(str4).optString("download_url", ""));
                            } catch (JSONException e3) {
                                e3.printStackTrace();
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(str2)) {
                        z2 = true;
                    }
                }
                // Returns false (not intercepted) only when a URL was found and getCurrentBookId
                // is "", that is while currentBookId is still 0.
                if (z2 && TextUtils.isEmpty(getCurrentBookId())) {
                    return false;
                }
            }
            return true;
        } else if (i != 1 || bookInfo.type != 0) {
            return false;
        } else {
            return true;
        }
    }
    public static boolean readerOpened = false;

    /**
     * Handles the guide shown on leaving a book. The finish flag and hijacked-book sync are set,
     * and clearReaderState runs, before any check, so every call tears down reader state even when
     * it returns false. Only an Activity context with a book goes further. The result is true when
     * a dialog or guide was started, and false when showLegalAppendDownloadDialog had no banner
     * config.
     */
    @Override
    public boolean showAddToShelfGuide(Context ctx, BookInfo bookInfo, boolean isBookInited) {
        NovelBookInfo task;
        ReadRecordManager.finishApp = true;
        if (isHijacked(bookInfo)) {
            BookShelfSync.addHijackedBook(bookInfo);
        }
        clearReaderState();
        if ((ctx instanceof Activity) && bookInfo != null) {
            task = new NovelBookInfo(bookInfo);
            task.parseExtra(bookInfo.extraInfo);
            // Record or refresh the time the book's detail page was entered
            try {
                // Same detail-page record logic as updateEnterDetailPageTime, except the name
                // comes from bookName and the extra info is parsed first.
                if (!TextUtils.isEmpty(task.bookId) && task.status != 4) {
                    long detailBookId = NovelUtility.parseLongSafe(task.bookId);
                    if (BookDownloadDao.getInstance().findBookDownload(detailBookId, false) == null) {
                        // The detail-page record is a download row, as updateEnterDetailPageTime writes it.
                        OnlineBookInfo record = new OnlineBookInfo();
                        record.bookId = detailBookId;
                        record.novelName = task.bookName;
                        record.author = task.author;
                        record.coverUrl = task.coverUrl;
                        record.category = task.category;
                        record.accessTime = System.currentTimeMillis();
                        BookDownloadDao.getInstance().insertRecordAsync(record);
                    } else {
                        BookDownloadDao.getInstance().deleteRecordsByGid(System.currentTimeMillis(), detailBookId);
                    }
                }
            } catch (Exception e) {
                Log.d("ReaderManagerCallbackImpl", TextHelper.newBuilderOf("updateEnterDetailPageTime error:").append(e.getMessage()).toString());
            }
            // Books that are not display mode 2 and not status 4 or 5 go straight to the
            // append-download dialog. The follow-update broadcast is sent first, and only while
            // the activity is not finishing.
            if (!(task.displayMode == 2 || task.status == 4 || task.status == 5)) {
                if ((ctx instanceof Activity) && !((Activity) ctx).isFinishing()) {
                    Intent updateIntent = new Intent("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE");
                    updateIntent.putExtra("key_novel_info", task);
                    updateIntent.putExtra("key_novel_add_bookshelf", false);
                    updateIntent.putExtra("key_novel_read", isBookInited);
                    updateIntent.putExtra("key_timestamp", System.currentTimeMillis());
                    // Limited to this app's package, so only receivers in the app get the update.
                    updateIntent.setPackage(ctx.getPackageName());
                    ctx.sendBroadcast(updateIntent);
                }
                return showLegalAppendDownloadDialog(bookInfo, isBookInited);
            }
            // For status 4 or 5, the dialog is shown only when the reward config's text id still
            // has a shelf row not marked "del".
            if (task.status == 4 || task.status == 5) {
                BaseTaskBean rewardTask = RewardAdManager.getInstance().rewardConfig;
                if (rewardTask != null) {
                    BaseTaskBean shelfTask = BookDownloadDao.getInstance().findByTxtId(rewardTask.txtId);
                    if (shelfTask != null && !TextUtils.equals(shelfTask.operateStatus, "del")) {
                        return showLegalAppendDownloadDialog(bookInfo, isBookInited);
                    }
                }
            }
            // For display mode 2, the dialog is shown when the id is not positive or the local
            // download row has status 1. Other cases fall through to the add-to-shelf guide.
            if (task.displayMode == 2) {
                long localBookId = NovelUtility.parseLongSafe(bookInfo.bookId);
                if (localBookId <= 0) {
                    return showLegalAppendDownloadDialog(bookInfo, isBookInited);
                }
                BaseTaskBean localTask = BookDownloadDao.getInstance().findBookDownload(localBookId, false);
                if (localTask != null && localTask.status == 1) {
                    return showLegalAppendDownloadDialog(bookInfo, isBookInited);
                }
            }
            // Built with this.context but started through ctx, the caller's activity.
            Intent intent = new Intent(this.context, NovelFloatGuideActivity.class);
            intent.putExtra("bookinfo", bookInfo);
            intent.putExtra("is_book_inited", isBookInited);
            intent.putExtra("guide_type", "add_to_shelf_dlg");
            NetworkUtils2.openActivity(ctx, intent);
            return true;
        }
        return false;
    }

    /**
     * Starts a reader from intent. A null intent, or any component other than the lite reader
     * activity, takes the first branch. That branch marks the start, may initialise the SDK,
     * closes a reader showing a different book, and opens the activity. The lite reader branch
     * closes a different book with its own event and stores the page title before opening. Both
     * set readerOpened.
     */
    @Override
    public void openReaderFromIntent(Context ctx, Intent intent, boolean isBookInited) {
        BookInfo fbBook = null;
        if (intent == null || intent.getComponent() == null || !"com.baidu.searchbox.reader.litereader.view.LiteReaderActivity".equals(intent.getComponent().getClassName())) {
            try {
                // Marks the reader start (the velocity report below measures from it) and
                // preloads the intent's book.
                onReaderStart(intent);
                // The novel SDK is (re)initialised when the host has no app context ready yet
                // (AppStateHelper: the runner's "is running" is the ready host context).
                if (!AppStateHelper.getInstance().isAppContextReady()) {
                    // On the main thread the SDK is initialised right here. From any other thread
                    // the work is posted to the main looper instead.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        AppStateHelper.getInstance().refresh();
                    } else {
                        new Handler(Looper.getMainLooper()).post(new ReaderCallbackRunnable(this));
                    }
                }
                // A null intent stops here, after onReaderStart and the SDK check, without opening
                // anything.
                if (intent != null) {
                    if (!(intent.getExtras() == null || intent.getSerializableExtra("book_info") == null)) {
                        fbBook = (BookInfo) intent.getSerializableExtra("book_info");
                    }
                    AdInfo2 executor = ReaderExecutorHolder.executor;
                    // When the executor still holds a book and the intent carries a different one,
                    // the open reader is asked to finish first. With no book in the intent nothing
                    // is closed.
                    if (executor.bookInfo != null) {
                        String lastBookId = executor.bookInfo.bookId;
                        if (!(fbBook == null || TextUtils.equals(lastBookId, fbBook.bookId))) {
                            ReaderSession.forContext(AppHelper.getAppContext()).sendEvent("finish_fbreader", null);
                        }
                    }
                    JSONObject jObj = new JSONObject();
                    jObj.put("intentInfo", intent.toUri(0));
                    if (fbBook != null) {
                        jObj.put("bundleInfo", fbBook.toJson().toString());
                        // Only an intent that carries a book replaces the executor's book;
                        // otherwise the previous one stays.
                        executor.bookInfo = fbBook;
                    }
                    Context uiContext = ctx;
                    // After the book is initialised, the reader is opened from the top activity
                    // instead of the caller's context.
                    if (isBookInited && (ActivityStack.getInstance().getTopActivity() instanceof Activity)) {
                        uiContext = ActivityStack.getInstance().getTopActivity();
                    }
                    NetworkUtils2.openActivity(uiContext, intent);
                    // The elapsed time runs from the start mark set by onReaderStart.
                    ReaderUbcReporter.reportReaderVelocity("start_reader_s1", "load_apk", String.valueOf(System.currentTimeMillis() - ReaderUbcReporter.readerStartTime), "", "");
                    readerOpened = true;
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else {
            // The lite reader is started directly
            if (!(intent.getExtras() == null || intent.getSerializableExtra("book_info") == null)) {
                fbBook = (BookInfo) intent.getSerializableExtra("book_info");
            }
            String fbBookId = null;
            AdInfo2 reader = ReaderExecutorHolder.executor;
            if (reader.bookInfo != null) {
                fbBookId = reader.bookInfo.bookId;
                if (!(fbBook == null || TextUtils.equals(fbBookId, fbBook.bookId))) {
                    ReaderSession.of(context).sendEvent("finish_bdreader", null);
                }
            }
            // The page title is the previous book's id, or the intent's book id when no book was
            // held.
            if (TextUtils.isEmpty(fbBookId) && fbBook != null) {
                fbBookId = fbBook.bookId;
            }
            HypertextAdManager.getInstance().pageTitle = fbBookId;
            ReaderUbcReporter.markReaderStart();
            NetworkUtils2.openActivity(ctx, intent);
            readerOpened = true;
            if (NovelLog.debug) {
                Log.d("--trace--", TextHelper.newBuilderOf("破壳调用，-startTime--").append(System.currentTimeMillis()).append("-duration--").append(System.currentTimeMillis() - ReaderUbcReporter.readerStartTime).toString());
            }
        }
    }

    /**
     * Answers reader queries named by key. Flags come from shared prefs, with per-key defaults:
     * comments and danmu online default to false, while banner ads and user-opened danmu default
     * to true. The notch answer comes from device properties, and resources are looked up by name.
     * An empty or unknown key returns null.
     */
    @Override
    public Object handleReaderCall(String key, Object param) {
        if (TextUtils.isEmpty(key)) return null;
        switch (key) {
            // Returns FALSE, after opening the reward dialog, only when no user is signed in, the
            // payload has a positive book id, the network is up and the saved expiry time has
            // passed. Otherwise it returns TRUE. Example: signed out, book id 5, online and no
            // saved expiry (-1): any current time is later, so the dialog opens.
            case "CHECK_CAN_PLAY_LEGAL_TTS": {
                String userId = NovelUtility.getUid();
                boolean isPlaying = false;
                String rewardFlag = null;
                if (param != null && param instanceof JSONObject) {
                    isPlaying = ((JSONObject) param).optBoolean("isTtsPlaying");
                    rewardFlag = ((JSONObject) param).optString("ttsParams");
                }
                // The payload is cached per user id and marked with the caller's playing state
                // before the checks.
                EventPayload rewardAdData = TtsRewardCache.getPayload(userId);
                rewardAdData.playing = isPlaying;

                if (TextUtils.isEmpty(NovelUtility.getUid()) && rewardAdData.bookId > 0L && NetworkUtils2.isNetworkConnected()) {
                    long currentTime = System.currentTimeMillis();
                    SharedPreferences prefs = SharedPrefsProvider.getPrefs("NOVEL_SP_READER").preferences;
                    long rewardPlayExpireTime = prefs != null
                            ? prefs.getLong("key_legal_tts_reward_play_expire_time", -1L)
                            : -1L;
                    if (currentTime > rewardPlayExpireTime) {
                        Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), NovelFloatGuideActivity.class);
                        intent.putExtra("guide_type", "show_tts_jili_dialog");
                        intent.putExtra("is_fullscreen", true);
                        intent.putExtra("ttsJiliData", rewardAdData);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ActivityStack.getInstance().getTopActivity().startActivity(intent);
                        if (isPlaying && !TextUtils.isEmpty(rewardFlag) && !TextUtils.isEmpty(rewardAdData.text)) {
                            // new Handler() binds to the calling thread's looper, so this path
                            // must run on a thread that has one. The report is sent 1.5 s after
                            // the dialog starts, and only for a playing session with params and
                            // payload text.
                            new Handler().postDelayed(new EventReportTask(rewardAdData, rewardFlag), 1500L);
                        }
                        return Boolean.FALSE;
                    }
                }
                return Boolean.TRUE;
            }
            case "isLimitFreeEnabled": {
                // The open book's limited-free period (the shelf's temp-free end time, epoch ms)
                // has not ended yet.
                app.reader.controller.ReaderPresenter presenter =
                        com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper.getCurrentReader();
                org.geometerplus.fbreader.book.Book book = presenter != null ? presenter.currentBook : null;
                // Without a current reader or book the id is 0, and the answer is false.
                long gid = book != null ? NovelUtility.parseLongSafe(book.getNovelId()) : 0L;
                return gid > 0 && ShelfManager.getInstance().getTempFreeTime(gid) > System.currentTimeMillis();
            }
            case "COMMENT_IS_ONLINE": {
                SharedPreferences prefs = SharedPrefsProvider.getPrefs("NOVEL_SP_HUDONG").preferences;
                if (prefs == null) {
                    return false;
                }
                return prefs.getBoolean("KEY_COMMENT_ONLINE", false);
            }
            case "CHECK_CAN_SHOW_LEGAL_BANNER_AD": {
                SharedPreferences prefs = SharedPrefsProvider.getPrefs("NOVEL_SP_READER").preferences;
                if (prefs == null) {
                    return true;
                }
                return prefs.getBoolean("key_can_show_legal_banner_ad", true);
            }
            case "GET_NOVEL_RES_COLOR":
                // Resolves the colour by resource name in the app package. An unknown name
                // resolves to id 0, which is still passed to getColor. A param that is not a
                // String returns 0.
                if (param != null && param instanceof String) {
                    int colorId = 0;
                    try {
                        colorId = AppHelper.getAppContext().getResources()
                                .getIdentifier((String) param, "color", AppHelper.getAppContext().getPackageName());
                    } catch (Exception ignored) {
                    }
                    return NovelAdUtils.getColor(colorId);
                }
                return 0;
            case "GET_NOVEL_RES_DRAWABLE":
                if (param != null && param instanceof String) {
                    try {
                        // Returns null when the lookup throws or param is not a String.
                        return NovelAdUtils.getDrawableByName((String) param);
                    } catch (Exception ignored) {
                        return null;
                    }
                }
                return null;
            // Works out the ROM family from the manufacturer and vendor properties, then asks that
            // family's own notch API. The cache field is written only when a vendor property or
            // the display string matches. getRomType fallbacks are kept in the local variable
            // alone, so those devices repeat the detection on each call.
            case "IS_DEVICE_HAS_NOTCH": {
                Context context = AppHelper.getAppContext();
                // Resolve the ROM name once and cache it
                String romName = NovelAdUtils.romName;
                if (romName == null) {
                    switch (Build.MANUFACTURER.toLowerCase()) {
                        case "smartisan":
                            // This assignment stores the property in displayVersion as a side effect,
                            // even when it is empty and the branch falls through to getRomType.
                            if (!TextUtils.isEmpty(NovelAdUtils.displayVersion = NovelAdUtils.getSystemProperty("ro.smartisan.version"))) {
                                NovelAdUtils.romName = "SMARTISAN";
                                romName = "SMARTISAN";
                                break;
                            }
                            romName = NovelAdUtils.getRomType();
                            break;
                        case "gionee":
                            if (!TextUtils.isEmpty(NovelAdUtils.displayVersion = NovelAdUtils.getSystemProperty("ro.gn.sv.version"))) {
                                NovelAdUtils.romName = "GIONEE";
                                romName = "GIONEE";
                                break;
                            }
                            romName = NovelAdUtils.getRomType();
                            break;
                        case "huawei":
                            if (!TextUtils.isEmpty(NovelAdUtils.displayVersion = NovelAdUtils.getSystemProperty("ro.build.version.emui"))) {
                                NovelAdUtils.romName = "EMUI";
                                romName = "EMUI";
                                break;
                            }
                            romName = NovelAdUtils.getRomType();
                            break;
                        case "xiaomi":
                            if (!TextUtils.isEmpty(NovelAdUtils.displayVersion = NovelAdUtils.getSystemProperty("ro.miui.ui.version.name"))) {
                                NovelAdUtils.romName = "MIUI";
                                romName = "MIUI";
                                break;
                            }
                            romName = NovelAdUtils.getRomType();
                            break;
                        case "oppo":
                            if (!TextUtils.isEmpty(NovelAdUtils.displayVersion = NovelAdUtils.getSystemProperty("ro.build.version.opporom"))) {
                                NovelAdUtils.romName = "OPPO";
                                romName = "OPPO";
                                break;
                            }
                            romName = NovelAdUtils.getRomType();
                            break;
                        case "vivo":
                            if (!TextUtils.isEmpty(NovelAdUtils.displayVersion = NovelAdUtils.getSystemProperty("ro.vivo.os.version"))) {
                                NovelAdUtils.romName = "VIVO";
                                romName = "VIVO";
                                break;
                            }
                            romName = NovelAdUtils.getRomType();
                            break;
                        case "meizu":
                            // Meizu is detected from Build.DISPLAY rather than a system property,
                            // so displayVersion is left unchanged here.
                            if (Build.DISPLAY.toUpperCase().contains("FLYME")) {
                                NovelAdUtils.romName = "FLYME";
                                romName = "FLYME";
                                break;
                            }
                            romName = NovelAdUtils.getRomType();
                            break;
                        case "nubia":
                            if (!TextUtils.isEmpty(NovelAdUtils.displayVersion = NovelAdUtils.getSystemProperty("ro.build.rom.id"))) {
                                NovelAdUtils.romName = "NUBIA";
                                romName = "NUBIA";
                                break;
                            }
                            romName = NovelAdUtils.getRomType();
                            break;
                        default:
                            romName = NovelAdUtils.getRomType();
                            break;
                    }
                }
                // Each vendor exposes the notch in its own way
                if (TextUtils.equals(romName, "EMUI")) {
                    boolean hasNotch;
                    try {
                        Class notchUtil = context.getClassLoader()
                                .loadClass("com.huawei.android.util.HwNotchSizeUtil");
                        hasNotch = (Boolean) notchUtil.getMethod("hasNotchInScreen").invoke(notchUtil);
                    } catch (Exception e) {
                        e.printStackTrace();
                        hasNotch = false;
                    }
                    return hasNotch;
                }
                if (TextUtils.equals(romName, "MIUI")) {
                    boolean hasNotch;
                    try {
                        Class systemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");
                        hasNotch = ((Integer) systemProperties.getMethod("getInt", String.class, int.class)
                                .invoke(systemProperties, "ro.miui.notch", Integer.valueOf(0))).intValue() == 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                        hasNotch = false;
                    }
                    return hasNotch;
                }
                if (TextUtils.equals(romName, "OPPO")) {
                    return context.getPackageManager()
                            .hasSystemFeature("com.oppo.feature.screen.heteromorphism");
                }
                if (TextUtils.equals(romName, "VIVO")) {
                    boolean hasNotch;
                    try {
                        Class ftFeature = context.getClassLoader().loadClass("android.util.FtFeature");
                        hasNotch = (Boolean) ftFeature.getMethod("isFeatureSupport", int.class)
                                .invoke(ftFeature, 32);
                    } catch (Exception e) {
                        e.printStackTrace();
                        hasNotch = false;
                    }
                    return hasNotch;
                }
                // Families with no dedicated check report a notch only for one exact model string.
                return "ONEPLUS A6000".equals(Build.MODEL);
            }
            case "GET_LEGAL_READER_TTS_CONFIG":
                return NovelAdUtils.getLegalTtsConfig();
            case "GET_ENCODE_READER_TTS_CONFIG":
                return NovelAdUtils.getEncodeTtsConfig();
            case "GET_LEGAL_READER_MR_TTS_CONFIG":
                // Fixed multi-role voice entry: a display name, an online id and a model name.
                return "        {\n" +
                        "            \"display_name\":\"多角色朗读\",\n" +
                        "            \"online_id\":6000,\n" +
                        "            \"model_name\":\"yyjw\"\n" +
                        "        }\n";
            case "DANMU_IS_ONLINE": {
                SharedPreferences prefs = SharedPrefsProvider.getPrefs("NOVEL_SP_HUDONG").preferences;
                if (prefs == null) {
                    return false;
                }
                return prefs.getBoolean("KEY_DANMU_ONLINE", false);
            }
            // Returns the map's live key set view rather than a copy, or null while the map has
            // not been built.
            case "GET_HUDONG_CACHE_CID_MAP":
                if (AnimationParser.characterMap != null) {
                    return AnimationParser.characterMap.keySet();
                }
                return null;
            case "DANMU_IS_USER_OPEN": {
                SharedPreferences prefs = SharedPrefsProvider.getPrefs("NOVEL_SP_HUDONG").preferences;
                if (prefs == null) {
                    return true;
                }
                return prefs.getBoolean("KEY_DANMU_IS_USER_OPEN", true);
            }
            // Returns a fresh container. The recycler is cleared only when the container's holder
            // field is set. The caller later hands the object back through
            // NOTIFY_DESTROY_BD_ACT_READ_TIME_TASK in onNotify.
            case "START_BD_ACT_READ_TIME_TASK": {
                DefaultContainer holder = new DefaultContainer();
                if (holder.holder == null) return holder;
                Recycler.clear();
                return holder;
            }
            default:
                break;
        }
        return null;
    }

    /**
     * Action 0 reloads the ad config. Action 3 also dismisses the video ad cover and shows the
     * video controls. Any other action is ignored.
     */
    @Override
    public void onViewAction(View view, int action) {
        switch(action){
            case 0:
                com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils.loadAdConfig();
                break;
            case 3:
                com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils.loadAdConfig();
                NovelAdVideoController.dismissCover(true);
                NovelAdVvController.setControlsVisible(true);
                break;
        }
    }
    /**
     * Routes reader notifications by name. Lifecycle events go to the voice, TTS and stats
     * controllers. Danmu and comment events are gated on their prefs, and hijack and TTS stat
     * events become reports. Ad and shelf events go to their helpers. Handlers that expect a typed
     * param do nothing when it has another type, and empty or unknown names are ignored.
     */
    @Override
    public void onNotify(String notifyType, Object param) {
        if (TextUtils.isEmpty(notifyType)) {
            return;
        }
        JSONObject jSONObject;
        boolean optBoolean;
        String str2;
        String str3;
        SharedPreferences preferences;
        switch (notifyType) {
            // Page danmu is cleared by posting the flush task; a failure to post is only printed.
            case "NOTIFY_CLEAR_PAGE_DANMU":
                try {
                    NovelUtils.postTask(new CacheFlushTask());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Requires danmu online, the user's danmu switch on (defaulting to on), and a
            // JSONObject param. Missing fields fall back to false, "" and 0.
            case "NOTIFY_SHOW_PAGE_DANMU":
                preferences = SharedPrefsProvider.getPrefs("NOVEL_SP_HUDONG").preferences;
                if (preferences == null ? false : preferences.getBoolean("KEY_DANMU_ONLINE", false)) {
                    int optInt;
                    int optInt2;
                    boolean z;
                    SharedPreferences userOpenPreferences = SharedPrefsProvider.getPrefs("NOVEL_SP_HUDONG").preferences;
                    if ((userOpenPreferences == null ? true : userOpenPreferences.getBoolean("KEY_DANMU_IS_USER_OPEN", true)) && param != null && (param instanceof JSONObject)) {
                        jSONObject = (JSONObject) param;
                        z = jSONObject.optBoolean("clearDanmu");
                        str2 = jSONObject.optString("cid");
                        optInt = jSONObject.optInt("si");
                        optInt2 = jSONObject.optInt("ei");
                        DanmuShowManager.getDispatcher(AppHelper.getAppContext()).showPageDanmu(z, str2, optInt, optInt2);
                        return;
                    }
                    return;
                }
                return;
            // Stores the user's choice. Turning danmu off hides it at once. Turning it on shows
            // nothing until the next page-danmu notification.
            case "NOTIFY_SET_DANMU_USER_OPEN":
                if (param != null && (param instanceof Boolean)) {
                    boolean booleanValue = ((Boolean) param).booleanValue();
                    SharedPrefsProvider.getPrefs("NOVEL_SP_HUDONG").putBoolean("KEY_DANMU_IS_USER_OPEN", booleanValue);
                    if (!booleanValue) {
                        DanmuShowManager.getDispatcher(AppHelper.getAppContext()).hideDanmu();
                        return;
                    }
                    return;
                }
                return;
            // Marks voice as attached and keeps only a weak reference to the resumed activity. A
            // TTS controller failure is logged, so the stats resume still runs.
            case "NOTIFY_READER_ON_RESUME":
                if (param instanceof Activity) {
                    Activity activity = (Activity) param;
                    ReaderVoiceController tts = ReaderVoiceController.getInstance();
                    tts.attached = true;
                    tts.activityRef = new WeakReference<Activity>(activity);
                    long currentTimeMillis = System.currentTimeMillis();
                    try {
                        ReaderTtsController.getInstance().onActivityResume(activity);
                    } catch (Exception e2) {
                        NovelLog.error(e2.toString());
                    }
                    ReaderStatManager.getInstance().onReaderReturn();
                    return;
                }
                return;
            // Only the voice controller is paused; TTS and stats are untouched.
            case "NOTIFY_READER_ON_PAUSE":
                if (param instanceof Activity) {
                    ReaderVoiceController.getInstance().onActivityPause((Activity) param);
                    return;
                }
                return;
            // Mirrors resume without storing the activity reference, and records reader creation
            // in the stats.
            case "NOTIFY_READER_ON_START":
                if (param instanceof Activity) {
                    Activity activity = (Activity) param;
                    ReaderVoiceController.getInstance().attached = true;
                    try {
                        ReaderTtsController.getInstance().onActivityCreated(activity);
                    } catch (Exception e3) {
                        NovelLog.error(e3.toString());
                    }
                    ReaderStatManager.getInstance().onReaderCreate();
                    return;
                }
                return;
            // Stops voice first, then TTS, then records reader destruction in the stats. A TTS
            // failure is logged and does not skip the stats call.
            case "NOTIFY_READER_ON_STOP":
                if (param instanceof Activity) {
                    Activity activity = (Activity) param;
                    ReaderVoiceController.getInstance().onReaderStop();
                    try {
                        ReaderTtsController.getInstance().onActivityStopped(activity);
                    } catch (Exception e3) {
                        NovelLog.error(e3.toString());
                    }
                    ReaderStatManager.getInstance().onReaderDestroy();
                    return;
                }
                return;
            // The badge text is the view's String tag, and the badge is placed in the view's
            // RelativeLayout parent. Any other tag or parent type shows nothing.
            case "NOTIFY_SHOW_COMMENT_BADGE":
                if (param instanceof View) {
                    View view0 = (View) param;
                    Object tag = view0.getTag();
                    ViewParent parent = view0.getParent();
                    if ((tag instanceof String) && (parent instanceof RelativeLayout)) {
                        String str6 = (String) tag;
                        RelativeLayout relativeLayout = (RelativeLayout) parent;
                        BadgeView badge = new BadgeView(AppHelper.getAppContext());
                        badge.setBadgeViewStyle(BadgeView.TextStyle.SMALL_TEXT);
                        badge.setBadgeText(str6);
                        badge.show(view0, relativeLayout, BadgeView.IconStyle.ICON_SMALL_TXT_NORMAL);
                        return;
                    }
                    return;
                }
                return;
            case "NOTIFY_MENU_MORE_DISMISS":
                if (param instanceof BookmarkMenuView) {
                    ((BookmarkMenuView) param).dismissMenu();
                    return;
                }
                return;
            // gid and cid are null when param is not a JSONObject.
            case "NOTIFY_HIJACK_READER_HUANFAN_CATALOG_SHOW":
                if (param != null && (param instanceof JSONObject)) {
                    jSONObject = (JSONObject) param;
                    str2 = jSONObject.optString("gid");
                    str3 = jSONObject.optString("cid");
                } else {
                    str3 = null;
                    str2 = null;
                }
                // The catalog show event is reported once per cid within 5 s. Later notifications
                // for a cid recorded in that window send nothing.
                if (!ClickTimeTracker.isRecentlyClicked(str3)) {
                    ClickTimeTracker.recordClick(str3);
                    NovelUtils.reportDetailEvent("novel_hijack", "show", "yellowmenu", null, null, str2, str3);
                    return;
                }
                return;
            // Unlike the catalog event, chapter shows and source clicks are reported every time,
            // with no 5 s window.
            case "NOTIFY_HIJACK_READER_HUANFAN_CHAPTER_SHOW":
                if (param != null && (param instanceof JSONObject)) {
                    jSONObject = (JSONObject) param;
                    str2 = jSONObject.optString("gid");
                    str3 = jSONObject.optString("cid");
                } else {
                    str3 = null;
                    str2 = null;
                }
                NovelUtils.reportDetailEvent("novel_hijack", "show", "yellow", null, null, str2, str3);
                return;
            case "NOTIFY_HIJACK_READER_HUANFAN_CHAPTER_SOURCE_CLICK":
                if (param != null && (param instanceof JSONObject)) {
                    jSONObject = (JSONObject) param;
                    str2 = jSONObject.optString("gid");
                    str3 = jSONObject.optString("cid");
                } else {
                    str3 = null;
                    str2 = null;
                }
                NovelUtils.reportDetailEvent("novel_hijack", "click", "yellow", null, null, str2, str3);
                return;
            // Uses the current activity both to build and to start the dialog intent.
            case "NOTIFY_ILLEGAL_SHOW_STOP_TTS_FOR_GO_BOOK_SHELF_DLG":
                Intent intent2 = new Intent(ActivityStack.getCurrentActivity(), NovelFloatGuideActivity.class);
                intent2.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
                intent2.putExtra("is_fullscreen", true);
                intent2.addFlags(268435456);
                ActivityStack.getCurrentActivity().startActivity(intent2);
                return;
            // Both names share one handling: the cover is dismissed, the controls are shown, and
            // the ad views are reset.
            case "NOTIFY_ILLEGAL_STOP_VIDEO_AD":
            case "NOTIFY_LEGAL_STOP_VIDEO_AD":
                NovelAdVideoController.dismissCover(true);
                NovelAdVvController.setControlsVisible(true);
                NovelAdHvVideoHelper.resetAdViews(true);
                return;
            // Reports for chapters that are taken offline: the next-chapter click and the chapter
            // show.
            case "NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_NEXT_CLICK":
                NovelUtils.reportEvent("novel", "click", "offline", "fail");
                return;
            case "NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_SHOW":
                NovelUtils.reportEvent("novel", "offline", null, "fail");
                return;
            // Only String params are shown; anything else is dropped.
            case "NOTIFY_SHOW_MID_TOAST":
                if (param != null && (param instanceof String)) {
                    com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.showMiddleToast((String) param);
                    return;
                }
                return;
            // The show and preload cases differ only in the flag passed to loadAd: true shows the
            // ad, false preloads it.
            case "NOTIFY_SHOW_HYPERTEXT_WORD_AD":
                if (param instanceof String) {
                    HypertextAdManager.getInstance().loadAd((String) param, true);
                    return;
                }
                return;
            case "NOTIFY_PRELOAD_HYPERTEXT_WORD_AD":
                if (param instanceof String) {
                    HypertextAdManager.getInstance().loadAd((String) param, false);
                    return;
                }
                return;
            // Cancels the top notice only while it is showing.
            case "NOTIFY_CANCEL_LEGAL_READER_TOP_NOTICE":
                if (LegalTopNotice.isShowing()) {
                    LegalTopNotice.cancel();
                    return;
                }
                return;
            // Shows the add-to-shelf feedback with source "reader_setting". gid and cid are null
            // when param is not a JSONObject.
            case "SHOW_ADD_TO_BOOK_SHELF_SUCCESS_TOAST_OR_DLG":
                String str8;
                String str9;
                if (param == null || !(param instanceof JSONObject)) {
                    str8 = null;
                    str9 = null;
                } else {
                    jSONObject = (JSONObject) param;
                    str8 = jSONObject.optString("gid");
                    str9 = jSONObject.optString("cid");
                }
                BookShelfDialogHelper.showAddToShelfFeedback(false, null, "reader_setting", null, str8, str9);
                return;
            // Opens the bookshelf tab of the home screen with "reader" as the source.
            case "NOTIFY_JUMP_2_BOOK_SHELF":
                NovelHomeActivity.launch(AppHelper.getAppContext(), "reader", NovelHomeActivity.HomeTab.BOOKSHELF);
                return;
            // Counterpart of START_BD_ACT_READ_TIME_TASK: only a ContainerHolder param is acted
            // on.
            case "NOTIFY_DESTROY_BD_ACT_READ_TIME_TASK":
                Object holder = param;
                if (holder != null && (holder instanceof ContainerHolder)) {
                    ((ContainerHolder) holder).asHolder();
                    return;
                }
                return;
            // The TTS stat cases share one rule. Legal books report a plain event without ids.
            // Other books report a detail event under "novel_encode" with gid and cid. A param
            // that is not a JSONObject reports nothing.
            case "NOTIFY_STAT_TTS_MULTI_ROLE_BTN_SHOW":
                if (param != null && (param instanceof JSONObject)) {
                    jSONObject = (JSONObject) param;
                    optBoolean = jSONObject.optBoolean("isLegal");
                    String gid8 = jSONObject.optString("gid");
                    String cid8 = jSONObject.optString("cid");
                    if (optBoolean) {
                        NovelUtils.reportEvent("novel", "show", "reader_setting", "AIrole", null);
                        return;
                    } else {
                        NovelUtils.reportDetailEvent("novel_encode", "show", "reader_setting", "AIrole", null, gid8, cid8);
                        return;
                    }
                }
                return;
            case "NOTIFY_STAT_TTS_MULTI_ROLE_BTN_CLICK":
                if (param != null && (param instanceof JSONObject)) {
                    jSONObject = (JSONObject) param;
                    boolean isLegal2 = jSONObject.optBoolean("isLegal");
                    String gid9 = jSONObject.optString("gid");
                    String cid9 = jSONObject.optString("cid");
                    if (isLegal2) {
                        NovelUtils.reportEvent("novel", "click", "reader_setting", "AIrole", null);
                        return;
                    } else {
                        NovelUtils.reportDetailEvent("novel_encode", "click", "reader_setting", "AIrole", null, gid9, cid9);
                        return;
                    }
                }
                return;
            case "NOTIFY_STAT_TTS_MULTI_ROLE_YINSE_USER_CLICK":
                if (param != null && (param instanceof JSONObject)) {
                    jSONObject = (JSONObject) param;
                    optBoolean = jSONObject.optBoolean("isLegal");
                    String gid10 = jSONObject.optString("gid");
                    String cid10 = jSONObject.optString("cid");
                    String yinseValue4 = jSONObject.optString("yinseValue");
                    if (optBoolean) {
                        NovelUtils.reportEvent("novel", "click", "ttstone", yinseValue4, null);
                        return;
                    } else {
                        NovelUtils.reportDetailEvent("novel_encode", "click", "ttstone", yinseValue4, null, gid10, cid10);
                        return;
                    }
                }
                return;
            case "NOTIFY_STAT_TTS_MULTI_ROLE_VIP_ICON_SHOW":
                NovelUtils.reportEvent("novel", "show", "reader_setting", "AIrole_vipicon", null);
                return;
            case "NOTIFY_STAT_TTS_MULTI_ROLE_VIP_BANNER_SHOW":
                NovelUtils.reportEvent("novel", "show", "reader_setting", "AIrole_vipbanner", null);
                return;
            case "NOTIFY_STAT_TTS_MULTI_ROLE_VIP_ICON_CLICK":
                NovelUtils.reportEvent("novel", "click", "reader_setting", "AIrole_vipicon", null);
                return;
            case "NOTIFY_STAT_TTS_PANEL_SHOW":
                if (param != null && (param instanceof JSONObject)) {
                    jSONObject = (JSONObject) param;
                    optBoolean = jSONObject.optBoolean("isLegal");
                    String gid11 = jSONObject.optString("gid");
                    String cid11 = jSONObject.optString("cid");
                    if (optBoolean) {
                        NovelUtils.reportEvent("novel", "show", "reader_setting", "tts_setting", null);
                        return;
                    } else {
                        NovelUtils.reportDetailEvent("novel_encode", "show", "reader_setting", "tts_setting", null, gid11, cid11);
                        return;
                    }
                }
                return;
            // The two branches send different values: "open_tts" for legal books and
            // "listenbutton" otherwise. The show case below uses "main_navigation" and
            // "listenbutton".
            case "NOTIFY_STAT_TTS_BTN_CLICK":
                if (!(param == null || !(param instanceof JSONObject))) {
                    JSONObject jSONObject7 = (JSONObject) param;
                    boolean isLegal3 = jSONObject7.optBoolean("isLegal");
                    String gid12 = jSONObject7.optString("gid");
                    String cid12 = jSONObject7.optString("cid");
                    if (isLegal3) {
                        NovelUtils.reportEvent("novel", "click", "reader_setting", "open_tts", null);
                        return;
                    } else {
                        NovelUtils.reportDetailEvent("novel_encode", "click", "reader_setting", "listenbutton", null, gid12, cid12);
                        return;
                    }
                }
                return;
            case "NOTIFY_STAT_TTS_BTN_SHOW":
                if (param != null && (param instanceof JSONObject)) {
                    jSONObject = (JSONObject) param;
                    optBoolean = jSONObject.optBoolean("isLegal");
                    String gid13 = jSONObject.optString("gid");
                    String cid13 = jSONObject.optString("cid");
                    if (optBoolean) {
                        NovelUtils.reportEvent("novel", "show", "reader_setting", "main_navigation", null);
                        return;
                    } else {
                        NovelUtils.reportDetailEvent("novel_encode", "show", "reader_setting", "listenbutton", null, gid13, cid13);
                        return;
                    }
                }
                return;
            case "NOTIFY_STAT_TTS_YUSU_CLICK":
                if (param != null && (param instanceof JSONObject)) {
                    jSONObject = (JSONObject) param;
                    optBoolean = jSONObject.optBoolean("isLegal");
                    String gid14 = jSONObject.optString("gid");
                    String cid14 = jSONObject.optString("cid");
                    if (optBoolean) {
                        NovelUtils.reportEvent("novel", "click", "reader_setting", "tts_tone_speed", null);
                        return;
                    } else {
                        NovelUtils.reportDetailEvent("novel_encode", "click", "reader_setting", "tts_tone_speed", null, gid14, cid14);
                        return;
                    }
                }
                return;
            case "NOTIFY_STAT_TTS_YINSE_CLICK":
                if (param != null && (param instanceof JSONObject)) {
                    JSONObject jSONObject2 = (JSONObject) param;
                    optBoolean = jSONObject2.optBoolean("isLegal");
                    String gid2 = jSONObject2.optString("gid");
                    String cid2 = jSONObject2.optString("cid");
                    String yinseValue = jSONObject2.optString("yinseValue");
                    if (optBoolean) {
                        NovelUtils.reportEvent("novel", "click", "reader_setting", yinseValue, null);
                        return;
                    } else {
                        NovelUtils.reportDetailEvent("novel_encode", "click", "reader_setting", yinseValue, null, gid2, cid2);
                        return;
                    }
                }
                return;
            case "NOTIFY_STAT_TTS_DINGSHI_CLICK":
                if (param != null && (param instanceof JSONObject)) {
                    jSONObject = (JSONObject) param;
                    optBoolean = jSONObject.optBoolean("isLegal");
                    String gid15 = jSONObject.optString("gid");
                    String cid15 = jSONObject.optString("cid");
                    String dingshiValue = jSONObject.optString("dingshiValue");
                    if (optBoolean) {
                        NovelUtils.reportEvent("novel", "click", "reader_setting", dingshiValue, null);
                        return;
                    } else {
                        NovelUtils.reportDetailEvent("novel_encode", "click", "reader_setting", dingshiValue, null, gid15, cid15);
                        return;
                    }
                }
                return;
            case "NOTIFY_STAT_TTS_YINZHI_CLICK":
                if (param != null && (param instanceof JSONObject)) {
                    jSONObject = (JSONObject) param;
                    optBoolean = jSONObject.optBoolean("isLegal");
                    String gid4 = jSONObject.optString("gid");
                    String cid4 = jSONObject.optString("cid");
                    String yinzhiValue = jSONObject.optString("yinzhiValue");
                    if (optBoolean) {
                        NovelUtils.reportEvent("novel", "click", "reader_setting", yinzhiValue, null);
                        return;
                    } else {
                        NovelUtils.reportDetailEvent("novel_encode", "click", "reader_setting", yinzhiValue, null, gid4, cid4);
                        return;
                    }
                }
                return;
            // Besides the report, the stored TTS speaker is cleared on every exit click carried by
            // a JSON param.
            case "NOTIFY_STAT_TTS_EXIT_BTN_CLICK":
                if (param != null && (param instanceof JSONObject)) {
                    jSONObject = (JSONObject) param;
                    boolean isLegal8 = jSONObject.optBoolean("isLegal");
                    String gid16 = jSONObject.optString("gid");
                    String cid16 = jSONObject.optString("cid");
                    if (isLegal8) {
                        NovelUtils.reportEvent("novel", "click", "reader_setting", "close_tts", null);
                    } else {
                        NovelUtils.reportDetailEvent("novel_encode", "click", "reader_setting", "close_tts", null, gid16, cid16);
                    }
                    TtsClickStats.getInstance().ttsSpeaker = "";
                    return;
                }
                return;
            // Preloads comment data when either danmu or comments are online. A JSONObject param
            // with a non-empty cid is required.
            case "NOTIFY_PRELOAD_HUDONG_DATA":
                preferences = SharedPrefsProvider.getPrefs("NOVEL_SP_HUDONG").preferences;
                boolean ttspushdanmu = preferences != null && preferences.getBoolean("KEY_DANMU_ONLINE", false);
                if (!ttspushdanmu) {
                    SharedPreferences commentPreferences = SharedPrefsProvider.getPrefs("NOVEL_SP_HUDONG").preferences;
                    if (commentPreferences == null || !commentPreferences.getBoolean("KEY_COMMENT_ONLINE", false)) {
                        return;
                    }
                }
                try {
                    if (param != null && (param instanceof JSONObject)) {
                        String str13 = ((JSONObject) param).optString("cid");
                        if (TextUtils.isEmpty(str13)) {
                            return;
                        }
                        // The book id is taken from the cid's prefix.
                        String gid8 = CidUtils.extractPrefix(str13);
                        JSONArray optJSONArray = ((JSONObject) param).optJSONArray("array");
                        List<PositionKey> keys = new ArrayList<>();
                        // Each non-null entry becomes a key with type set to its array position.
                        // For example, [{"si":3,"ei":9}, null, {"si":12,"ei":20}] gives (0,3,9)
                        // and (2,12,20). A missing "array" makes optJSONArray return null, which
                        // throws into the catch below, so nothing is sent.
                        for (int j = 0; j < optJSONArray.length(); j++) {
                            JSONObject optJSONObject = optJSONArray.optJSONObject(j);
                            if (optJSONObject != null) {
                                int type = j;
                                int group = optJSONObject.optInt("si");
                                int indexs = optJSONObject.optInt("ei");
                                PositionKey positionKey = new PositionKey();
                                positionKey.type = type;
                                positionKey.group = group;
                                positionKey.index = indexs;
                                keys.add(positionKey);
                            }
                        }
                        new CommentListRequest(gid8, str13, keys).send();
                        return;
                    }
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public String getBookUrl(long j) {
        return BookDownloadDao.getInstance().getBookUrl(j);
    }

    /**
     * Opens the detail page for a non-null book as a POST to DETAIL_URL. The body is "data=" plus
     * a JSON object with gid, fromaction "reader" and frombox true, for example
     * data={"gid":42,"fromaction":"reader","frombox":true}. The toolbar extra lists a single tool
     * id. After the start, reader-destroy stats are recorded.
     */
    @Override
    public void openBookDetail(BookInfo bookInfo2) {
        if (bookInfo2 != null) {
            Intent intent = new Intent(context, DiscoveryNovelDetailActivity.class);
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("gid", bookInfo2.gid);
                jSONObject.put("fromaction", "reader");
                jSONObject.put("frombox", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String stringBuffer = StringBuilderFactory.create("data=").append(jSONObject.toString()).toString();
            String str = bookInfo2.title;
            intent.putExtra("key_request_url", DETAIL_URL);
            intent.putExtra("key_request_method", "post");
            intent.putExtra("key_request_postdata", stringBuffer);
            intent.putExtra("key_novel_title", str);
            intent.putExtra("key_need_params", true);
            JSONObject jSONObject2 = new JSONObject();
            JSONArray jSONArray = new JSONArray();
            jSONArray.put("3");
            try {
                jSONObject2.put("toolids", jSONArray);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            intent.putExtra("toolbaricons", jSONObject2.toString());
            // Since the constructor stores the application context, this flag is added unless
            // context was reassigned to an Activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }
            context.startActivity(intent);
            ReaderStatManager.getInstance().onReaderDestroy();
        }
    }

    /**
     * Handles reader-core events named by str, with str2 as the payload. Most return null.
     * need_show_ad returns "1" or "0", and an unmatched name returns whatever TingMessageHandler
     * answers. Any exception, including a null str, is printed and gives null.
     */
    @Override
    public String handleEvent(String str, String str2) {
        boolean z;
        try {
            // The hash of str narrows the choice to one name, and equals confirms it. c keeps a
            // value that no case handles when nothing matches, which sends the event to the
            // default branch.
            char c = 65535;
            switch (str.hashCode()) {
                case -1864921945:
                    if (str.equals("onCanvasAdStateChange")) {
                        c = 8;
                        break;
                    }
                    break;
                case -964357775:
                    if (str.equals("record_status_check_message")) {
                        c = 14;
                        break;
                    }
                    break;
                case -867024375:
                    if (str.equals("readerpv")) {
                        c = 1;
                        break;
                    }
                    break;
                case -500436613:
                    if (str.equals("resetChapterTailAdData")) {
                        c = 7;
                        break;
                    }
                    break;
                case -283432309:
                    if (str.equals("reader_onScrollStateChanged")) {
                        c = 10;
                        break;
                    }
                    break;
                case 41461629:
                    // The key is matched exactly as spelled.
                    if (str.equals("rerader_on_resume")) {
                        c = 16;
                        break;
                    }
                    break;
                case 124892118:
                    if (str.equals("show_last_page")) {
                        c = 15;
                        break;
                    }
                    break;
                case 511892280:
                    if (str.equals("pirated_menu_closed")) {
                        c = 17;
                        break;
                    }
                    break;
                case 558762660:
                    if (str.equals("beforelastpage")) {
                        c = 3;
                        break;
                    }
                    break;
                case 742312779:
                    if (str.equals("checkAd")) {
                        c = 5;
                        break;
                    }
                    break;
                case 1071124325:
                    if (str.equals("start_reader_params")) {
                        c = 2;
                        break;
                    }
                    break;
                case 1097077170:
                    if (str.equals("resetad")) {
                        c = 6;
                        break;
                    }
                    break;
                case 1107045240:
                    if (str.equals("onCanvasChapterTailAdStateChange")) {
                        c = 9;
                        break;
                    }
                    break;
                case 1219687464:
                    if (str.equals("setCurPageId")) {
                        c = 13;
                        break;
                    }
                    break;
                case 1272743085:
                    if (str.equals("reader_on_turn_page")) {
                        c = 11;
                        break;
                    }
                    break;
                case 1611436540:
                    if (str.equals("need_show_ad")) {
                        c = 12;
                        break;
                    }
                    break;
                case 1761235416:
                    if (str.equals("set_default_bottom_str")) {
                        c = 0;
                        break;
                    }
                    break;
                case 2073589650:
                    if (str.equals("reader_on_pause")) {
                        c = 4;
                        break;
                    }
                    break;
            }
            // Cases 15 and 16 break out of this switch to set the ad-enabled flag below. All other
            // cases return directly.
            switch (c) {
                case 0:
                    // The bottom bar's default text (type 0 loads it), e.g. the reading time.
                    ReaderBottomView.getInstance().cacheKey = str2;
                    return null;
                // Reports a page view, parses the ad signal, and advances the danmu chapter-turn
                // counter.
                case 1:
                    if (ReaderPvTracker.getInstance() != null) {
                        ReaderPvTracker.getInstance().reportReaderPv(str2);
                    }
                    com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils.parseAdSignal(str2);
                    int i = -1;
                    // i is the stored count before this turn, -1 when unset, and the stored value
                    // becomes i + 1.
                    SharedPreferences preferences = SharedPrefsProvider.getPrefs("NOVEL_SP_HUDONG").preferences;
                    if (preferences != null) {
                        i = preferences.getInt("KEY_DANMU_CHAPTER_TURN_COUNT", -1);
                    }
                    SharedPrefsProvider.getPrefs("NOVEL_SP_HUDONG").putInt("KEY_DANMU_CHAPTER_TURN_COUNT", i + 1);
                    int interval = 0;
                    DanmuConfig danmuConfig = AnimationParser.getConfig();
                    if (danmuConfig != null) {
                        DanmuSettings settings = danmuConfig.settings;
                        if (settings != null) {
                            TurnRule turnRule = settings.turnRule;
                            if (turnRule != null) {
                                interval = turnRule.interval;
                            }
                        }
                    }
                    // With interval 3: first turn i = -1 (Java gives -1 % 3 = -1), no trigger;
                    // next turn i = 0 triggers and resets to 1. Then i = 1 and 2 pass, and i = 3
                    // triggers again. After the first trigger, danmu is enabled every third turn.
                    // A non-positive interval never triggers.
                    if (interval > 0 && i % interval == 0) {
                        SharedPrefsProvider.getPrefs("NOVEL_SP_HUDONG").putInt("KEY_DANMU_CHAPTER_TURN_COUNT", 1);
                        AnimationParser.enabled = true;
                    }
                    return null;
                // Stores the starting chapter index and cache use for later start reports. Bad
                // JSON is only printed.
                case 2:
                    try {
                        JSONObject jSONObject = new JSONObject(str2);
                        ReaderUbcReporter.chapterIndex = jSONObject.optInt("chapterIndex");
                        ReaderUbcReporter.useCache = jSONObject.optBoolean("useCache");
                        return null;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                case 3:
                    PageHelper.loadCatalogForLastPage(str2);
                    return null;
                // Pauses the banner countdown, reloads the ad config, and stops the three video ad
                // helpers.
                case 4:
                    pauseBannerCountDown();
                    com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils.loadAdConfig();
                    NovelAdVideoController.stopPlayback(true, false);
                    NovelAdVvController.notifyPlayerState(true, false);
                    NovelAdHvVideoHelper.stopPlaybackAndNotify(true, false);
                    return null;
                case 5:
                    com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils.parseAdSignal(str2);
                    return null;
                case 6:
                    if (ReaderViewFactory.getInstance().currentAdState != null) {
                        ReaderViewFactory.getInstance().currentAdState.resetAdState();
                    }
                    return null;
                case 7:
                    if (ReaderViewFactory.getInstance().cachedEntry != null) {
                        ReaderViewFactory.getInstance().cachedEntry.setAdState(0);
                    }
                    return null;
                // The payload is a number: 0 stops, 1 starts, 2 resumes, and 3 removes the banner
                // and may show the auth tips. Nothing happens without an ad host view or its
                // listener, or while ad-free reading is on. A payload that is not a number throws
                // NumberFormatException, caught below.
                case 8:
                    try {
                        ReaderAdHostView readerAdHostView = ReaderViewFactory.getInstance().currentAdState;
                        if (readerAdHostView == null) {
                            return null;
                        }
                        BannerLifecycle bannerLifecycle = readerAdHostView.attachListener;
                        if (bannerLifecycle == null || ReaderAdConfig.isAdFreeEnabled()) {
                            return null;
                        }
                        switch (Integer.parseInt(str2)) {
                            case 0:
                                bannerLifecycle.onStop();
                                return null;
                            case 1:
                                bannerLifecycle.onStart();
                                return null;
                            case 2:
                                bannerLifecycle.onResume();
                                return null;
                            case 3:
                                bannerLifecycle.onRemove();
                                NovelGuideUtils.maybeShowAuthTips();
                                return null;
                            default:
                                return null;
                        }
                    } catch (Exception e2) {
                        NovelLog.printStackTrace(e2);
                        return null;
                    }
                // Same number mapping for the chapter-tail ad's listener, without the auth tips on
                // removal.
                case 9:
                    try {
                        NovelRewardAdHost novelRewardAdHost = ReaderViewFactory.getInstance().cachedEntry;
                        if (novelRewardAdHost == null) {
                            return null;
                        }
                        BannerLifecycle bannerLifecycle2 = novelRewardAdHost.pendingTask;
                        if (bannerLifecycle2 == null || ReaderAdConfig.isAdFreeEnabled()) {
                            return null;
                        }
                        switch (Integer.parseInt(str2)) {
                            case 0:
                                bannerLifecycle2.onStop();
                                return null;
                            case 1:
                                bannerLifecycle2.onStart();
                                return null;
                            case 2:
                                bannerLifecycle2.onResume();
                                return null;
                            case 3:
                                bannerLifecycle2.onRemove();
                                return null;
                            default:
                                return null;
                        }
                    } catch (Exception e3) {
                        NovelLog.printStackTrace(e3);
                        return null;
                    }
                case 10:
                    return null;
                case 11:
                    return null;
                // Returns "1" when the ad utilities allow an ad on the page named by str2, "0"
                // otherwise.
                case 12:
                    return com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils.isAllowedPage(str2) ? "1" : "0";
                case 13:
                    AdPageManager.getInstance().setCurPageId(str2);
                    return null;
                case 14:
                    StatReporter.getInstance().reportStatusCheck(str2);
                    return null;
                // Reaching the last page turns the ad flag on.
                case 15:
                    z = true;
                    break;
                // A reader resume posts the component event and turns the ad flag off.
                case 16:
                    NovelUtils.postEvent(new SdkComponentStub());
                    z = false;
                    break;
                case 17:
                    ReaderChapterCache.getInstance().reportCacheInfo();
                    return null;
                // Unmatched names get a second chance with the TTS message handler, and its reply
                // is returned.
                default:
                    String handleMessage = TingMessageHandler.getInstance().handleMessage(str, str2);
                    if (handleMessage != null) {
                        return handleMessage;
                    }
                    return null;
            }
            // Reached only from cases 15 and 16, which set z.
            com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils.adEnabled = z;
            return null;
        } catch (Exception e4) {
            NovelLog.printStackTrace(e4);
            return null;
        }
    }

    /**
     * Both arguments are ignored; every event only refreshes state.
     */
    @Override
    public void onEvent(String str, String str2) {
        NovelUtils.refreshState();
    }
    public static boolean pendingRefresh = false;
    public int mReadState;

    /**
     * Looks up the ad cache keyed by the last sync time and statId. Returns its slot index only
     * when the slot is tagged "content", and 0 otherwise.
     */
    @Override
    public int getContentIndex(int statId) {
        AdSlotInfo info = NovelAdRepository.INSTANCE.getAdCache(String.valueOf(NovelUtility.getLastSyncTime()), statId);

        if (info != null && info.slotTag.equals("content")) {
            return info.slotIndex;
        }
        return 0;
    }

    /**
     * Builds "pirated_<name>_<author>" from the Base64 of each value's bytes in the platform's
     * default charset. An empty or null value is replaced by its placeholder; for example, empty
     * name and author give "pirated_default_pirated_title_default_pirated_author".
     */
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
     * Decides whether the voice notification needs redrawing. A missing book or download record
     * stops at once. The first call adopts the record. Later calls replace it only when its cover
     * URL changed and the stored one is non-null. A state different from mReadState also triggers.
     * The cover is then loaded into CoverBitmapCallback, but only when the fresh record has a
     * non-empty cover URL.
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
        AbstractReaderData current = handler;
        if (current == null) {
            if (DEBUG) {
                Log.d("ReaderManagerCallbackImpl", " bookInfo changed , will show notification");
            }
            handler = newbook;
            showNotification = true;
        } else {
            String oldCoverUrl = current.coverUrl;
            if (oldCoverUrl != null && !oldCoverUrl.equals(coverUrl)) {
                if (DEBUG) {
                    Log.d("ReaderManagerCallbackImpl", " bookInfo , will show notification");
                }
                handler = newbook;
                showNotification = true;
            }
        }

        // mReadState starts at 0. For example, openBook passes 3, which triggers, and a later
        // pause passing 1 triggers again, while a repeated 1 does not.
        if (mReadState != state) {
            if (DEBUG) {
                Log.d("ReaderManagerCallbackImpl", " status changed , will show notification");
            }
            mReadState = state;
            showNotification = true;
        }


        // An empty cover URL cancels the redraw even when the state changed. mReadState and
        // handler have already been updated by then.
        if (TextUtils.isEmpty(coverUrl) ||!showNotification) {
            return;
        }

        if (DEBUG) {
            Log.d("ReaderManagerCallbackImpl", "show play Notification ");
        }
        ImageLoader.getInstance().load(context, coverUrl, new CoverBitmapCallback(this, info, state));
    }



    /**
     * Tears down reader state shared across the process when the reader is left. It clears saved
     * eva state and reward callbacks, subscribers, singletons and ad video views, records the
     * flip, volume, full-screen and day-night settings as statistics, resets the chapter position,
     * and stops voice. showAddToShelfGuide calls it before its own checks.
     */
    public void clearReaderState() {
        // The last eva chapter id is cleared in the default prefs, separate from the NOVEL_SP_*
        // files.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext()).edit();
        editor.putString("novel_last_eva_cid_sp", "");
        editor.apply();

        NovelPrefs.saveEvaVideoState("unclick");
        // The eva video reward waiting for its result (read as the reader's credit info) is dropped.
        NovelUtility.videoRewardCallback = null;

        // Removes the subscriber that onReaderDownloadComplete registered under the same key.
        CacheFactory.getInstance().unregister("reader_download_complete");

        DataServiceCallbackImpl.needReload = false;

        if (ReaderPvTracker.instance != null) {
            ReaderPvTracker.instance = null;
        }

        FlashStageView stageView = FlashStageView.instance;
        if (stageView != null) {
            stageView.destroy();
        }
        FlashStageView.instance = null;

        TimedTaskScheduler.release();

        // Drops the reading-act state and the bottom view's night-mode listener.
        NovelActManager.reset();
        VipToastView.instance = null;

        // Fetching read-flow history is posted as a task rather than run inline.
        NovelUtils.postTask(new NovelStatusUpdater(this), "startFetchReadFlowHistory", 3);
        ShelfManager.getInstance().reportStat("", "");

        pendingRefresh = false;

        // Ad host views are released before the ad video fields below are nulled.
        ReaderAdHostView.releaseAll();

        Object rewardSubscriber = NovelRewardAdHost.LOCK;
        if (rewardSubscriber != null) {
            CacheFactory.getInstance().unregister(rewardSubscriber);
        }

        // destroy hv video view
        NovelAdHvPlayer player = NovelAdHvVideoHelper.player;
        if (player != null) {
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
        // Cleared here; openReaderFromIntent sets it again on the next start.
        readerOpened = false;
        ReaderSession.flipState = -1;

        /* flip mode statistic */
        ReaderSession flipSession = ReaderSession.get(context);
        if (flipSession != null) {
            String flipAction;
            // Flip mode 0 reports flip_none, 1 flip_htransition and 3 flip_vscroll. Any other
            // value, including 2, reports flip_simulate.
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
        // -1 and null mark that no shelf chapter position is held.
        BookshelfBookInfo.chapterId = -1L;
        BookshelfBookInfo.chapterIndex = -1;
        BookshelfBookInfo.title = null;

        // Voice is stopped last, after every statistic has read the session.
        ReaderVoiceController.getInstance().stop();
    }


    /**
     * Runs when a book finishes downloading, for a positive book id. It resets the recommend state
     * and may reset the chapter count and tip. The first shelf-eligible book runs the free-end
     * check. Without active voice playback the marker is notified. Finally the completion
     * subscriber is registered and the book's show is reported.
     */
    @Override
    public void onReaderDownloadComplete(BookInfo info) {
        if (info==null ){
            return;
        }
        long gid = NovelUtility.parseLongSafe(info.bookId);
        if(gid<=0){
            return;
        }
        if (!TextUtils.isEmpty(info.bookId)) {
            ShelfManager.getInstance().saveRecommendState(gid,false);
             try {
                 long value=NovelUtility.parseLongSafe(info.bookId);
                OnlineBookInfo obookInfo = BookDownloadDao.getInstance().findById(value);
                // When the stored record is at chapter index 0 or 1, an update with chapter count
                // 0 is written and the book's tip is cleared.
                if (obookInfo != null&& ((obookInfo.chapterIndex == 1) || (obookInfo.chapterIndex == 0))) {
                    OnlineBookInfo updateModel=new OnlineBookInfo();
                     updateModel.chapterCount=0;
                     updateModel.bookId=value;
                    BookDownloadDao.getInstance().insertRecordAsync(updateModel);
                    ShelfManager.getInstance().clearGidTip(context, NovelUtility.parseLongSafe(info.bookId));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!sSyncFlag) {
            // types 4 and 5 are not added to the shelf
            if (info.type != 4 && info.type != 5) {
                ShelfManager.getInstance().checkFreeEndTime(context, gid,true);
                NovelUtility.noOpStatistic(context, true);
                sSyncFlag = true;
            }
        }

        // The marker's onCreate runs only while voice is not playing.
        if (!ReaderVoiceController.getInstance().isPlaying()) {
            BoxSchemeHandler marker= (BoxSchemeHandler) AppHelper.createBridge().marker;
            if (marker != null) {
                marker.onCreate();
            }
        }

        // Registered under the key that clearReaderState unregisters.
        NovelUtils.putWithSink("reader_download_complete", DownloadCompleteEvent.class, new DownloadCompleteListener());
        ReaderPvTracker.getInstance().reportNovelShow(info.bookId);
    }
    
    /**
     * Set by openBook; 0 until then.
     */
    public long currentBookId;

    /** The id of the book openBook opened last, or "" while none was. */
    public String getCurrentBookId() {
        return currentBookId > 0L ? String.valueOf(currentBookId) : "";
    }

    /** True for a book read from a web source (hijacked), which the shelf keeps apart. */
    public static boolean isHijacked(BookInfo bookInfo) {
        return bookInfo != null && (bookInfo.isHijacked || bookInfo.type == BookInfo.TYPE_HIJACK);
    }

    /**
     * Returns a reader setting by name. ad_mode is "1" when an ad name exists for the last sync
     * time, and freezeState is "1" once the video ad exposure was reported. auto_buy clears that
     * book's chapter cache and returns null. Unknown names give null, and a null name throws, as a
     * switch on a null String does.
     */
    @Override
    public String getSettingValue(String paramString) {
        switch (paramString) {
            case "ad_mode":
                boolean bRet = !TextUtils.isEmpty(
                        NovelAdRepository.INSTANCE.getAdNameById(
                                String.valueOf(NovelUtility.getLastSyncTime())));
                return bRet ? "1" : "0";
            case "freezeState":
                return NovelAdVideoController.exposureReported.get() ? "1" : "0";
            case "auto_buy":
                NovelUtility.clearChapterCache(NovelUtility.getLastSyncTime());
                return null;
            default:
                return null;
        }
    }

    /**
     * Fills in the saved reading position and returns the same object. The position string has the
     * form "rps:<chapterIndex>_<chapterId>", the format saveReadProgress writes. For example,
     * "rps:12_abc" sets chapterIndex 12 and chapterId "abc". Types 1 to 3 read it from the
     * download row for the id, type 4 from the row found by text id, and other types are returned
     * unchanged.
     */
    @Override
    public BookInfo resolveBookPosition(BookInfo paramBookInfo) {
        if (paramBookInfo != null) {
            String str1;
            if (!TextUtils.isEmpty(str1 = paramBookInfo.bookId)) {
                Cursor cursor = null;
                String str2;
                switch (paramBookInfo.bookType) {
                    case 1:
                    case 2:
                    case 3:
                        long id = NovelUtility.parseLongSafe(str1);
                        // A non-positive id returns the book unchanged, without querying.
                        if (id <= 0)
                            return paramBookInfo;
                        try {
                            cursor = BookDownloadDao.getInstance().queryByGid(id);
                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    int columnIndex = cursor
                                            .getColumnIndex(DownloadColumns.viewposition.name());
                                    if (columnIndex >= 0) {
                                        str2 = cursor.getString(columnIndex);
                                        if (!TextUtils.isEmpty(str2) && str2.startsWith("rps:")) {
                                            str2 = str2.substring(4);
                                            String[] arrayOfString = str2.split("_");
                                            // Only exactly two parts count, so "rps:3_a_b" is
                                            // ignored. A negative or non-numeric index is also
                                            // ignored.
                                            if (arrayOfString != null && arrayOfString.length == 2) {
                                                int chapterId = -1;
                                                String chapterIndex = null;
                                                try {
                                                    chapterId = Integer.valueOf(arrayOfString[0]).intValue();
                                                    chapterIndex = arrayOfString[1];
                                                } catch (NumberFormatException e) {
                                                    if (DEBUG) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                if (chapterId >= 0 && !TextUtils.isEmpty(chapterIndex)) {
                                                    paramBookInfo.chapterIndex = chapterId;
                                                    paramBookInfo.chapterId = chapterIndex;
                                                }
                                            }
                                        }
                                    }
                                }
                                // When no row exists, a basic record built from the book and its
                                // parsed extra is inserted. The position stays unset for this
                                // call.
                                if (cursor.getCount() == 0) {
                                    NovelBookInfo task = new NovelBookInfo(str1,
                                            paramBookInfo.novelName, 1, null, paramBookInfo.cover);
                                    task.parseExtra(paramBookInfo.extra);
                                    OnlineBookInfo info = new OnlineBookInfo();
                                    info.gid = id;
                                    info.novelName = paramBookInfo.novelName;
                                    info.chapterIndex = 2;
                                    info.latestChapter = task.latestChapter;
                                    info.novelSrc = task.novelSrc;
                                    info.coverUrl = task.coverUrl;
                                    info.status = task.status;
                                    info.author = task.author;
                                    BookDownloadDao.getInstance().insertRecordAsync(info);
                                }
                            }
                        } catch (Exception e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        } finally {
                            // The cursor is closed even when reading it throws.
                            NovelUtils.closeCursor(cursor);
                        }

                        break;

                    case 4:
                        try {
                            RewardAdManager rewardAdManager = RewardAdManager.getInstance();
                            // Falls back to the book id when there is no reward config
                            if (rewardAdManager.rewardConfig != null) {
                                str1 = rewardAdManager.rewardConfig.rawData;
                            }

                            BaseTaskBean downloadBeen = BookDownloadDao.getInstance().findByTxtId(str1);
                            if (downloadBeen != null) {
                                String str3 = downloadBeen.position;
                                if (!TextUtils.isEmpty(str3) && str3.startsWith("rps:")) {
                                    str3 = str3.substring(4);
                                    String[] arrayOfString = str3.split("_");
                                    if (arrayOfString != null && arrayOfString.length == 2) {
                                        int chapterId = -1;
                                        String chapterIndex = null;
                                        try {
                                            chapterId = Integer.valueOf(arrayOfString[0]).intValue();
                                            chapterIndex = arrayOfString[1];
                                        } catch (NumberFormatException e) {
                                            if (DEBUG) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if (chapterId >= 0 && !TextUtils.isEmpty(chapterIndex)) {
                                            paramBookInfo.chapterIndex = chapterId;
                                            paramBookInfo.chapterId = chapterIndex;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        }
        return paramBookInfo;
    }

    /**
     * Records bookId and gid as the open book, logs and tracks the open, and reports status 3 to
     * onBookStatusChanged, which may redraw the voice notification. Unless a purchase is in
     * progress, a pending purchase prompt is cancelled, or else the prompt is shown.
     */
    @Override
    public void openBook(long gid, BookInfo bookInfo, String srcBookId, String fileType) {
        SailorWebViewWrapper.getInstance().getBridge();
        this.bookInfo = bookInfo;
        this.currentBookId = gid;
        TrackerManager.getInstance().logEvent(new ReaderCallback(this, gid));
        TrackerManager.getInstance().track(gid, bookInfo.title, srcBookId, fileType);
      
        onBookStatusChanged(bookInfo, 3);
        if (!PurchaseListener.paying) {
            if (PurchaseListener.pending) {
                PurchaseListener.cancel();
            } else{
                PurchaseListener.show();
            }
        }
        if ((gid == TouchConfig.tapDuration)) {
            PurchaseListener.paying = false;
        }
    }

    /** Reports that the reader opened the book: the novel-show report for bookId. */
    static void reportBookOpen(NovelCoreReaderManagerCallbackImpl callback, String bookId) {
        ReaderPvTracker.getInstance().reportNovelShow(bookId);
    }

    /**
     * Marks the reader start time and clears the ad repository. It then resets the executor's
     * chapter state synchronously and posts a task that reads the intent's book, reports its show
     * and preloads its chapter. In that task a VIEW_WITH_JSON action reads the JSON extra, a plain
     * VIEW action does nothing, and any other action reads the serialized book.
     */
    public void onReaderStart(final Intent paramIntent) {
        ReaderUbcReporter.markReaderStart();
        NovelAdRepository.INSTANCE.clear();
        // The chapter repository's cached chapters, current chapter and pending load are dropped
        // synchronously, before the background task starts, so none from the previous book remain
        // (as ReaderSessionListener.onActivityCreate does).
        AdInfo2 executor = ReaderExecutorHolder.executor;
        executor.chapterCache.clear();
        executor.currentChapter = null;
        executor.loadContext = null;
        executor.preloading = false;
        NovelUtils.postTask(
                new Runnable() {
                    @Override
                    public void run() {
                        NovelLog.logDebug("ReaderStart", "s1:onReaderStart()");
                        BookInfo book = null;
                        if (paramIntent != null) {
                            String action = paramIntent.getAction();
                            if ("com.baidu.searchbox.reader.action.VIEW_WITH_JSON".equals(action)) {
                                book = BookInfo.fromJson(paramIntent.getStringExtra("book_json_info"));
                            } else if (TextUtils.equals(
                                    action, "android.intent.action.VIEW")) {
                                return;
                            } else {
                                Serializable obj = paramIntent.getSerializableExtra("book_info");
                                if (obj != null && obj instanceof BookInfo) {
                                    book = (BookInfo) obj;
                                }
                            }
                            if (book == null)
                                return;

                            // A missing book or a non-positive id ends the task without reporting
                            // or preloading.
                            long bookId = NovelUtility.parseLongSafe(book.bookId);
                            if(bookId <= 0){
                                return;
                            }

                            int bookType = book.bookType;
                            long lastUpdateTime = NovelUtility.getLastUpdateTime(book);
                            try {
                                reportBookOpen(NovelCoreReaderManagerCallbackImpl.this,book.bookId);
                                NovelLog.logErrorWithTag("NovelPerformanceUbc"," onReaderStart"
                                            + (System.currentTimeMillis() - ReaderUbcReporter.readerStartTime));
                                DataServiceCallbackImpl.preloadChapterAsync(bookId, bookType, "preload", lastUpdateTime,null);
                            } catch (Exception e) {
                                NovelLog.logErrorWithTag("ReaderManagerCallbackImpl",
                                        TextHelper.newBuilderOf("onReaderStart")
                                                .append(e.getMessage())
                                                .toString());
                            }
                        }
                    }
                }, "onReaderStart", 1);
    }

    /**
     * Sends an error report only when both arguments are non-null. The toast follows the send
     * directly and does not wait for any response.
     */
    @Override
    public void sendErrorReport(BookInfo paramBookInfo, TaskInfo taskInfo) {
        if (paramBookInfo != null){
            if(taskInfo != null){
                NovelBookInfo task = new NovelBookInfo(paramBookInfo);
                task.parseExtra(paramBookInfo.extra);
                new ErrorReportRequest(task,taskInfo).refresh();
                DebugLogger.makeToast(this.context, R.string.novel_error_report_sent).show(false);
            }
        }
    }

    /**
     * paramBookInfo must be non-null, since its cover is read. The bridge sends an exit result for
     * the current URL, clears its state, and the chapter cache key is emptied.
     */
    @Override
    public void clearReaderState(BookInfo paramBookInfo) {
        PiratedNovelBridge.getInstance().sendExitResult(false,
                PiratedNovelBridge.currentUrl, paramBookInfo.cover);
        PiratedNovelBridge.getInstance().clearState();
        ReaderChapterCache.getInstance().cacheKey = "";
    }

    /**
     * Stops the banner countdown flag, drops the banner loader singleton so the next reader builds
     * a fresh one, and stops voice.
     */
    @Override
    public void release() {
        BannerAdLoader.isCountDownRunning = false;
        if (BannerAdLoader.instance != null) {
            BannerAdLoader.instance = null;
        }
        ReaderVoiceController.getInstance().stop();
    }

    /**
     * Builds the voice notification with a compact view from the v14 layout and an expanded view
     * from the full layout, both drawn by buildNotificationView. Tapping it launches the app's
     * main activity. The compact view is also set directly on the built notification, alongside
     * the builder's setContent.
     */
    @SuppressLint({"NewApi", "PrivateResource"})
    public final Notification buildNotification(Context paramContext, BookInfo bookInfo, int isPlaying, Bitmap bitmap) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(paramContext);
        builder.setContentTitle(bookInfo.title).setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.drawable.novel_notification_icon_m);
        RemoteViews contentView = buildNotificationView(paramContext, bookInfo, isPlaying, bitmap, R.layout.novel_voice_play_notification_v14);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setContent(contentView);

        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.addFlags(268435456);
        intent.addFlags(2097152);
        intent.setComponent(new ComponentName(this.context, com.zalvifen.wzoltr.AppActivity.class));
        // context must be set before this runs. It, not paramContext, backs the launch
        // component and the pending intent.
        builder.setContentIntent(PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        Notification notification = builder.build();
        notification.contentView = contentView;
        RemoteViews bigContentView = buildNotificationView(paramContext, bookInfo, isPlaying, bitmap, R.layout.novel_voice_play_notification);
        notification.priority = 2;
        notification.bigContentView = bigContentView;
        return notification;
    }

    /**
     * Takes the first ad item id off the config's list, or returns "" when there is no config or
     * the list is empty. Example: items [a, b] return a and leave [b]; [b] refreshes first, then
     * returns b; [] refreshes and returns "". The refresh is asked for before the last item is
     * taken.
     */
    @Override
    public String pollNextItemId() {
        ConfigStore appConfig = AppConfigHolder.getInstance().config;
        ResultItem itemOfAd = null;
        if (appConfig != null) {
            List<ResultItem> items = appConfig.items;
            if (items != null && items.size() > 0) {
                if (appConfig.items.size() == 1) {
                    appConfig.refresh();
                }
                itemOfAd = appConfig.items.remove(0);
            } else {
                appConfig.refresh();
            }
        }
        if (itemOfAd != null) {
            return itemOfAd.itemId;
        }
        return "";
    }

    /**
     * Keeps the application context instead of the argument, so an Activity passed in is not held
     * by this object.
     */
    public NovelCoreReaderManagerCallbackImpl(Context context) {
        this.context = context.getApplicationContext();
        menuHelper = new BookProgressReceiver();
    }

    /**
     * Posts the voice notification under a fixed id, so repeated calls replace it instead of
     * adding more. The receiver for the three button actions is registered only on the first call.
     * A RuntimeException from notify is swallowed and printed only in debug builds.
     */
    public void showVoiceNotification(BookInfo bookInfo, int progress, Bitmap bitmap) {
        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = buildNotification(this.context, bookInfo, progress, bitmap);
        // The notification's buttons broadcast to playbackReceiver; releaseResources unregisters it.
        if (this.playbackReceiver == null) {
            IntentFilter filter = new IntentFilter("com.baidu.searchbox.novel.voice_pause");
            filter.addAction("com.baidu.searchbox.novel.voice_play");
            filter.addAction("com.baidu.searchbox.novel.close_noti");
            this.playbackReceiver = new VoicePlaybackReceiver(this);
            this.context.registerReceiver(this.playbackReceiver, filter);
        }
        if (notification != null) {
            // ongoing and not clearable by the user
            notification.flags = 34;
            // when 0 so the notification shows no post time.
            notification.when = 0L;
            try {
                notificationManager.notify(R.id.novel_voice_play_notification_id, notification);
            } catch (RuntimeException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Cancels by the same fixed id that showVoiceNotification posts under.
     */
    public void cancelVoiceNotification() {
        ((NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE))
                .cancel(R.id.novel_voice_play_notification_id);
    }

    /**
     * Saves reading progress for a non-null book. The position is written as
     * "rps:<readPage>_<readOffset>", e.g. readPage 12 and readOffset 345 give "rps:12_345". A book
     * marked needSync is added to the shelf when it has no stored row.
     */
    @Override
    public void saveReadProgress(BookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }
        // The intent only carries the progress extras to BookProgressReceiver.updateProgress.
        Intent intent = new Intent();
        intent.putExtra("book_info_current_chapter", bookInfo.currentChapter);
        intent.putExtra("book_info_id", bookInfo.id);
        intent.putExtra("book_info_read_progress", bookInfo.readProgress);
        intent.putExtra("book_info_read_position", "rps:" + bookInfo.readPage + "_" + bookInfo.readOffset);
        intent.putExtra("book_info_type", bookInfo.type);
        intent.putExtra("book_info_current_chapter_type", bookInfo.currentChapterType);
        float f = bookInfo.chapterProgress;
        // Values just over 1 are clamped: 1.005 becomes 1.0, while 1.02 and values up to 1.0 pass
        // unchanged.
        if (f > 1.0f && f < 1.01d) {
            f = 1.0f;
        }
        intent.putExtra("book_info_chapter_progress", f);
        intent.putExtra("book_info_current_chapter_id", bookInfo.currentChapterId);
        NovelLog.logDebugMessage("saveReadProgress chapterProgress = " + bookInfo.chapterProgress);
        NovelLog.logDebugMessage("saveReadProgress chapterId = " + bookInfo.currentChapterId);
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
     * Starts the float guide and returns true only when a banner ad config exists. Otherwise
     * nothing is shown and false is returned. The intent is built and started from the top
     * activity.
     */
    public final boolean showLegalAppendDownloadDialog(BookInfo bookInfo, boolean bookInited) {
        if (AdUtils.getBannerAdConfig(true) != null) {
            Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "show_legal_append_download_ad_dlg");
            intent.putExtra("bookinfo", bookInfo);
            intent.putExtra("is_book_inited", bookInited);
            intent.putExtra("is_fullscreen", true);
            intent.addFlags(268435456);
            ActivityStack.getInstance().getTopActivity().startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * shouldCache is ignored; each call builds a new banner container.
     */
    @Override
    public View createReaderView(boolean shouldCache) {
        return new BannerAdContainerView(true);
    }

    /**
     * Writes the flag that isNightMode reads back from the same prefs file.
     */
    @Override
    public void setNightMode(boolean nightMode) {
        SharedPrefsProvider.getPrefs("NOVEL_SP_APP").putBoolean("key_external_media_night_mode", nightMode);
    }

    /**
     * Cancels the running countdown timer and marks it paused, logging the time left, which is not
     * reset. Without a timer only the free-read check runs.
     */
    public static void pauseBannerCountDown() {
        FreeReadManager.getInstance().canReadFree(null);
        CountDownManager holder = CountDownManager.getInstance();
        CountDownTimer countDownTimer = holder.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            holder.paused = true;
            NovelLog.logDebug("bannerCountDown",
                    StringHelper.newBuilder("pause, leftTime =").append(holder.leftTime.get()).toString());
        }
    }

    /**
     * Stores the login state. An event is posted only when a refresh is requested.
     */
    @Override
    public void onAccountChanged(boolean isLoggedIn, boolean needRefresh) {
        AccountState.setLoginState(isLoggedIn, needRefresh);
        if (needRefresh) {
            NovelUtils.postEvent(new NovelPlaceholder());
        }
    }

    /**
     * Applies the style named by style to the reader identified by tabId. Any other style name is
     * ignored.
     */
    @Override
    public void onTextStyleChanged(String style, String tabId) {
        if (TextUtils.equals(style, "normal")) {
            DebugLogger.forReader(this.context, tabId).applyStyle(false);
        } else if (TextUtils.equals(style, "highlight")) {
            DebugLogger.forReader(this.context, tabId).applyHighlight();
        } else if (TextUtils.equals(style, "bottom_normal")) {
            DebugLogger.forReader(this.context, tabId).applyBottomNormal();
        }
    }

    /**
     * Reports the chapter ad with the cached slot type, or 0 when no cache entry matches the
     * chapter.
     */
    @Override
    public void onBookCacheChanged(String chapterId) {
        AdSlotInfo adSlotInfo = NovelAdRepository.INSTANCE.findAdCache(String.valueOf(NovelUtility.getLastSyncTime()), chapterId);
        int slotType = adSlotInfo != null ? adSlotInfo.slotType : 0;
        com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils.reportChapterAd(bookId, chapterId, slotType);
    }

    /**
     * Releases session-wide state when the reader goes away. The receiver is unregistered from
     * this.context, where it was registered, not from the argument. The notification is always
     * cancelled. Pay previews, read flow, free read, ad repository, banner, countdown, ad status
     * flags, hypertext ad maps and danmu are then reset.
     */
    @Override
    public void releaseResources(Context context) {
        BroadcastReceiver receiver = this.playbackReceiver;
        if (receiver != null) {
            this.context.unregisterReceiver(receiver);
            this.playbackReceiver = null;
        }
        cancelVoiceNotification();
        // Voice state is reset and TTS released only when neither voice playback is active nor TTS
        // is playable. The notification is cancelled regardless.
        // TTS is playable while the screen now on top supports global listening.
        if (!ReaderVoiceController.getInstance().isPlaying() && !GlobalTtsUtils.isGlobalTtsSupportedActivity()) {
            NovelBaseVideoPlayer.resetVoiceState();
            ReaderVoiceController.getInstance().release();
        }
        if (this.cachedPayPreview != null) {
            this.cachedPayPreview = null;
        }
        PayPreviewManager manager = this.payPreview;
        if (manager != null) {
            manager.clearBuyCallback();
            this.payPreview = null;
        }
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
        // The countdown timer is cancelled before its singleton is dropped, so it cannot fire into
        // a new session.
        CountDownManager holder = CountDownManager.instance;
        if (holder != null) {
            CountDownTimer timer = holder.timer;
            if (timer != null) {
                timer.cancel();
            }
        }
        CountDownManager.instance = null;
        AdBannerState.visible = false;
        if (AdBannerState.cachedView != null) {
            AdBannerState.cachedView = null;
        }
        // Every pending ad status flag is cleared, so no report from the old session fires later.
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
        DanmuShowManager.getInstance(AppHelper.getAppContext()).release();
    }

    /**
     * Returns the start mark that ReaderUbcReporter.markReaderStart recorded, not an elapsed time.
     */
    @Override
    public long getReadDuration() {
        return ReaderUbcReporter.readerStartTime;
    }

    @Override
    public String getReaderType() {
        // Where the reader was entered from, as the TTS stats keep it ("yueduqi", "xiangqingye",
        // "shelf").
        return ReaderStatManager.getInstance().readerType;
    }

    @Override
    public String getSourceName() {
        return NovelUtility.getCacheKey();
    }

    /**
     * Stores state as the launcher's gid. Statistics are recorded only when the launcher has a
     * stats pool.
     */
    @Override
    public void onVoiceStateChanged(String state, String tabId, String duration) {
        NovelDetailLauncher launcher = NovelDetailLauncher.getInstance();
        launcher.gid = state;
        RecommendBookPool stats = launcher.stats;
        if (stats != null) {
            stats.setGid(state);
            launcher.stats.record(state, tabId, duration);
        }
    }
    public static boolean sHasPendingRefresh = false;
    public static boolean sUnlocked = false;
    public static boolean sHasShownGuide = false;
    public String lastBookId;
    public long novelBookId;

    @Override
    public boolean shouldShowTip(Context context, BookInfo book) {
        return false;
    }

    @Override
    public boolean isLogin() {
        return !TextUtils.isEmpty(NovelUtility.getUid());
    }

    /**
     * Starts a read flow for the chapter, reward flag and book.
     */
    @Override
    public void saveBookProgress(long chapterId, boolean showReward, String bookId) {
        ReadFlowManager.getInstance().startFlow(chapterId, showReward, bookId);
    }

    /**
     * While voice is playing nothing happens, so its notification stays. Otherwise the
     * notification is cancelled and the reader start is announced.
     */
    @Override
    public void onReaderStart2() {
        if (ReaderVoiceController.getInstance().isVoicePlaying()) {
            return;
        }
        cancelVoiceNotification();
        ReaderStartNotifier.notifyReaderStart();
    }

    /**
     * Runs only with an open book and no voice playing. The tracker gets interval and timeout
     * calls for the book and the chapter, then stops. Status 1 goes to onBookStatusChanged, and
     * pending purchase state is cleared.
     */
    @Override
    public void onReaderClosed() {
        if (this.bookInfo == null || ReaderVoiceController.getInstance().isVoicePlaying()) {
            return;
        }
        TrackerManager.getInstance().setInterval(this.novelBookId);
        TrackerManager.getInstance().setTimeout(this.novelBookId);
        TrackerManager.getInstance().setInterval(this.chapterId);
        TrackerManager.getInstance().setTimeout(this.chapterId);
        TrackerManager.getInstance().onStop();
        onBookStatusChanged(this.bookInfo, 1);
        com.bytedance.sdk.commonsdk.biz.proguard.novelstory.PurchaseListener.clearPending();
        com.bytedance.sdk.commonsdk.biz.proguard.novelstory.PurchaseListener.notifyPurchaseFinished();
    }

    /**
     * Reports status 1 for the open book and stops voice on the main thread. Nothing happens
     * without a book.
     */
    @Override
    public void onReaderPaused() {
        BookInfo book = this.bookInfo;
        if (book != null) {
            onBookStatusChanged(book, 1);
            ThreadUtils2.runOnMainThread(new VoicePlayStopTask(this));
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

    /**
     * Builds the reader menu for book from the comment manager bound to this.context.
     */
    @Override
    public ReaderMenu createReaderMenu(BookInfo book) {
        return NovelCommentManager.getInstance(this.context).buildMenu(book);
    }

    @Override
    public boolean openReaderTail(String id) {
        // Always returns true after handing the id to the bottom-action handler with source
        // "readertail".
        NovelUtility.handleBottomAction(this.context, id, "readertail");
        return true;
    }

    public void navigateToRecommend(Context context2) {
        NovelHomeActivity.launch(context2, "reader", NovelHomeActivity.HomeTab.RECOMMEND);
    }

    @Override
    public String getCurrentAdId() {
        return com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils.currentAdId;
    }

    /**
     * Same guard as onReaderClosed(), but only the book's interval is set, with no chapter calls,
     * timeout or tracker stop.
     */
    @Override
    public void onReaderHidden() {
        if (this.bookInfo == null || ReaderVoiceController.getInstance().isVoicePlaying()) {
            return;
        }
        TrackerManager.getInstance().setInterval(this.novelBookId);
        onBookStatusChanged(this.bookInfo, 1);
        com.bytedance.sdk.commonsdk.biz.proguard.novelstory.PurchaseListener.clearPending();
        com.bytedance.sdk.commonsdk.biz.proguard.novelstory.PurchaseListener.notifyPurchaseFinished();
    }

    @Override
    public boolean isSameBook(String bookKey, String chapterKey) {
        return NovelDownloadDataManager.hasChapterFile(bookKey, chapterKey);
    }

    @Override
    public boolean isNightModeOn() {
        return NightModeHelper.isNightMode();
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
        // key is the statistics event id; category is where the event comes from.
        NovelUtils.sendStatistic(key, type, page, source, category, value, extra);
    }

    @Override
    public View createAdView(String pageType, String position, String id) {
        return ReaderViewFactory.getInstance().getAdView(pageType, position, id);
    }

    @Override
    public ImageView createImageView(Context context2) {
        return new BaseNovelImageView(context2);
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

    /**
     * No launch flag is added, so context2 must be able to start an activity on its own, such as
     * an Activity.
     */
    @Override
    public void shareBookInfo(Context context2, String info) {
        Intent intent = new Intent(context2, ReaderPluginInvokeShareMenuActivity.class);
        intent.putExtra("share_book_info", info);
        context2.startActivity(intent);
    }

    @Override
    public void reportPageView(String id, String source, int readingStartMillis) {
        // getLastSyncTime gives the read flow's book (ReadFlowDBHelper keys durations by it): the view-content report of that book's chapter.
        DataServiceCallbackImpl.reportViewContent(NovelUtility.getLastSyncTime(), id, source, readingStartMillis);
    }

    /**
     * Mode 0 gives the online-better tip and mode 1 the no-network tip. Any other mode gives "".
     */
    public final String getTtsModeTip(int ttsMode) {
        Context context2;
        int tipRes;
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

    /**
     * Opens the recommend tab with this.context; the argument is ignored.
     */
    @Override
    public void onOpenRecommend(Context context2) {
        navigateToRecommend(this.context);
    }

    @Override
    public void notifyEvent(Object event) {
        TtsClickStats.getInstance().updateFromJson(event);
    }

    @Override
    public View.OnClickListener createClickListener(Context context2, TaskStatus state, BookInfo book, TaskInfo payData) {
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
        return NovelShelfManager.getInstance(AppHelper.getAppContext()).isOnShelf(chapterId2);
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        setNightMode(nightMode);
    }

    /**
     * Shows the reward success dialog with the free-read time converted to seconds. The stored
     * value defaults to 15 minutes, giving "900". Started from the application context with a
     * launch flag.
     */
    @Override
    public void showRewardAdDialog(Context context2) {
        RewardAdData data = new RewardAdData();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext());
        if (sp != null) {
            int freeReadTime = sp.getInt("reward_video_free_ad_time", 15);
            data.type = "time";
            data.value = String.valueOf(freeReadTime * 60);
        }
        Intent intent = new Intent(AppHelper.getAppContext(), NovelFloatGuideActivity.class);
        intent.putExtra("guide_type", "reward_ad_success_dialog");
        intent.putExtra("is_fullscreen", true);
        intent.putExtra("reward_ad_data_info", data);
        intent.addFlags(268435456);
        AppHelper.getAppContext().startActivity(intent);
    }

    @Override
    public View createTipView(String sdk, String type) {
        return ReaderViewFactory.getInstance().createReaderView(sdk, type);
    }

    /**
     * Returns whether the chapter can be read free, then starts reading whatever the answer was.
     */
    @Override
    public boolean removeBookmark(String chapterId2) {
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

    /**
     * The tip is resolved on the calling thread and shown on the main thread. Modes other than 0
     * and 1 pass "".
     */
    @Override
    public void showNoNetTip(int ttsMode) {
        String tip = getTtsModeTip(ttsMode);
        ThreadUtils2.runOnMainThread(new DeferredLogTask(this, tip));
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

    /**
     * Reports status 1 for the open book, which can redraw the voice notification. Without a book
     * nothing happens.
     */
    @Override
    public void refreshReaderMenu() {
        BookInfo book = this.bookInfo;
        if (book != null) {
            onBookStatusChanged(book, 1);
        }
    }

    @Override
    public boolean isFlowRunning() {
        return ReadFlowManager.getInstance().flowRunning;
    }

    /**
     * Both view callbacks hop to the main thread, carrying the title and view into their tasks.
     */
    @Override
    public void onViewTapped(String contentTitle, View contentView) {
        ThreadUtils2.runOnMainThread(new ViewClickTask(this, contentTitle, contentView));
    }

    @Override
    public void postExposureEvent(String chapterTitle, View exposureView) {
        ThreadUtils2.runOnMainThread(new ViewUpdateRunnable(this, chapterTitle, exposureView));
    }

    /**
     * The read flow's running total, which releaseResources resets.
     */
    @Override
    public long getLastReadTime() {
        return ReadFlowManager.getInstance().totalReadTime.longValue();
    }

    @Override
    public void registerCallback(String bookId, DownloadListener2 listener) {
        NovelDownloadDataManager.registerCallback(bookId, listener);
    }

    /**
     * Both arguments are ignored; the call only loads the ad config when one exists.
     */
    @Override
    public void requestDownload(String bookId, String source) {
        ConfigStore config = AppConfigHolder.getInstance().config;
        if (config != null) {
            config.load();
        }
    }

    @Override
    public boolean ensureNetworkConnected() {
        NovelUtils.isNetworkConnected(this.context);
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

    public static Context getContext(NovelCoreReaderManagerCallbackImpl callback) {
        return callback.context;
    }
}
