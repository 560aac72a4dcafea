package com.bytedance.sdk.commonsdk.biz.proguard.download;

import novel.reader.core.model.BookInfo;

/**
 * Posted when a book's download has finished: the book downloaded.
 */
public class DownloadCompleteEvent {
    public final BookInfo bookInfo;

    public DownloadCompleteEvent(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }
}
