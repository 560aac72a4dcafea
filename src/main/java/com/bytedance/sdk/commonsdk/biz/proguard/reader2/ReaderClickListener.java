/*
 * Forwards every click, whichever view was clicked, to LiteReaderActivity.handleClick for the
 * stored activity.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

public class ReaderClickListener implements View.OnClickListener {
    public final LiteReaderActivity activity;

    public ReaderClickListener(LiteReaderActivity liteReaderActivity) {
        this.activity = liteReaderActivity;
    }

    @Override
    public void onClick(View view) {
        LiteReaderActivity.handleClick(this.activity);
    }
}
