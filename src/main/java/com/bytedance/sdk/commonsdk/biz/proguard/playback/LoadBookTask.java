/*
 * Callback that builds an OnlineBookInfo from an AdTrackingInfo and stores it in BookRecordStore.
 * It then makes the refreshed record ReaderManager's current book, records the reader type and
 * opens the reader.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.playback;

import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdTrackingInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.record.BookRecordStore;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.ReaderStatManager;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog.Callback2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import novel.reader.core.model.BookInfo;

public final class LoadBookTask extends Callback2 {
    /**
     * Source of every book field written in onResult.
     */
    public final AdTrackingInfo stopTask;
    /**
     * Stored into ReaderStatManager.readerType once the book is saved.
     */
    public final String bookId;

    public LoadBookTask(AdTrackingInfo adTrackingInfo, String string) {
        this.stopTask = adTrackingInfo;
        this.bookId = string;
    }

    @Override
    public void onResult(Object result) {
        Boolean success = (Boolean) result;
        String rawBookId = this.stopTask.getDeeplinkUrl();
        this.stopTask.getVideoTrackUrl();
        String bookName = this.stopTask.getClickTrackUrl();
        String coverUrl = this.stopTask.getLandingUrl();
        String author = this.stopTask.getCloseTrackUrl();
        String updateTime = this.stopTask.getDownloadUrl();
        // The getDeeplinkUrl value, after stripSuffixMinusOne, is parsed by
        // NovelUtility.parseLongSafe into fileSize; updateTime is parsed the same way from the
        // getDownloadUrl value.
        String strippedId = AnimationParser.stripSuffixMinusOne(rawBookId);
        OnlineBookInfo obj = new OnlineBookInfo();
        obj.category = "0";
        obj.fileSize = NovelUtility.parseLongSafe(strippedId);
        obj.novelName = bookName;
        obj.author = author;
        obj.coverUrl = coverUrl;
        obj.updateTime = NovelUtility.parseLongSafe(updateTime);
        BookInfo saveBook = BookRecordStore.getInstance().saveBook(obj);
        // When saveBook returns null, no current book is set and the reader is not opened.
        if (saveBook != null) {
            // A negative index is clamped before the record is refreshed, for example -1 becomes
            // 0.
            if (saveBook.index < 0) {
                saveBook.index = 0;
            }
            BookInfo refreshBook = BookRecordStore.getInstance().refreshBook(saveBook);
            ReaderManager.getInstance().setBookInfo(refreshBook);
            ReaderStatManager.getInstance().readerType = this.bookId;
            AnimationParser.openFbReader();
        }
    }
}
