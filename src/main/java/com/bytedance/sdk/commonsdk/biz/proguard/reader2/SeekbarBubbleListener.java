/*
 * Binds a seekbar bubble listener to one reader activity, keeping the activity reference and
 * declaring no methods of its own.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.litemenu.SeekbarBubbleView;

public class SeekbarBubbleListener implements SeekbarBubbleView.BubbleListener {
    public final LiteReaderActivity activity;

    public SeekbarBubbleListener(LiteReaderActivity liteReaderActivity) {
        this.activity = liteReaderActivity;
    }
}
