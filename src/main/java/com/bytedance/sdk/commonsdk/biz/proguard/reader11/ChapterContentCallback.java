/*
 * Receives the result of a chapter content request and routes it by status. The chapter-id
 * constructor leaves dataService null, so onError does nothing and onSuccess goes to
 * onPrefetchSuccess. The full constructor sets dataService; each outcome then reports elapsed time
 * and error codes through ReaderUbcReporter and ends either in a ReaderSession dispatch on
 * requestCode or in DataServiceCallbackImpl.accessHandleContentResult. Along the way it updates
 * PurchaseDialogHost, the auto-buy state in BookDownloadDao and the ad slots in NovelAdRepository.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import org.json.JSONObject;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdSlotInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.ReaderUbcReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide2.NovelGuideUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PurchaseDialogHost;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.privilege.PrivilegeConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.example.novelaarmerge.R;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;
import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import novel.sdk.core.ui.widget.toast.DebugLogger;
import reader.chapter.model.ChapterInfo;
/**
 * Stores a fetched chapter in DataServiceCallbackImpl.taskMap, keyed by the id passed to the
 * constructor, which is held in bookId.
 * <p>
 * Built for a content request, it handles the chapter content response for one request. Each
 * outcome either dispatches a code on requestCode or hands the chapter to loadChapterWithCache; a
 * null chapter or a failed load is reported as -126.
 */
public final class ChapterContentCallback implements ResultCallback<ChapterInfo> {
    /**
     * Both constructors set this to the chapter id. It is the key into taskMap and is compared
     * with DataServiceCallbackImpl.getCurrentChapterId().
     */
    public final String bookId;
    /**
     * Only the chapter-id constructor takes this from isFree; the full constructor sets false.
     */
    public final boolean freeOnly;

    /**
     * Prefetch constructor: every request field is zeroed or nulled, and the null dataService is
     * what later sends onSuccess to onPrefetchSuccess and makes onError return at once.
     */
    public ChapterContentCallback(String chapterId, boolean isFree) {
        this.bookId = chapterId;
        this.freeOnly = isFree;
        this.dataService = null;
        this.startTime = 0L;
        this.bookInfo = null;
        this.chapterId = chapterId;
        this.gid = 0L;
        this.requestCode = 0L;
        this.ignoreStatusCheck = false;
        this.taskInfo = null;
        this.chapterKey = null;
        this.useCache = false;
    }

    public void onFinish() {
    }

    /**
     * Handles a result for the callback built from a chapter id alone.
     */
    public void onPrefetchSuccess(ChapterInfo info) {
        // Stores only a chapter with sortOrder 0 or less, or the current chapter. E.g. sortOrder 2
        // for "c2" while "c1" is current goes to echoFlag(true) and nothing is stored; a null info
        // does the same.
        if (info != null && (info.getSortOrder() <= 0 ||
                DataServiceCallbackImpl.getCurrentChapterId().equals(bookId))) {
            String text;

            // Only status 100 is stored; any other status that passed the check above is dropped
            // without calling echoFlag.
            if (info.getStatus() == 100) {
                // Non-CDN chapters keep their inline content. A CDN chapter is fetched, with
                // getCoverUrl() as the range argument, only when freeOnly is set and it is the
                // current chapter; otherwise it is stored with empty content.
                if (!info.isCdn()) {
                    text = info.getContent();
                } else {
                    if (freeOnly && DataServiceCallbackImpl.getCurrentChapterId().equals(bookId)) {
                        String range = info.getCoverUrl();
                        info.getHeaderText();
                        text = NovelGuideUtils.fetchContentRange(info.getContentUrl(), range);
                    } else {
                        text = "";
                    }
                }
                // Content is replaced before the put, so readers of taskMap see the resolved text;
                // a null taskMap skips storage without error.
                info.setContent(text);
                if (DataServiceCallbackImpl.taskMap != null) {
                    DataServiceCallbackImpl.taskMap.put(bookId, info);
                }
            }
        } else {
            DataServiceCallbackImpl.echoFlag(true);
        }
    }
    /**
     * Null only in prefetch mode; onError and onSuccess test it before anything else.
     */
    public final DataServiceCallbackImpl dataService;
    /**
     * Request start in milliseconds; the reported velocity is System.currentTimeMillis() minus
     * this value, sent as a string.
     */
    public final long startTime;
    public final BookInfo bookInfo;
    public final String chapterId;
    public final long gid;
    /**
     * Passed as the id argument to every ReaderSession.dispatch call made in this class.
     */
    public final long requestCode;
    /**
     * When true, the status filter in onSuccess is skipped, so every status reaches the branches
     * below it.
     */
    public final boolean ignoreStatusCheck;
    /**
     * Its retries field is compared with ReaderSession's current index and is used as the chapter
     * index for ad slots.
     */
    public final TaskInfo taskInfo;
    public final String chapterKey;
    public final boolean useCache;

    /**
     * Full constructor. onError and onSuccess dereference bookInfo to report velocity, so it must
     * be non-null here.
     */
    public ChapterContentCallback(DataServiceCallbackImpl dataService, long startTime, BookInfo bookInfo, String chapterId, long gid, long requestCode, boolean ignoreStatusCheck, TaskInfo taskInfo, String chapterKey, boolean useCache) {
        this.dataService = dataService;
        this.startTime = startTime;
        this.bookInfo = bookInfo;
        this.chapterId = chapterId;
        this.gid = gid;
        this.requestCode = requestCode;
        this.ignoreStatusCheck = ignoreStatusCheck;
        this.taskInfo = taskInfo;
        this.chapterKey = chapterKey;
        this.useCache = useCache;
        this.bookId = chapterId;
        this.freeOnly = false;
    }

    @Override
    public void onError() {
        // Prefetch mode reports nothing on error.
        if (this.dataService == null) {
            return;
        }
        ReaderUbcReporter.reportReaderVelocity("request_return", "content", (System.currentTimeMillis() - this.startTime) + "", this.bookInfo.bookId, this.chapterId);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.gid);
        stringBuilder.append("");
        // Reports code -119 with the gid as a string, then dispatches code 1 with no arguments.
        ReaderUbcReporter.reportError("-119", "net exception in content", stringBuilder.toString(), this.chapterId);
        ReaderSession.get(DataServiceCallbackImpl.getAppContext(this.dataService)).dispatch(this.requestCode, 1, new Object[0]);
    }

    @Override
    public void onSuccess(ChapterInfo chapterInfo) {
        // Built from a chapter id alone, the result only goes to the chapter task map.
        if (this.dataService == null) {
            onPrefetchSuccess(chapterInfo);
            return;
        }
        // Velocity is reported before the null check, so a null result is still timed.
        ReaderUbcReporter.reportReaderVelocity("request_return", "content", (System.currentTimeMillis() - this.startTime) + "", this.bookInfo.bookId, this.chapterId);
        NovelLog.logDebug("ReaderStart", "s3-5 content onSuccess");
        if (chapterInfo != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("onSuccess():statusCode=");
            stringBuilder.append(chapterInfo.getStatus());
            stringBuilder.append(" ChapterTitle=");
            stringBuilder.append(chapterInfo.getTitle());
            NovelLog.logDebug("DataServiceCallbackImpl", stringBuilder.toString());
            // Unless ignoreStatusCheck is set, a status other than 100 or 103 is kept only for the
            // current chapter or while voice playback runs; otherwise code 7 is dispatched and
            // handling stops. E.g. status 102 with taskInfo.retries 5, current index 4 and no
            // playback gives code 7.
            if (!this.ignoreStatusCheck && chapterInfo.getStatus() != 100 && chapterInfo.getStatus() != 103 && this.taskInfo.retries != ReaderSession.get(DataServiceCallbackImpl.getAppContext(this.dataService)).getCurrentIndex() && !ReaderVoiceController.getInstance().isPlaying()) {
                if (DataServiceCallbackImpl.DEBUG) {
                    Log.d("ChapterCacheTimeStamp", "Abandon data because status error and this is not the current chapter");
                }
                ReaderSession.get(DataServiceCallbackImpl.getAppContext(this.dataService)).dispatch(this.requestCode, 7, new Object[0]);
                return;
            }
            // Every result that passes the filter goes to PurchaseDialogHost before any status
            // branch runs.
            PurchaseDialogHost.getInstance().handleResponse(chapterInfo);
            // A getEvaCount() of 1 on the current chapter (taskInfo.retries equal to the session's
            // current index) invokes gotoCurrentChapterStartPosition.
            if (chapterInfo.getEvaCount() == 1 && this.taskInfo.retries == ReaderSession.get(DataServiceCallbackImpl.getAppContext(this.dataService)).getCurrentIndex()) {
                ReaderSession.get(DataServiceCallbackImpl.getAppContext(this.dataService)).invoke("gotoCurrentChapterStartPosition", new Object[0]);
            }
            DataServiceCallbackImpl.getEmptyString(this.dataService, this.gid);
            if (chapterInfo.getStatus() == 100 && TextUtils.equals("1", null) && chapterInfo.getEvaCount() == 1
                    && !NovelUtility.getShowGuide(DataServiceCallbackImpl.getAppContext(this.dataService), String.valueOf(this.gid))) {
                StringBuilder stringBuilder3 = new StringBuilder();
                stringBuilder3.append("status ");
                stringBuilder3.append(chapterInfo.getStatus());
                stringBuilder3.append(" autoBuyNA ");
                stringBuilder3.append((String) null);
                stringBuilder3.append(" autoBuyServer ");
                stringBuilder3.append(chapterInfo.getEvaCount());
                stringBuilder3.append(" guideShow ");
                stringBuilder3.append(!NovelUtility.getShowGuide(DataServiceCallbackImpl.getAppContext(this.dataService), String.valueOf(this.gid)));
                NovelLog.logDebug("DataServiceCallbackImpl", stringBuilder3.toString());
                new Handler(Looper.getMainLooper()).post(new ShowMenuTask(this));
                NovelUtility.updateGuideFlag(DataServiceCallbackImpl.getAppContext(this.dataService), String.valueOf(this.gid), true);
            }
            // Status 100 with a positive sortOrder becomes 103, so it takes the ad-slot branch
            // below. E.g. status 100 with sortOrder 3 caches an ad slot and then loads the
            // content.
            if (chapterInfo.getStatus() == 100 && chapterInfo.getSortOrder() > 0) {
                chapterInfo.setStatus(103);
            }
            // This test runs before the status branches, so an auto-buy chapter with a non-empty
            // hint dispatches code 4 with its TaskInfo whatever its status.
            if (chapterInfo.isAutoBuy() && !TextUtils.isEmpty(chapterInfo.getHint())) {
                TaskInfo builtTaskInfo = DataServiceCallbackImpl.buildTxtChapter(this.chapterKey, chapterInfo, this.gid, this.chapterId);
                ReaderSession.get(DataServiceCallbackImpl.getAppContext(this.dataService)).dispatch(this.requestCode, 4, new Object[]{builtTaskInfo});
                return;
            }
            // Status 200 reports -121 and dispatches code 3 with the built TaskInfo.
            if (chapterInfo.getStatus() == 200) {
                TaskInfo builtTaskInfo = DataServiceCallbackImpl.buildTxtChapter(this.chapterKey, chapterInfo, this.gid, this.chapterId);
                StringBuilder stringBuilder5 = new StringBuilder();
                stringBuilder5.append(this.gid);
                stringBuilder5.append("");
                ReaderUbcReporter.reportError("-121", "show not login", stringBuilder5.toString(), this.chapterId);
                ReaderSession.get(DataServiceCallbackImpl.getAppContext(this.dataService)).dispatch(this.requestCode, 3, new Object[]{builtTaskInfo});
                return;
            }
            if (chapterInfo.getStatus() == 501) {
                // The dialog fields are passed positionally: title, text, priority, style, header.
                // The receiver depends on this order.
                // Title = interval_doc (getBanner), style = public_status (getFee), as ChapterContentRequest
                // stores them; DataServiceCallbackImpl's refusals pass the same shape (message, button, -1, 3).
                ReaderSession.get(DataServiceCallbackImpl.getAppContext(this.dataService)).dispatch(this.requestCode, 1, new Object[]{chapterInfo.getBanner(), chapterInfo.getDialogText(), Integer.valueOf(chapterInfo.getPriority()), Integer.valueOf(chapterInfo.getFee()), chapterInfo.getHeaderText()});
                // After the dialog dispatch, a positive sortOrder also records an ad slot, as the
                // 103 branch does, but this branch returns without loading content.
                if (chapterInfo.getSortOrder() > 0) {
                    int chapterIndex = this.taskInfo.retries;
                    AdSlotInfo adSlotInfo3 = new AdSlotInfo(this.bookInfo.bookId, chapterIndex, this.chapterId, chapterInfo.getSortOrder(), chapterInfo.getAutoBuyText(), chapterInfo.getSummary());
                    // An ad is requested only for the current chapter, and only when none is
                    // cached for this book and index; putAdCache runs in either case.
                    if (chapterIndex == ReaderSession.get(DataServiceCallbackImpl.getAppContext(this.dataService)).getCurrentIndex() && NovelAdRepository.INSTANCE.getAdCache(this.bookInfo.bookId, chapterIndex) == null) {
                        NovelAdUtils.handleChapterAd(adSlotInfo3);
                    }
                    NovelAdRepository.INSTANCE.putAdCache(adSlotInfo3);
                }
                return;
            }
            // Status 102 sets the stored auto-buy for this gid to "0" before choosing between the
            // error and the pay prompt.
            if (chapterInfo.getStatus() == 102) {
                if (TextUtils.equals("1", null)) {
                    DebugLogger.makeToast(DataServiceCallbackImpl.getAppContext(this.dataService), R.string.novel_pay_autopay_failed).setCancelable(false);
                    NovelPrefs.setAutoBuyEnabled(true);
                }
                BookDownloadDao.getInstance().updateAutoBuy(this.gid, "0");
                TaskInfo builtTaskInfo = DataServiceCallbackImpl.buildTxtChapter(this.chapterKey, chapterInfo, this.gid, this.chapterId);
                // With no preview content url and no book sale act, it reports -122 and dispatches
                // code 1. Otherwise it reports -123 and dispatches code 4 with the TaskInfo.
                if (TextUtils.isEmpty(chapterInfo.getPreviewContentUrl()) && TextUtils.isEmpty(chapterInfo.getBookSaleAct())) {
                    StringBuilder stringBuilder6 = new StringBuilder();
                    stringBuilder6.append(this.gid);
                    stringBuilder6.append("");
                    ReaderUbcReporter.reportError("-122", "content and preview content url null error in content", stringBuilder6.toString(), this.chapterId);
                    ReaderSession.get(DataServiceCallbackImpl.getAppContext(this.dataService)).dispatch(this.requestCode, 1, new Object[0]);
                    return;
                }
                StringBuilder stringBuilder7 = new StringBuilder();
                stringBuilder7.append(this.gid);
                stringBuilder7.append("");
                ReaderUbcReporter.reportError("-123", "show not pay", stringBuilder7.toString(), this.chapterId);
                ReaderSession.get(DataServiceCallbackImpl.getAppContext(this.dataService)).dispatch(this.requestCode, 4, new Object[]{builtTaskInfo});
                return;
            }
            // Status 101 matches the 102 branch up to the auto-buy reset, then always reports -124
            // and dispatches code 5 with the TaskInfo.
            if (chapterInfo.getStatus() == 101) {
                if (TextUtils.equals("1", null)) {
                    DebugLogger.makeToast(DataServiceCallbackImpl.getAppContext(this.dataService), R.string.novel_pay_autopay_failed).setCancelable(false);
                    NovelPrefs.setAutoBuyEnabled(true);
                }
                BookDownloadDao.getInstance().updateAutoBuy(this.gid, "0");
                TaskInfo builtTaskInfo = DataServiceCallbackImpl.buildTxtChapter(this.chapterKey, chapterInfo, this.gid, this.chapterId);
                StringBuilder stringBuilder8 = new StringBuilder();
                stringBuilder8.append(this.gid);
                stringBuilder8.append("");
                ReaderUbcReporter.reportError("-124", "show introduce", stringBuilder8.toString(), this.chapterId);
                ReaderSession.get(DataServiceCallbackImpl.getAppContext(this.dataService)).dispatch(this.requestCode, 5, new Object[]{builtTaskInfo});
                return;
            }
            // Status 300 may open the privilege guide, but this branch has no return, so the
            // chapter still goes on to accessHandleContentResult.
            if (chapterInfo.getStatus() == 300) {
                String ribbonText = chapterInfo.getBannerText();
                String notice = chapterInfo.getNotice();
                String tipText = chapterInfo.getTipText();
                try {
                    // The guide opens only when the privilege switch is on and an activity is on
                    // the stack. Any exception, including one from JSONObject.put, is logged and
                    // the load continues.
                    if (PrivilegeConfig.isPrivilegeEnabled() && ActivityStack.getCurrentActivity() != null) {
                        Intent intent = new Intent(ActivityStack.getCurrentActivity(), NovelFloatGuideActivity.class);
                        intent.putExtra("guide_type", "buy_31_day_read_privilege_dlg");
                        intent.putExtra("is_fullscreen", true);
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("buy_31_day_read_privilege_dlg_title", ribbonText);
                        jSONObject.put("buy_31_day_read_privilege_dlg_desc", notice);
                        jSONObject.put("buy_31_day_read_privilege_dlg_btn_txt", tipText);
                        intent.putExtra("extra", jSONObject.toString());
                        intent.addFlags(268435456);
                        ActivityStack.getCurrentActivity().startActivity(intent);
                    }
                } catch (Exception e) {
                    NovelLog.logErrorMessage(e.toString());
                }
            } else if (chapterInfo.getStatus() == 103) {
                int chapterIndex = this.taskInfo.retries;
                AdSlotInfo adSlotInfo2 = new AdSlotInfo(this.bookInfo.bookId, chapterIndex, this.chapterId, chapterInfo.getSortOrder(), chapterInfo.getAutoBuyText(), chapterInfo.getSummary());
                if (chapterIndex == ReaderSession.get(DataServiceCallbackImpl.getAppContext(this.dataService)).getCurrentIndex() && NovelAdRepository.INSTANCE.getAdCache(this.bookInfo.bookId, chapterIndex) == null) {
                    NovelAdUtils.handleChapterAd(adSlotInfo2);
                }
                NovelAdRepository.INSTANCE.putAdCache(adSlotInfo2);
            } else if (chapterInfo.getStatus() == 500) {
                StringBuilder stringBuilder10 = new StringBuilder();
                stringBuilder10.append(this.gid);
                stringBuilder10.append("");
                ReaderUbcReporter.reportError("-125", "status error in content", stringBuilder10.toString(), this.chapterId);
                ReaderSession.get(DataServiceCallbackImpl.getAppContext(this.dataService)).dispatch(this.requestCode, 1, new Object[0]);
                return;
            }
            // Reached by status 100 with sortOrder 0 or less, by 103 and 300, and by any status
            // not matched above. A true result ends handling; false drops to the report below.
            if (DataServiceCallbackImpl.accessHandleContentResult(this.dataService, this.bookInfo, chapterInfo, this.taskInfo, this.gid, this.useCache, this.requestCode)) {
                return;
            }
        }
        StringBuilder stringBuilder9 = new StringBuilder();
        stringBuilder9.append(this.gid);
        stringBuilder9.append("");
        ReaderUbcReporter.reportError("-126", "chapter null in content", stringBuilder9.toString(), this.chapterId);
        ReaderSession.get(DataServiceCallbackImpl.getAppContext(this.dataService)).dispatch(this.requestCode, 1, new Object[0]);
    }
}
