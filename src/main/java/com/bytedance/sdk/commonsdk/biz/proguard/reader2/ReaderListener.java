/*
 * Binds an action listener to one reader activity, keeping the activity reference and declaring no
 * methods of its own.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ReaderListener implements LiteReaderView.ActionListener {
    public final LiteReaderActivity activity;

    public ReaderListener(LiteReaderActivity liteReaderActivity) {
        this.activity = liteReaderActivity;
    }
}
