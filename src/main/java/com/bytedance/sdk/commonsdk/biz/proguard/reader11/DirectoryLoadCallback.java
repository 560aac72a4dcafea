/*
 * Handles the result of an online chapter-directory request for one book. Both outcomes first
 * report the time elapsed since startTime. Each path then dispatches eventId to the app's
 * ReaderSession exactly once: code 0 with the built catalog on success, or code 1 with no
 * arguments on failure. On success, each non-null directory item becomes a Session with a
 * ReportInfo, and the catalog is saved through NovelUtility before it is dispatched. A network
 * failure and an empty or unusable response are reported under different error codes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.util.Log;

import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.CatalogResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ReportInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.Session;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ChapterItem2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderConfigResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.ReaderUbcReporter;

import java.util.List;

import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class DirectoryLoadCallback implements ResultCallback {
    public final DataServiceCallbackImpl callback;
    public final long startTime;
    public final BookInfo chapter;
    public final long eventId;
    public final String bookId;
    public final String chapterTitle;

    public DirectoryLoadCallback(DataServiceCallbackImpl callback,
                                 long startTime, BookInfo chapter,
                                 long eventId, String bookId,
                                 String chapterTitle) {
        this.callback = callback;
        this.startTime = startTime;
        this.chapter = chapter;
        this.eventId = eventId;
        this.bookId = bookId;
        this.chapterTitle = chapterTitle;
    }

    @Override
    public void onFail() {
        // Elapsed milliseconds since the request began; e.g. startTime 1000 and a current time of
        // 1450 report "450".
        final long elapsed = System.currentTimeMillis() - this.startTime;
        ReaderUbcReporter.reportReaderVelocity("request_return", "chapter", "" + elapsed, this.chapter.bookId, "");
        if (DataServiceCallbackImpl.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onOnlineDirectoryLoading onFail");
        }
        ReaderUbcReporter.reportError("-131", "net exception in chapter", this.chapter.bookId, "");
        // Sends code 1 with no payload, the same signal the parse-failure path in onSuccess sends,
        // whereas success sends 0 with the catalog.
        ReaderSession.getInstance(DataServiceCallbackImpl.getAppContext(callback)).dispatch(this.eventId, 1, new Object[0]);
    }

    @Override
    public void onSuccess(Object result) {
        // The cast throws ClassCastException if the result is of another type; a null result
        // passes the cast and falls through to the failure path below.
        ReaderConfigResponse response = (ReaderConfigResponse) result;
        final long elapsed = System.currentTimeMillis() - this.startTime;
        ReaderUbcReporter.reportReaderVelocity("request_return", "chapter", "" + elapsed, this.chapter.bookId, "");
        CatalogResponse catalog = null;
        if(null != response) {
            final List<ChapterItem2> directorys = response.getItems();
            // A null or empty item list skips catalog building and ends in the -133 failure.
            if(null != directorys && directorys.size() > 0) {
                catalog = new CatalogResponse(this.bookId, response.isOptimized(), null);
                for (ChapterItem2 directory : directorys) {
                    // Null entries are skipped, so a list holding only nulls leaves the catalog
                    // empty.
                    if(null != directory) {
                        final String cid = directory.getCid();
                        final String source = directory.getSource();
                        // Each entry's extra data is built by NovelUtility.buildJson from the keys
                        // cid and url, paired with the item's cid and source.
                        final String jsonObject = NovelUtility.buildJson(new String[]{"cid", "url"},
                                new String[]{cid, source});
                        final Session item = new Session(cid,
                                directory.getTitle(), jsonObject, 1);
                        // Offsets and public status are stored as strings; e.g. an offset start of
                        // 0 and an end of 5120 become "0" and "5120".
                        item.report = new ReportInfo(cid,
                                String.valueOf(directory.getContentOffsetStart()),
                                String.valueOf(directory.getContentOffsetEnd()),
                                String.valueOf(directory.getPublicStatus()),
                                directory.getEncryptType(),
                                directory.getEncrypt(),
                                null);
                        item.version = directory.getFree();
                        item.errorCode = directory.getDataPath();
                        catalog.add(item);
                    }
                }

                // Only a non-empty catalog counts as success; otherwise control falls out of both
                // ifs to the failure report, e.g. for a list of three null entries.
                if(catalog.size() > 0) {
                    if (DataServiceCallbackImpl.DEBUG) {
                        Log.d("DataServiceCallbackImpl", "onOnlineDirectoryLoading onSuccess directory size: "
                                + catalog.size());
                    }
                    // The save uses the raw response converted by toCatalogData rather than the
                    // catalog built above, and it runs before the dispatch.
                    NovelUtility.saveCatalogNoForce(chapter.bookId, "",
                            chapterTitle, NovelUtility.toCatalogData(response), 2,
                            true, response.isOptimized());
                    // Returning here keeps the failure report and the failure dispatch below from
                    // running after a successful dispatch.
                    ReaderSession.getInstance(DataServiceCallbackImpl.getAppContext(callback)).dispatch(this.eventId, 0, new Object[]{catalog});
                    return;
                }
            }
        }
        if (DataServiceCallbackImpl.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onOnlineDirectoryLoading onSuccess failed");
        }
        ReaderUbcReporter.reportError("-133", "parse catalog null in chapter", chapter.bookId, "");
        ReaderSession.getInstance(DataServiceCallbackImpl.getAppContext(callback)).dispatch(this.eventId, 1, new Object[0]);
    }
}
