/*
 * One-shot global layout listener: on the first layout pass after it is registered, it updates the
 * PullToRefreshBase's layout padding and then unregisters itself.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh;

import android.view.ViewTreeObserver;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

public class LayoutOnceListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PullToRefreshBase refreshView;

    public LayoutOnceListener(PullToRefreshBase pullToRefreshBase) {
        this.refreshView = pullToRefreshBase;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        PullToRefreshBase.updateLayoutPaddingOf(this.refreshView);
        // Removing itself here keeps the padding update to a single call instead of one per layout
        // pass.
        this.refreshView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
