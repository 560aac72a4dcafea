package com.bytedance.sdk.commonsdk.biz.proguard.shelf2;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

/**
 * Waits for the home header's first layout with a height, then gives the view a top margin of the
 * header's bottom (TopMarginAdjuster's deferred case) and stops listening.
 */
public final class HeaderLayoutListener implements View.OnLayoutChangeListener {
    public final View view;

    public HeaderLayoutListener(View view) {
        this.view = view;
    }

    @Override
    public void onLayoutChange(View header, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (top == bottom) {
            return;
        }
        header.removeOnLayoutChangeListener(this);
        NovelUtils.setTopMargin(this.view, bottom);
    }
}
