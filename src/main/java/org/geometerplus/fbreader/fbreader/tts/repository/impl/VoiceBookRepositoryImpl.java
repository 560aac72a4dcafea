package org.geometerplus.fbreader.fbreader.tts.repository.impl;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.adapter4.CallbackAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.adapter4.CallbackWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.bookload.LoadCatalogTask;
import com.bytedance.sdk.commonsdk.biz.proguard.bookload.OnlineChapterLoadTask;
import com.bytedance.sdk.commonsdk.biz.proguard.booktask.BookTaskCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.booktask.ReaderBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.lastpage2.CallbackRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ChapterCache;

import org.geometerplus.fbreader.book.Book;

/**
 * The voice book's loader: opening a book loads its catalog into the voice cache, a jump loads
 * one chapter online; both run as reader tasks and report through the callback adapters (event 0
 * success, 6 login, 5 pay). Cache names and the online read mode follow the last-page loader.
 */
public class VoiceBookRepositoryImpl implements ReaderBridge {
    public final Context context;

    public VoiceBookRepositoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public void openBook(String method, Book book, ShiftPageModelCache mode, BookTaskCallback callback) {
        LoadCatalogTask task = new LoadCatalogTask(context,
                ChapterCache.buildCacheName(method, book.getReadType(), 8, true),
                book, mode, new CallbackAdapter(this, callback));
        ThreadUtils2.postDelayed2(new CallbackRunnable(task), 0L);
    }

    @Override
    public void jumpToPosition(int lastPosition, ShiftPageModelCache newMode, Book currentBook, BookTaskCallback callBackBridge) {
        OnlineChapterLoadTask task = new OnlineChapterLoadTask(context,
                ChapterCache.buildChapterKey(currentBook.getNovelId(), lastPosition, currentBook.getReadType(), 3),
                currentBook, lastPosition, 2, newMode, new CallbackWrapper(this, callBackBridge));
        ThreadUtils2.postDelayed2(new CallbackRunnable(task), 0L);
    }
}
