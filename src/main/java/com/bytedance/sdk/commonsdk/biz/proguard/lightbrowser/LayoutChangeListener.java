/*
 * Keeps the presenter's root view as tall as the visible window frame, and applies a new height
 * only when it changes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

public class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseContainerPresenter presenter;
    /**
     * Last height applied. It starts at -1, so the first positive measurement always differs and
     * is applied.
     */
    public int lastHeight;

    public LayoutChangeListener(BaseContainerPresenter baseContainerPresenter) {
        this.presenter = baseContainerPresenter;
        this.lastHeight = -1;
    }

    // Resizes the root view to the height of the visible window frame.
    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        try {
            this.presenter.rootView.getWindowVisibleDisplayFrame(rect);
        } catch (NullPointerException e) {
            e.printStackTrace();
            // A null root view makes the lookup throw, and the pass then ends without a resize.
            return;
        }
        int i = rect.bottom - rect.top;
        // Equal heights are skipped because requestLayout fires this listener again. For example,
        // top 0 and bottom 1200 give 1200 once, then nothing.
        if (this.lastHeight != i && i > 0) {
            this.lastHeight = i;
            this.presenter.rootView.getLayoutParams().height = i;
            this.presenter.rootView.requestLayout();
        }
    }
}
