/*
 * Reapplies a CommonEmptyView's day/night colours whenever the listener reports a state change.
 * The boolean is not read, so both states trigger the same refresh.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.view3;

import com.baidu.searchbox.ui.CommonEmptyView;
import com.bytedance.sdk.commonsdk.biz.proguard.slide.SlideVisibilityListener;

public class EmptyViewCallback implements SlideVisibilityListener {
    public final CommonEmptyView view;

    public EmptyViewCallback(CommonEmptyView commonEmptyView) {
        this.view = commonEmptyView;
    }

    @Override
    public void onStateChanged(boolean z) {
        this.view.applyDayNightColors();
    }
}
