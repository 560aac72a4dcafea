/*
 * Handles the result of a repaint load. On success it swaps the page adapter's list for the loaded
 * pages and shows the page at the saved read position. On error it only logs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.bytedance.sdk.commonsdk.biz.proguard.reading.ContentCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.util.List;

import app.reader.model.ChapterItem;

public class PageRepaintCallback implements ContentCallback {
    public final LiteReaderView view;

    @Override
    public void onResult(String str) {
        ReaderLog.logDebugWithTag("LiteReaderView", "repaintPage onError:");
    }

    public PageRepaintCallback(LiteReaderView liteReaderView) {
        this.view = liteReaderView;
    }

    @Override
    public void onChaptersLoaded(List<ChapterItem> list) {
        // With no page adapter the loaded pages are dropped and nothing is shown.
        if (LiteReaderView.getPageAdapter(this.view) != null) {
            ReaderLog.logDebugWithTag("LiteReaderView", TextHelper.newBuilderOf("repaintPage newPageSize:").append(list.size()).toString());
            LiteReaderView.getPageAdapter(this.view).setPageList(list);
            // Chapter and page come from the current read position, so the reader stays on the
            // same page after the list is replaced.
            LiteReaderView.showPage(this.view, LiteReaderView.getReadPosition(this.view).chapterIndex, LiteReaderView.getReadPosition(this.view).pageIndex);
        }
    }
}
