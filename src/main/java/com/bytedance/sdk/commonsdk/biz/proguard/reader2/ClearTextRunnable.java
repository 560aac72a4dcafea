/*
 * Blanks the view's title text when run, and skips the call if getTitleView returns null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

/**
 * 清空 LiteReaderView 中对应 TextView 的文本。
 */
public class ClearTextRunnable implements Runnable {
    public final LiteReaderView view;

    public ClearTextRunnable(LiteReaderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (LiteReaderView.getTitleView(this.view) != null) {
            // Setting an empty string clears the text but leaves the view's visibility as it was.
            LiteReaderView.getTitleView(view).setText("");
        }
    }
}
