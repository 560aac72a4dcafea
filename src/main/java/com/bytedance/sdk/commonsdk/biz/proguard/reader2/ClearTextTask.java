/*
 * Sets the reader view's text view to an empty string if getTextView returns one; otherwise the
 * task does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ClearTextTask implements Runnable {
    public final LiteReaderView view;

    public ClearTextTask(LiteReaderView liteReaderView) {
        this.view = liteReaderView;
    }

    @Override
    public void run() {
        if (LiteReaderView.getTextView(this.view) != null) {
            LiteReaderView.getTextView(this.view).setText("");
        }
    }
}
