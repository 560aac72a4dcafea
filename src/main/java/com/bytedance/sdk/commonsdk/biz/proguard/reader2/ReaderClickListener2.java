/*
 * Click listener that reports a header chapter click to the LiteReaderView held by a
 * ReaderTextUpdater.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ReaderClickListener2 implements View.OnClickListener {
    public final ReaderTextUpdater holder;
    public final String text;

    public ReaderClickListener2(ReaderTextUpdater holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ReaderTextUpdater readerTextUpdater = this.holder;
        // Passes two strings: the text captured when the listener was built, and the holder's text
        // field as read at click time.
        LiteReaderView.onHeaderChapterClick(readerTextUpdater.readerView, this.text, readerTextUpdater.text);
    }
}
