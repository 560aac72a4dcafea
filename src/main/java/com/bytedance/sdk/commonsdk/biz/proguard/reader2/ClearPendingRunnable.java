/*
 * Ends a load-more state on the view when run. If isLoadingMore is true, it applies
 * ScrollAction.remove to the view's SOuDkŃSOuDkณŃ object and passes false to GLB55ĿGLB55ऎĿ.
 * Otherwise it does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.reader.scroll.ScrollAction;

public class ClearPendingRunnable implements Runnable {
    public final LiteReaderView view;

    public ClearPendingRunnable(LiteReaderView view2) {
        this.view = view2;
    }

    @Override
    public void run() {
        if (LiteReaderView.isLoadingMore(this.view)) {
            LiteReaderView.SOuDkŃSOuDkณŃ(this.view).applyAction(ScrollAction.remove);
            LiteReaderView.GLB55ĿGLB55ऎĿ(this.view, false);
        }
    }
}
