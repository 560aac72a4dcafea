/*
 * Retries loading a chapter after an error page. Only chapters in the Failed_Data, UNSHELVE or
 * CHAPTER_TITLE_HAS_FILTER states qualify. With no network the host is shown a network error.
 * Otherwise the view shows loading and reloads that chapter's data, and a RetryLoadCallback passes
 * any new pages to the adapter.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;

import app.reader.model.ChapterItem;
import app.reader.model.book.page.ChapterState;

public class ErrorPageRetryHandler {
    public final LiteReaderView view;

    public ErrorPageRetryHandler(LiteReaderView liteReaderView) {
        this.view = liteReaderView;
    }

    /**
     * The int argument is not used.
     */
    public void handlePageLoadError(ChapterItem chapterItem, int i) {
        ChapterState state = chapterItem.state;
        // Only failed, unshelved or filtered pages are loaded again.
        if (state != ChapterState.Failed_Data && state != ChapterState.UNSHELVE && state != ChapterState.CHAPTER_TITLE_HAS_FILTER) {
            return;
        }
        ReaderLog.logDebugWithTag("LiteReaderView", "error page retry load data");
        if (!ImageUtils2.isNetworkAvailable(LiteReaderView.getHostContext(this.view))) {
            ReaderHelper.showNetworkError(LiteReaderView.getHostContext(this.view));
        } else {
            this.view.showLoading();
            // RetryLoadCallback reaches the view through this handler's view field, so that field
            // must stay set for the callback to work.
            LiteReaderView.loadChapterData(this.view, chapterItem.chapterIndex, new RetryLoadCallback(this), 3, null);
        }
    }
}
