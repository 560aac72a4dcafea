/*
 * Static helpers for three jobs: opening a website-sourced book from the shelf, reading extra
 * fields from a book's chapter JSON, and recording a source query suffix. startHijackBookFromShelf
 * resets the shared reader state when a different book is loaded. It then builds a BookInfo and a
 * first chapter from the JSON in str3 and passes them to the executor held in
 * ReaderExecutorHolder. Finally it marks the source as shelf. sourceParam is static state shared
 * by every caller and written only by setSource.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.ChapterItem2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.RewardAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novelbridge.ChapterInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderExecutorHolder;

import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public abstract class NovelPiratedUtility {
    public static String TAG = "NovelPiratedUtility";
    // Query suffix telling where a hijacked book was opened from
    public static String sourceParam;

    /**
     * Only logs an error when str2 or str3 is empty. j is the book id, compared and stored as its
     * decimal string. A JSON parse failure in str3 is logged, and any reset done before the try
     * block stays in effect.
     */
    public static void startHijackBookFromShelf(long j, String str, String str2, String str3, String str4) {
        if (TextUtils.isEmpty(str2) || TextUtils.isEmpty(str3)) {
            NovelLog.logErrorMessage("startHijackBookFromShelf execute error");
            return;
        }
        AdInfo2 executor = ReaderExecutorHolder.executor;
        BookInfo bookInfo = executor.bookInfo;
        // Only a different existing id clears the bridge and finishes the reader; for example,
        // bookId "42" with j = 43 does. A null book, an empty id or the same id keeps the current
        // state.
        if (bookInfo != null && !TextUtils.isEmpty(bookInfo.bookId) && !bookInfo.bookId.equals("" + j)) {
            PiratedNovelBridge.getInstance().clearState();
            PiratedNovelBridge.getInstance().setCurrentUrl(null);
            ReaderSession.of(com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper.getAppContext()).sendEvent("finish_bdreader", null);
        }
        // The read offset restarts at zero even if the JSON below fails to parse.
        ChapterInfo.readOffset = 0L;
        try {
            JSONObject jSONObject = new JSONObject(str3);
            // Missing keys fall back to "", so a JSON without hijack_chapter_id yields a chapter
            // whose url, source and cid are all empty.
            String optString = jSONObject.optString("hijack_chapter_id", "");
            String optString2 = jSONObject.optString("hijack_current_chapter_title", "");
            NovelPayEvents.setChannel("shelf");
            // Builds {"slog":{"page":<from source>}}, with the page read after the channel is set
            // to shelf; its string form is the last BookInfo argument.
            JSONObject jSONObject2 = new JSONObject();
            JSONObject jSONObject3 = new JSONObject();
            jSONObject3.put("page", NovelPayEvents.getFromSource());
            jSONObject2.put("slog", jSONObject3);
            BookInfo bookInfo2 = new BookInfo("" + j, str, 2, "1", optString, -1, null, str4, str2, "", jSONObject.optString("hijack_website_url", ""), "", jSONObject.optString("hijack_jsparam", ""), jSONObject2.toString());
            // The single starting chapter is marked free with "1" and uses the hijack chapter id
            // as url, source and cid. Its other text fields are left empty.
            ChapterItem2 chapterItem = new ChapterItem2();
            chapterItem.setFree("1");
            chapterItem.setUrl(optString);
            chapterItem.setTitle(optString2);
            chapterItem.setSource(optString);
            chapterItem.setCid(optString);
            chapterItem.setBookName("");
            chapterItem.setAuthor("");
            chapterItem.setEncryptType("");
            chapterItem.setContentPath("");
            executor.buildCatalogFromWebsite(NovelUtility.parseLongSafe(bookInfo2.bookId), bookInfo2, chapterItem);
            setSource(0);
            // bookInfo points to the new book only after its catalog has been built from the site.
            executor.bookInfo = bookInfo2;
            bookInfo2.shortChapterId = NovelUtility.getCurrentChapterIdOrNull(j);
            RewardAdManager.getInstance().uploadConfig(com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper.getAppContext(), bookInfo2, false);
        } catch (JSONException unused) {
            NovelLog.logStackTrace(TAG);
        }
    }

    /**
     * Parses onlineBookInfo.currentChapter as JSON and returns field str. A null book, an empty
     * key, an empty chapter string, a missing field or malformed JSON each give "".
     */
    public static String getExtraValue(OnlineBookInfo onlineBookInfo, String str) {
        if (onlineBookInfo == null || TextUtils.isEmpty(str)) {
            return "";
        }
        String str2 = onlineBookInfo.currentChapter;
        if (TextUtils.isEmpty(str2)) {
            return "";
        }
        try {
            return new JSONObject(str2).optString(str, "");
        } catch (JSONException unused) {
            NovelLog.logStackTrace(TAG);
            return "";
        }
    }

    /**
     * 0 gives "&source=shelf" and 1 gives "&source=hijack"; any other value leaves sourceParam as
     * it was.
     */
    public static void setSource(int i) {
        if (i == 0) {
            sourceParam = "&source=shelf";
        } else if (i == 1) {
            sourceParam = "&source=hijack";
        }
    }
}
