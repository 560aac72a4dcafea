/*
 * Hides the view's error page when run, and does nothing if getErrorPageView returns null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class HideViewRunnable implements Runnable {
    public final LiteReaderView view;

    public HideViewRunnable(LiteReaderView view2) {
        this.view = view2;
    }

    @Override
    public void run() {
        if (LiteReaderView.getErrorPageView(this.view) != null) {
            // GONE rather than INVISIBLE, so the error page also gives up its layout space.
            LiteReaderView.getErrorPageView(this.view).setVisibility(View.GONE);
        }
    }
}
