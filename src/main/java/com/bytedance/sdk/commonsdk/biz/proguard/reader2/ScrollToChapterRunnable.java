/*
 * Scrolls the reader view of the context's holder host to a row position fixed when this runnable
 * was created.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

/**
 * 插入章节后滚动到目标章节所在的 position。
 */
public class ScrollToChapterRunnable implements Runnable {
    public final ChapterLoadContext context;
    public final int position;

    public ScrollToChapterRunnable(ChapterLoadContext context, int position) {
        this.context = context;
        this.position = position;
    }

    @Override
    public void run() {
        // The position is not checked again here, so it holds only if the list has not changed
        // since posting.
        LiteReaderView.scrollToRow(context.holder.host.readerView, position);
    }
}
