/*
 * Runnable that calls updateView on a reader view, so the update can be posted to run later.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ViewUpdateTask implements Runnable {
    public final LiteReaderView readerView;

    public ViewUpdateTask(LiteReaderView liteReaderView) {
        this.readerView = liteReaderView;
    }

    @Override
    public void run() {
        readerView.updateView();
    }
}
