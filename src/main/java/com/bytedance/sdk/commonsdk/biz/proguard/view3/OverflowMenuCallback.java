/*
 * Repaints a CommonOverflowMenuView's background in its day or night style on every state change.
 * It uses a static helper that takes the view, and it never reads the boolean.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.view3;

import com.baidu.searchbox.ui.CommonOverflowMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.slide.SlideVisibilityListener;

public class OverflowMenuCallback implements SlideVisibilityListener {
    public final CommonOverflowMenuView view;

    public OverflowMenuCallback(CommonOverflowMenuView commonOverflowMenuView) {
        this.view = commonOverflowMenuView;
    }

    @Override
    public void onStateChanged(boolean z) {
        CommonOverflowMenuView.applyDayNightBackground(this.view);
    }
}
