/*
 * Runnable that asks the activity to refresh its reader, so the refresh can be posted to run
 * later.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

public class ReaderRefreshTask implements Runnable {
    public final LiteReaderActivity activity;

    public ReaderRefreshTask(LiteReaderActivity liteReaderActivity) {
        this.activity = liteReaderActivity;
    }

    @Override
    public void run() {
        LiteReaderActivity.refreshReader(this.activity);
    }
}
