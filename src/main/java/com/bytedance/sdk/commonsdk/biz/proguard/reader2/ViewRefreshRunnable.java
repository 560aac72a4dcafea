/*
 * Runnable that calls LiteReaderView.refreshRows on one view, so a row refresh can be posted to
 * run later.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ViewRefreshRunnable implements Runnable {

    public final LiteReaderView view;

    public ViewRefreshRunnable(LiteReaderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        LiteReaderView.refreshRows(view);
    }
}
