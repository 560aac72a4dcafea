package com.bytedance.sdk.commonsdk.biz.proguard.DTDJ1u8d7DTDJ1u56bu8d7;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

/**
 * The scrolling reader screen's listener for scroll changes: the reader view holds it
 * (LiteReaderView.setReaderListener) and its scroll listener reaches the screen's views through it.
 */
public class LiteReaderListener {
    /** The screen the listener belongs to. */
    public final LiteReaderActivity activity;

    public LiteReaderListener(LiteReaderActivity activity) {
        this.activity = activity;
    }
}
