/*
 * Answers error page actions for one chapter item at a fixed position, sending them to the reader
 * holder's retry handler or to the reader activity. Each action that goes through the handler
 * looks it up again and does nothing when it is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bannerad;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.bytedance.sdk.commonsdk.biz.proguard.chapterlist.ErrorPageView;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.ErrorPageRetryHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import app.reader.model.ChapterItem;
import novel.reader.lite.host.ui.list.holder.ReaderHolder;

public class ReaderLifecycleCallback implements ErrorPageView.ErrorPageListener {
    public final ReaderHolder readerRef;
    public final ChapterItem callback;
    public final int position;

    public ReaderLifecycleCallback(ReaderHolder readerHolder, ChapterItem chapterItem, int i) {
        this.readerRef = readerHolder;
        this.callback = chapterItem;
        this.position = i;
    }

    @Override
    public void onRefresh() {
        // Refresh reloads the current chapter through the activity that owns the handler's view.
        // It is skipped when the handler or the activity is missing.
        if (ReaderHolder.getRetryHandler(this.readerRef) != null) {
            ErrorPageRetryHandler retryHandler = ReaderHolder.getRetryHandler(this.readerRef);
            if (LiteReaderView.getReaderActivity(retryHandler.view) != null) {
                LiteReaderView.getReaderActivity(retryHandler.view).reloadCurrentChapter();
            }
        }
    }

    @Override
    public void onNetworkRetry() {
        // Network and chapter retries are handled the same way: both pass the stored chapter item
        // and position to handlePageLoadError.
        if (ReaderHolder.getRetryHandler(this.readerRef) != null) {
            ReaderHolder.getRetryHandler(this.readerRef).handlePageLoadError(callback, position);
        }
    }

    @Override
    public void onChapterRetry() {
        if (ReaderHolder.getRetryHandler(this.readerRef) != null) {
            ReaderHolder.getRetryHandler(this.readerRef).handlePageLoadError(callback, position);
        }
    }

    @Override
    public void onBackToSource() {
        // Uses the activity returned by ReaderHelper rather than the holder, and does nothing when
        // there is none.
        LiteReaderActivity liteReaderActivity = ReaderHelper.getLiteReaderActivity();
        if (liteReaderActivity != null) {
            liteReaderActivity.Yo7ǘYo7ਆǘ();
        }
    }

    /**
     * Book retry has no action here.
     */
    @Override
    public void onBookRetry() {
    }
}
