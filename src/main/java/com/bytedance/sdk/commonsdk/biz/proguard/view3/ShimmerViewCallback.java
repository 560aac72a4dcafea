/*
 * Reapplies a BdShimmerView's day/night colour on every reported state change and ignores the
 * boolean state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.view3;

import com.baidu.searchbox.ui.BdShimmerView;
import com.bytedance.sdk.commonsdk.biz.proguard.slide.SlideVisibilityListener;

public class ShimmerViewCallback implements SlideVisibilityListener {
    public final BdShimmerView view;

    public ShimmerViewCallback(BdShimmerView bdShimmerView) {
        this.view = bdShimmerView;
    }

    @Override
    public void onStateChanged(boolean z) {
        this.view.applyDayNightColor();
    }
}
