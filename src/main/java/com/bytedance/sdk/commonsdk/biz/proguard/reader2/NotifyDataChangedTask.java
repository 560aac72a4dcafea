/*
 * Runnable that tells the reader view's adapter its whole data set changed, so all visible items
 * are rebound.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class NotifyDataChangedTask implements Runnable {

    public final LiteReaderView readerView;

    public NotifyDataChangedTask(LiteReaderView liteReaderView) {
        this.readerView = liteReaderView;
    }

    @Override // java.lang.Runnable
    public void run() {
        LiteReaderView.getAdapter(readerView).notifyDataSetChanged();
    }
}
