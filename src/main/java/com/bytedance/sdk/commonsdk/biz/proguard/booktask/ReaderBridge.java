/*
 * Bridge to the reader for opening a book with a page-model cache and for jumping to a stored
 * position; both calls report back through a BookTaskCallback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.booktask;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;

import org.geometerplus.fbreader.book.Book;

public interface ReaderBridge {
    void openBook(String method, Book book, ShiftPageModelCache mode, BookTaskCallback callback);

    void jumpToPosition(int lastPosition, ShiftPageModelCache newMode, Book currentBook, BookTaskCallback callBackBridge);
}
