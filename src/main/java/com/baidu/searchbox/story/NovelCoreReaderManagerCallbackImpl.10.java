package com.baidu.searchbox.story;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.novel.core.app.NotificationCompat$Builder;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.banner.BannerController;
import com.bytedance.sdk.commonsdk.biz.proguard.screen.BaseScreen;
import com.bytedance.sdk.commonsdk.biz.proguard.bean.BaseTaskBean;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailMetrics;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.AppConfigHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.ReaderUbcReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.AppConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelStatusUpdater;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.PurchaseListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.ReaderCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.RewardAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.TouchConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.PiratedNovelBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.ChapterCache;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.ReaderExecutor;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderExecutorHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.ErrorReportRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.tracking.TrackerManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.utility.Utility;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv.NovelAdVideoController;
import com.bytedance.sdk.commonsdk.biz.proguard.webview2.SailorWebViewWrapper;
import com.example.novelaarmerge.R;

import java.io.Serializable;
import java.util.List;

import app.download.db.DownloadColumns;
import novel.lib.reader.download.DownloadTask;
import reader.chapter.model.ResultItem;
import novel.lib.reader.model.BookInfo;
import novel.lib.reader.ui.widget.toast.DebugLogger;

/**
 * 读者管理
 */
public class NovelCoreReaderManagerCallbackImpl extends BaseScreen implements AdBridge {

    public static class EmptyCallback implements ChapterTailMetrics {
        /**
         * The updater is accepted but not stored, so this class adds no behaviour.
         */
        public EmptyCallback(final NovelStatusUpdater statusUpdater) {
        }
    }

    public static final boolean DEBUG = AppHelper.DEBUG;

    public Context appContext;

    public BookInfo bookInfo = null;
    
    public long currentBookId;

    @Override
    public String getSettingValue(String paramString) {
        // paramString must not be null, because a switch on a null String throws
        // NullPointerException. Unlisted keys return null.
        switch (paramString) {
            case "ad_mode":
                boolean bRet = !TextUtils.isEmpty(
                        NovelAdRepository.instance.getAdNameById(
                                String.valueOf(NovelUtility.getLastSyncTime())));
                // Returns "1" when an ad name is registered under the last sync time, otherwise
                // "0".
                return bRet ? "1" : "0";
            case "freezeState":
                return NovelAdVideoController.exposureReported.get() ? "1" : "0";
            case "auto_buy":
                // "auto_buy" is handled only for its side effect of clearing the chapter cache,
                // and always returns null.
                NovelUtility.clearChapterCache(NovelUtility.getLastSyncTime());
                return null;
            default:
                return null;
        }
    }

    @Override
    public BookInfo resolveBookPosition(BookInfo paramBookInfo) {
        // Null input returns null. An empty bookId or an unlisted type returns the object
        // unchanged. Types 1 to 3 look up the download table by numeric id, and type 4 by text id.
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
                        // Ids that fail to parse or are not positive are neither looked up nor
                        // stored.
                        if (id <= 0)
                            return paramBookInfo;
                        try {
                            cursor = BookDownloadDao.getInstance().queryCursorByBookId(id);
                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    int columnIndex = cursor
                                            .getColumnIndex(DownloadColumns.viewposition.name());
                                    if (columnIndex >= 0) {
                                        str2 = cursor.getString(columnIndex);
                                        // A stored position has the form "rps:<number>_<text>";
                                        // any other value leaves the book's position unchanged.
                                        if (!TextUtils.isEmpty(str2) && str2.startsWith("rps:")) {
                                            // Drops the four-character "rps:" prefix. For
                                            // "rps:12_p3" this leaves "12_p3", which splits into
                                            // "12" and "p3".
                                            str2 = str2.substring(4);
                                            String[] arrayOfString = str2.split("_");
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
                                                // The numeric part goes to chapterIndex and the text
                                                // part to chapterId. A failed parse keeps chapterId
                                                // at -1, so a malformed or negative number sets
                                                // neither field.
                                                if (chapterId >= 0 && !TextUtils.isEmpty(chapterIndex)) {
                                                    paramBookInfo.chapterIndex = chapterId;
                                                    paramBookInfo.chapterId = chapterIndex;
                                                }
                                            }
                                        }
                                    }
                                }
                                // No download row exists yet for this book, so one is created from
                                // the incoming info, with chapterIndex fixed at 2.
                                if (cursor.getCount() == 0) {
                                    DownloadTask task = new DownloadTask(str1,
                                            paramBookInfo.novelName, 1, null, paramBookInfo.cover);
                                    task.setExtra(paramBookInfo.extra);
                                    OnlineBookInfo info = new OnlineBookInfo();
                                    info.gid = id;
                                    info.novelName = paramBookInfo.novelName;
                                    info.chapterIndex = 2;
                                    info.latestChapter = task.latestChapter;
                                    info.novelSrc = task.novelSrc;
                                    info.coverUrl = task.coverUrl;
                                    info.status = task.status;
                                    info.author = task.author;
                                    BookDownloadDao.getInstance().insertOrUpdate(info);
                                }
                            }
                        } catch (Exception e) {
                            // Query and insert failures are swallowed. The book is returned with
                            // whatever position was set before the failure.
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        } finally {
                            // Runs on every path, including exceptions, so the cursor is always
                            // closed.
                            NovelUtils.closeQuietly(cursor);
                        }

                        break;

                    case 4:
                        try {
                            RewardAdManager rewardAdManager = RewardAdManager.getInstance();
                            // Falls back to the book id when there is no reward config
                            if (rewardAdManager.rewardConfig != null) {
                                str1 = rewardAdManager.rewardConfig.rawData;
                            }

                            // Uses the same "rps:" format as above, read from the download bean
                            // instead of a cursor.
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

    @Override
    public void openBook(long gid, BookInfo bookInfo, String srcBookId, String fileType) {
        SailorWebViewWrapper.getInstance().getBridge();
        // bookInfo must be non-null because its title is read below. The book and id are stored
        // first, so later steps that go through this instance see the new book.
        this.bookInfo = bookInfo;
        this.currentBookId = gid;
        TrackerManager.getInstance().logEvent(new ReaderCallback(this, gid));
        TrackerManager.getInstance().track(gid, bookInfo.title, srcBookId, fileType);
      
        onBookStatusChanged(bookInfo, 3);
        // Purchase UI is handled only when no payment is in progress: a pending one is cancelled,
        // otherwise it is shown.
        if (!PurchaseListener.paying) {
            if (PurchaseListener.pending) {
                PurchaseListener.cancel();
            } else{
                PurchaseListener.show();
            }
        }
        // The paying flag is cleared after the check above, so this affects only later calls.
        if ((gid == TouchConfig.tapDuration)) {
            PurchaseListener.paying = false;
        }
    }

    public void onReaderStart(final Intent paramIntent) {
        ReaderUbcReporter.markReaderStart();
        NovelAdRepository.instance.reset();
        // Queued and current executor messages are dropped synchronously, before the background
        // task starts, so none from the previous book remain.
        ReaderExecutor executor = ReaderExecutorHolder.executor;
        executor.spamMessages.clear();
        executor.currentMessage = null;
        executor.pendingMessage = null;
        executor.setShowing(false);
        NovelUtils.runTask(
                new Runnable() {
                    @Override
                    public void run() {
                        NovelLog.logDebug("ReaderStart", "s1:onReaderStart()");
                        BookInfo book = null;
                        if (paramIntent != null) {
                            String action = paramIntent.getAction();
                            // JSON intents carry the book in "book_json_info". Plain VIEW intents
                            // end the task here. Any other action must carry a BookInfo under
                            // "book_info".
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

                            long bookId = NovelUtility.parseLongSafe(book.bookId);
                            // Books without a positive numeric id are neither reported nor
                            // preloaded.
                            if(bookId <= 0){
                                return;
                            }

                            int bookType = book.bookType;
                            long lastUpdateTime = NovelUtility.getLastUpdateTime(book);
                            try {
                                reportBookOpen(NovelCoreReaderManagerCallbackImpl.this,book.bookId);
                                // Logs the milliseconds elapsed since markReaderStart() above.
                                NovelLog.logErrorWithTag("NovelPerformanceUbc"," onReaderStart"
                                            + (System.currentTimeMillis() - ReaderUbcReporter.readerStartTime));
                                DataServiceCallbackImpl.preloadChapterAsync(bookId, bookType, "preload", lastUpdateTime,null);
                            } catch (Exception e) {
                                // Report and preload failures are only logged, so the task ends
                                // quietly.
                                NovelLog.logErrorWithTag("ReaderManagerCallbackImpl",
                                        TextHelper.newBuilder("onReaderStart")
                                                .append(e.getMessage())
                                                .toString());
                            }
                        }
                    }
                }, "onReaderStart", 1);
    }

    @Override
    public void sendErrorReport(BookInfo paramBookInfo, TaskInfo taskInfo) {
        // Does nothing unless both the book and the task info are given.
        if (paramBookInfo != null){
            if(taskInfo != null){
                DownloadTask task = new DownloadTask(paramBookInfo);
                task.setExtra(paramBookInfo.extra);
                new ErrorReportRequest(task,taskInfo).refresh();
                DebugLogger.makeToast(this.appContext, R.string.novel_error_report_sent).show(false);
            }
        }
    }

    @Override
    public void clearReaderState(BookInfo paramBookInfo) {
        // paramBookInfo must be non-null because its cover is read here.
        PiratedNovelBridge.getInstance().sendExitResult(false,
                Utility.currentTime, paramBookInfo.cover);
        PiratedNovelBridge.getInstance().clearState();
        ChapterCache.getInstance().cacheKey = "";
    }

    @Override
    public void release() {
        // The countdown flag is cleared before the instance reference is dropped.
        BannerController.isCountDownRunning = false;
        if (BannerController.instance != null) {
            BannerController.instance = null;
        }
        ReaderVoiceController.stop();
    }

    @SuppressLint({"NewApi", "PrivateResource"})
    public final Notification buildNotification(Context paramContext, BookInfo bookInfo, int isPlaying, Bitmap bitmap) {
        NotificationCompat$Builder builder = new NotificationCompat$Builder(paramContext);
        // bookInfo must be non-null because its title is read here and again in both view
        // builders.
        builder.d(bookInfo.title).a(System.currentTimeMillis());
        builder.b(R.drawable.novel_notification_icon_m);
        RemoteViews contentView = buildNotificationView(paramContext, bookInfo, isPlaying, bitmap, R.layout.novel_voice_play_notification_v14);
        builder.a(2);
        builder.a(contentView);

        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.addFlags(268435456);
        intent.addFlags(2097152);
        intent.setComponent(new ComponentName(this.appContext, "com.baidu.searchbox.SplashActivity"));
        // appContext must be set before this runs. It, not paramContext, backs the launch
        // component and the pending intent.
        builder.a(PendingIntent.getActivity(this.appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        Notification notification = builder.a();
        // The compact view is also set directly on the built notification, and the expanded view
        // is set only here. Both views are built from the same arguments, so they show the same
        // playing state.
        notification.contentView = contentView;
        RemoteViews bigContentView = buildNotificationView(paramContext, bookInfo, isPlaying, bitmap, R.layout.novel_voice_play_notification);
        notification.priority = 2;
        notification.bigContentView = bigContentView;
        return notification;
    }

    @Override
    public String pollNextItemId() {
        AppConfig appConfig = AppConfigHolder.getInstance().config;
        ResultItem itemOfAd = null;
        if (appConfig != null) {
            List<ResultItem> items = appConfig.items;
            if (items != null && items.size() > 0) {
                // Refresh is requested while the last item is still in the list, so the list can
                // be refilled as that item is consumed.
                if (appConfig.items.size() == 1) {
                    appConfig.refresh();
                }
                // Each call consumes the head item, so one list never yields the same entry twice.
                itemOfAd = appConfig.items.remove(0);
            } else {
                // An empty or missing list triggers a refresh, but this call still returns "".
                appConfig.refresh();
            }
        }
        if (itemOfAd != null) {
            return itemOfAd.itemId;
        }
        // Returns an empty string when there is no config or no queued item.
        return "";
    }
}
