/*
 * Runnable that rebuilds the reader's chapter list. It clears the adapter data, reloads the
 * chapter at the current read progress, then tells the adapter the whole data set changed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.util.List;

public class RefreshChapterListTask implements Runnable {

    public final LiteReaderView readerView;

    public RefreshChapterListTask(LiteReaderView liteReaderView) {
        this.readerView = liteReaderView;
    }

    @Override // java.lang.Runnable
    public void run() {
        LiteReaderView.getAdapter(readerView).setData((List) null);
        readerView.reloadChapter(LiteReaderView.getReadProgress(readerView).currentChapterIndex);
        LiteReaderView.getAdapter(readerView).notifyDataSetChanged();
    }
}
