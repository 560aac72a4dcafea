/*
 * Blanks the reader view's text view when run, and does nothing when getTextView returns null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ClearTextAction implements Runnable {
    public final LiteReaderView view;

    public ClearTextAction(LiteReaderView liteReaderView) {
        this.view = liteReaderView;
    }

    @Override
    public void run() {
        if (LiteReaderView.getTextView(this.view) != null) {
            LiteReaderView.getTextView(this.view).setText("");
        }
    }
}
