/*
 * Receives the result of loading more chapters during endless scrolling, working on the reader
 * view held by the scroll listener. Both outcomes first clear the view's loading-more flag so a
 * later load can start. An error puts the adapter footer into its error state, while a non-empty
 * chapter list is appended to the adapter and the footer removed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.util.List;

import app.reader.model.ChapterItem;
import app.reader.scroll.FooterState;
import app.reader.scroll.ReaderEndlessScrollListener;

import com.bytedance.sdk.commonsdk.biz.proguard.reading.ContentCallback;

public class ChapterLoadResultCallback implements ContentCallback {

    public final ReaderEndlessScrollListener endlessListener;

    public ChapterLoadResultCallback(ReaderEndlessScrollListener readerEndlessListener) {
        this.endlessListener = readerEndlessListener;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.reading.ContentCallback
    public void onResult(String error) {
        LiteReaderView.setLoadingMore(endlessListener.readerView, false);
        LiteReaderView.getAdapter(endlessListener.readerView).setFooterState(FooterState.error);
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.reading.ContentCallback
    public void onChaptersLoaded(List<ChapterItem> chapterList) {
        LiteReaderView.setLoadingMore(endlessListener.readerView, false);
        // A missing adapter or a null or empty list returns here, leaving the footer state
        // unchanged.
        if (LiteReaderView.getAdapter(endlessListener.readerView) == null || chapterList == null || chapterList.size() == 0) {
            return;
        }
        LiteReaderView.getAdapter(endlessListener.readerView).appendChapters(chapterList);
        LiteReaderView.getAdapter(endlessListener.readerView).setFooterState(FooterState.remove);
    }
}
