package com.bytedance.sdk.commonsdk.biz.proguard.DTDJ1u8d7DTDJ1u56bu8d7;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

/**
 * The scrolling reader screen's listener for scroll changes: the reader view holds it
 * (LiteReaderView.setReaderListener) and its scroll listener reaches the screen's views through it.
 */
public class EQGgCu157EQGgCu845u157 {
    /** The screen the listener belongs to. */
    public final LiteReaderActivity a0BA9sāa0BA9sতā;

    public EQGgCu157EQGgCu845u157(LiteReaderActivity activity) {
        this.a0BA9sāa0BA9sতā = activity;
    }
}
