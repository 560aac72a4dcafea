/*
 * Runnable that only calls updateView on the reader view it was built with, so a redraw can be run
 * as a task.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ReaderRepaintTask implements Runnable {
    public final LiteReaderView view;

    public ReaderRepaintTask(LiteReaderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.updateView();
    }
}
