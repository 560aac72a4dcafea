/*
 * Gives the reader view a callback bound to its activity. It only stores that activity and
 * overrides no interface methods here.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ReaderViewCallback implements LiteReaderView.ReaderCallback {
    public final LiteReaderActivity activity;

    public ReaderViewCallback(LiteReaderActivity liteReaderActivity) {
        this.activity = liteReaderActivity;
    }
}
