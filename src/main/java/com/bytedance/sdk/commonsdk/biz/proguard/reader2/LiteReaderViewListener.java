/*
 * Binds a view listener to one reader activity, keeping only the activity reference and declaring
 * no methods of its own.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class LiteReaderViewListener implements LiteReaderView.ViewListener {
    public final LiteReaderActivity activity;

    public LiteReaderViewListener(LiteReaderActivity liteReaderActivity) {
        this.activity = liteReaderActivity;
    }
}
