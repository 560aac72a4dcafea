package com.bytedance.sdk.commonsdk.biz.proguard.tabs;

import android.animation.ValueAnimator;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.BaseTabItemView;

/** Applies an animated text color to a tab item's title. */
public class AppContextHolder implements ValueAnimator.AnimatorUpdateListener {
    public final BaseTabItemView view;

    public AppContextHolder(BaseTabItemView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (view.textView != null) {
            view.textView.setTextColor((Integer) animation.getAnimatedValue());
        }
    }
}
