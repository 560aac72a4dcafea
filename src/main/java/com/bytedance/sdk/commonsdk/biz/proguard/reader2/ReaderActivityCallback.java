/*
 * Stores the reader activity for use as the reader view's ReaderCallback; the class adds no
 * methods of its own.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ReaderActivityCallback implements LiteReaderView.ReaderCallback {

    public final LiteReaderActivity activity;

    public ReaderActivityCallback(LiteReaderActivity activity) {
        this.activity = activity;
    }
}
