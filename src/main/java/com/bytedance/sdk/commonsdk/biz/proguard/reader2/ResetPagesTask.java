/*
 * Clears the adapter's page list, asks the view to reload the chapter at the current read
 * position, then tells the adapter its data changed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.util.List;

public class ResetPagesTask implements Runnable {
    public final LiteReaderView view;

    public ResetPagesTask(LiteReaderView liteReaderView) {
        this.view = liteReaderView;
    }

    @Override
    public void run() {
        LiteReaderView.getPageAdapter(this.view).setPageList((List) null);
        this.view.reloadChapter(LiteReaderView.getReadPosition(this.view).chapterIndex);
        // Notifying last makes the adapter refresh after both the clear and the reload request.
        LiteReaderView.getPageAdapter(this.view).notifyDataSetChanged();
    }
}
