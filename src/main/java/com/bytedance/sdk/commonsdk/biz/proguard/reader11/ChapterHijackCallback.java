/*
 * Handles the reply to a chapter-position lookup for a book open in the reader: it checks the
 * returned AdParcel, matches it against the book's stored download record and the open chapter,
 * and may open a full-screen cloud progress guide. The constructor keeps the reader callback for
 * its context, a lite-reader flag and the open book's info, which onSuccess reads. onSuccess acts
 * only while NovelCoreReaderManagerCallbackImpl.readerActive is set. Before choosing a chapter, it
 * resets the ReaderSession found through the reader callback's context.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ui3.TranslucentActivityHelper;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.parcel.AdParcel;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class ChapterHijackCallback implements ResultCallback  {

    public final NovelCoreReaderManagerCallbackImpl readerCallback;
    public final boolean isLiteReader;
    public final BookInfo chapterInfo;

    public ChapterHijackCallback(NovelCoreReaderManagerCallbackImpl readerCallback, boolean isLiteReader, BookInfo info) {
        this.readerCallback = readerCallback;
        this.isLiteReader = isLiteReader;
        this.chapterInfo = info;
    }


    @Override
    public void onSuccess(Object response) {
        AdParcel adParcel = (AdParcel) response;
        // The reply is used only with a non-empty bookId and url and a duration and position of
        // zero or more; otherwise nothing happens.
        if (adParcel != null && (!TextUtils.isEmpty(adParcel.bookId) && adParcel.duration >= 0 && !TextUtils.isEmpty(adParcel.url) && adParcel.position >= 0)) {
            if (NovelCoreReaderManagerCallbackImpl.readerActive) {
                // A reply for another book is dropped. A null chapterInfo or a null bookId on it
                // lets the reply through.
                if (chapterInfo != null && (chapterInfo.bookId != null && !chapterInfo.bookId.equals(adParcel.bookId))) {
                    return;
                }
                long book_id = NovelUtility.parseLongSafe(adParcel.bookId);
                // A parsed id of zero or less stops here, as does a missing download record below.
                if (book_id > 0) {
                    OnlineBookInfo ti = BookDownloadDao.getInstance().findBookDownload(book_id, true);
                    // createTime is divided by 1000 before it is compared with duration. For
                    // example, createTime 5000 gives 5, so processing goes on only when duration
                    // is above 5, unless the content type is 3.
                    if (ti != null && (ti.contentType == 3 || (ti.createTime / 1000) < adParcel.duration)) {
                        boolean runNormal = true;
                        // For content type 3, when the stored time is not below duration
                        // (createTime 9000 gives 9, so duration 5 takes this branch) or duration
                        // is zero or less, the target comes from the hijack fields in
                        // currentChapter's JSON.
                        if (ti.contentType == 3 && ((ti.createTime / 1000) >= adParcel.duration || adParcel.duration <= 0)) {
                            if (!TextUtils.isEmpty(ti.currentChapter)) {
                                try {
                                    JSONObject jobj = new JSONObject(ti.currentChapter);
                                    String chapterId = jobj.optString("hijack_chapter_id", "");
                                    if (!TextUtils.isEmpty(chapterId)) {
                                        adParcel.url = chapterId;
                                    }
                                    String title = jobj.optString("hijack_current_chapter_title", "");
                                    if (!TextUtils.isEmpty(title)) {
                                        adParcel.desc = title;
                                    }
                                    // runNormal turns false only after the JSON parses. An empty
                                    // currentChapter or a JSONException leaves it true, so the
                                    // normal path below still runs.
                                    runNormal = false;
                                } catch (JSONException e) {
                                    NovelLog.logStackTrace("ReaderManagerCallbackImpl");
                                }
                            }
                        }
                        // The reset runs for every record that passed the check above, even when
                        // no guide is shown afterwards.
                        ReaderSession.getSession(NovelCoreReaderManagerCallbackImpl.getContext(readerCallback)).reset();
                        String lastId = ti.lastChapterId;
                        // Nothing more happens when lastChapterId already equals the parcel url,
                        // or when the hijack fields were applied.
                        if ((TextUtils.isEmpty(lastId) || !lastId.equals(adParcel.url)) && runNormal) {
                            // The chapter index found for the url is stored in the parcel through
                            // setAdType, so notifyAdType below passes on this index.
                            int realchapterindex = ReaderSession.getSession(NovelCoreReaderManagerCallbackImpl.getContext(readerCallback)).findChapterIndex(adParcel.getVideoType(), adParcel.url);
                            adParcel.setAdType(realchapterindex);
                            NovelLog.logDebugMessage("DataServiceCallbackImpl onSuccess realchapterindex = " + realchapterindex);
                            // A negative index still goes on when chapterInfo is null or valid; it
                            // stops only when chapterInfo is present and not valid.
                            if (realchapterindex >= 0 || (chapterInfo == null || chapterInfo.valid)) {
                                if (!isLiteReader) {
                                    ReaderSession.getSession(NovelCoreReaderManagerCallbackImpl.getContext(readerCallback)).notifyAdType(adParcel.getAdType());
                                }
                                // The guide activity is started only when NovelAdUtils.adEnabled
                                // is false, with transition animations set to zero first.
                                if (!NovelAdUtils.adEnabled) {
                                    TranslucentActivityHelper.setPendingTransitionAnims(0, 0, 0, 0);
                                    Intent intent = new Intent(NovelCoreReaderManagerCallbackImpl.getContext(readerCallback), NovelFloatGuideActivity.class);
                                    intent.putExtra("guide_type", "cloud_progress_dialog");
                                    intent.putExtra("is_fullscreen", true);
                                    intent.putExtra("extra", adParcel);
                                    if (isLiteReader) {
                                        intent.putExtra("is_litereader", true);
                                    }
                                    // This is Intent.FLAG_ACTIVITY_NEW_TASK, which Android
                                    // requires when an activity is started from the application
                                    // context, as on the next line.
                                    intent.addFlags(268435456);
                                    AppHelper.getAppContext().startActivity(intent);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFail() {
        if (isLiteReader) {
            NovelUtility.parseLongSafe(chapterInfo.bookId);
        }
    }

}
