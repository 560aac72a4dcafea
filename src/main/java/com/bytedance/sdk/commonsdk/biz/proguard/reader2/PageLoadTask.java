/*
 * Runnable that finds the row of a LiteReaderView matching a page index and a content string, then
 * has the view scroll to that row.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class PageLoadTask implements Runnable {
    public final String content;
    public final int index;
    public final LiteReaderView view;

    public PageLoadTask(LiteReaderView view, int index, String content) {
        this.view = view;
        this.index = index;
        this.content = content;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The row is looked up when the task runs, not when it is created, so it uses the view's
        // state at that moment.
        LiteReaderView.postScrollToRow(this.view, LiteReaderView.findPageRow(this.view, this.index, this.content));
    }
}
