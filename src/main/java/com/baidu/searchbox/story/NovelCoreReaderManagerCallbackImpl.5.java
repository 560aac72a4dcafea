package com.baidu.searchbox.story;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.BookShelfSync;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailMetrics;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.detail.DetailPageRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderExecutorHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.hypertext.HypertextAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelStatusUpdater;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.ReaderCallbackRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.RewardAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.record.ReadRecordManager;
import com.bytedance.sdk.commonsdk.biz.proguard.runner.ReaderTaskRunner;
import com.bytedance.sdk.commonsdk.biz.proguard.screen.BaseScreen;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.ReaderUbcReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.task.BaseTaskBean;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import org.json.JSONObject;

import novel.reader.core.book.BookInfo;
import novel.reader.core.book.ReaderSession;
import novel.reader.core.download.DownloadTask;
import reader.runtime.ui.activity.ActivityStack;

public class NovelCoreReaderManagerCallbackImpl extends BaseScreen implements AdBridge {
    /**
     * Set to true after a reader launch in either branch. This class never resets it.
     */
    public static boolean readerOpened = false;
    public Context readerContext;
    public BroadcastReceiver playbackReceiver;

    public static class EmptyCallback implements ChapterTailMetrics {
        public EmptyCallback(NovelStatusUpdater readerStatusUpdater) {
        }
    }

    @Override
    public boolean showAddToShelfGuide(Context ctx, BookInfo bookInfo, boolean isBookInited) {
        DownloadTask task;
        // These side effects happen even when the method returns false because ctx is not an
        // Activity or bookInfo is null.
        ReadRecordManager.finishApp = true;
        if (isHijacked(bookInfo)) {
            BookShelfSync.addHijackedBook(bookInfo);
        }
        clearReaderState();
        if ((ctx instanceof Activity) && bookInfo != null) {
            task = new DownloadTask(bookInfo);
            task.parseExtraInfo(bookInfo.extraInfo);
            // Record or refresh the time the book's detail page was entered
            try {
                // A detail-page record is written only for a non-empty book id and a status other
                // than 4.
                if (!TextUtils.isEmpty(task.bookId) && task.status != 4) {
                    long detailBookId = NovelUtility.parseLongSafe(task.bookId);
                    // A new record is inserted when no download row exists for the id. Otherwise
                    // only its enter time is refreshed.
                    if (BookDownloadDao.getInstance().findBookDownload(detailBookId, false) == null) {
                        DetailPageRecord record = new DetailPageRecord();
                        record.bookId = detailBookId;
                        record.bookName = task.bookName;
                        record.author = task.author;
                        record.coverUrl = task.coverUrl;
                        record.category = task.category;
                        record.enterTime = System.currentTimeMillis();
                        BookDownloadDao.getInstance().insertDetailRecord(record);
                    } else {
                        BookDownloadDao.getInstance().updateEnterTime(System.currentTimeMillis(), detailBookId);
                    }
                }
            } catch (Exception e) {
                Log.d("ReaderManagerCallbackImpl", TextHelper.buildMessage("updateEnterDetailPageTime error:").append(e.getMessage()).toString());
            }
            // Only when displayMode is not 2 and status is neither 4 nor 5: broadcast the follow
            // update, then defer to the download dialog.
            if (!(task.displayMode == 2 || task.status == 4 || task.status == 5)) {
                if ((ctx instanceof Activity) && !((Activity) ctx).isFinishing()) {
                    Intent updateIntent = new Intent("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE");
                    updateIntent.putExtra("key_novel_info", task);
                    updateIntent.putExtra("key_novel_add_bookshelf", false);
                    updateIntent.putExtra("key_novel_read", isBookInited);
                    updateIntent.putExtra("key_timestamp", System.currentTimeMillis());
                    // Limits the broadcast to receivers in this app's own package.
                    updateIntent.setPackage(ctx.getPackageName());
                    ctx.sendBroadcast(updateIntent);
                }
                return showLegalAppendDownloadDialog(bookInfo, isBookInited);
            }
            // Status 4 or 5 goes to the dialog only if a reward config exists and its shelf entry
            // is not marked "del".
            if (task.status == 4 || task.status == 5) {
                BaseTaskBean rewardTask = RewardAdManager.getInstance().rewardConfig;
                if (rewardTask != null) {
                    BaseTaskBean shelfTask = BookDownloadDao.getInstance().findByTxtId(rewardTask.txtId);
                    if (shelfTask != null && !TextUtils.equals(shelfTask.action, "del")) {
                        return showLegalAppendDownloadDialog(bookInfo, isBookInited);
                    }
                }
            }
            if (task.displayMode == 2) {
                long localBookId = NovelUtility.parseLongSafe(bookInfo.bookId);
                // A non-positive parsed id skips the database lookup and goes straight to the
                // dialog.
                if (localBookId <= 0) {
                    return showLegalAppendDownloadDialog(bookInfo, isBookInited);
                }
                BaseTaskBean localTask = BookDownloadDao.getInstance().findBookDownload(localBookId, false);
                if (localTask != null && localTask.status == 1) {
                    return showLegalAppendDownloadDialog(bookInfo, isBookInited);
                }
            }
            // Every remaining case shows the add-to-shelf float guide and reports the guide as
            // shown.
            Intent intent = new Intent(this.readerContext, NovelFloatGuideActivity.class);
            intent.putExtra("bookinfo", bookInfo);
            intent.putExtra("is_book_inited", isBookInited);
            intent.putExtra("guide_type", "add_to_shelf_dlg");
            NetworkUtils2.startReaderIntent(ctx, intent);
            return true;
        }
        return false;
    }

    @Override
    public void openReaderFromIntent(Context ctx, Intent intent, boolean isBookInited) {
        BookInfo fbBook = null;
        // Intents that do not target LiteReaderActivity, including a null intent or one with no
        // component, take this path. The else branch can use the intent freely because the
        // condition guarantees it is non-null.
        if (intent == null || intent.getComponent() == null || !"com.baidu.searchbox.reader.litereader.view.LiteReaderActivity".equals(intent.getComponent().getClassName())) {
            try {
                handleReaderIntent(intent);
                if (!ReaderTaskRunner.isRunning(AppHelper.getAppContext())) {
                    // On the main thread the runner is released right here. From any other thread
                    // the work is posted to the main looper instead.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        ReaderTaskRunner.releaseRunner(AppHelper.getAppContext());
                    } else {
                        new Handler(Looper.getMainLooper()).post(new ReaderCallbackRunnable(this));
                    }
                }
                if (intent != null) {
                    if (!(intent.getExtras() == null || intent.getSerializableExtra("book_info") == null)) {
                        fbBook = (BookInfo) intent.getSerializableExtra("book_info");
                    }
                    AdInfo2 executor = ReaderExecutorHolder.defaultOnlineExecutor;
                    if (executor.currentBook != null) {
                        String lastBookId = executor.currentBook.bookId;
                        // The finish event is reported only when the intent carries a book whose
                        // id differs from the one already loaded. The same id, or no book in the
                        // intent, reports nothing.
                        if (!(fbBook == null || TextUtils.equals(lastBookId, fbBook.bookId))) {
                            ReaderSession.forContext(AppHelper.getAppContext()).report("finish_fbreader", null);
                        }
                    }
                    JSONObject jObj = new JSONObject();
                    jObj.put("intentInfo", intent.toUri(0));
                    if (fbBook != null) {
                        jObj.put("bundleInfo", fbBook.toJson().toString());
                        // currentBook is replaced only after the comparison above, so that
                        // comparison always sees the previously loaded book.
                        executor.currentBook = fbBook;
                    }
                    Context uiContext = ctx;
                    // For an already initialised book, the current top activity is used when there
                    // is one, rather than the caller's context.
                    if (isBookInited && (ActivityStack.getTopActivity() instanceof Activity)) {
                        uiContext = ActivityStack.getTopActivity();
                    }
                    NetworkUtils2.startReaderIntent(uiContext, intent);
                    // The reported duration is the milliseconds elapsed since readerStartTime.
                    ReaderUbcReporter.reportVelocityStage("start_reader_s1", "load_apk", String.valueOf(System.currentTimeMillis() - ReaderUbcReporter.readerStartTime), "", "");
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
            AdInfo2 reader = ReaderExecutorHolder.defaultOnlineExecutor;
            if (reader.currentBook != null) {
                fbBookId = reader.currentBook.bookId;
                if (!(fbBook == null || TextUtils.equals(fbBookId, fbBook.bookId))) {
                    TextHelper.recordEvent("finish_bdreader", null);
                }
            }
            // With no loaded book, the intent's book id is used. pageTitle may end up null when
            // neither is available.
            if (TextUtils.isEmpty(fbBookId) && fbBook != null) {
                fbBookId = fbBook.bookId;
            }
            HypertextAdManager.getInstance().pageTitle = fbBookId;
            // The start time is marked before launching, so the debug trace below measures from
            // here.
            ReaderUbcReporter.markReaderStart();
            NetworkUtils2.startReaderIntent(ctx, intent);
            readerOpened = true;
            if (NovelLog.debug) {
                Log.d("--trace--", TextHelper.buildMessage("破壳调用，-startTime--").append(System.currentTimeMillis()).append("-duration--").append(System.currentTimeMillis() - ReaderUbcReporter.readerStartTime).toString());
            }
        }
    }
}
