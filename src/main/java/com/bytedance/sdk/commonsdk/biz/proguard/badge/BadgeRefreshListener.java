/*
 * Adapts a slide-visibility callback into a badge redraw: each visibility change, whether shown or
 * hidden, refreshes the held BadgeView.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.badge;

import com.baidu.searchbox.ui.view.BadgeView;
import com.bytedance.sdk.commonsdk.biz.proguard.slide.SlideVisibilityListener;

public class BadgeRefreshListener implements SlideVisibilityListener {
    public final BadgeView view;

    public BadgeRefreshListener(BadgeView view) {
        this.view = view;
    }

    @Override
    public void onChanged(boolean visible) {
        this.view.refresh();
    }
}
