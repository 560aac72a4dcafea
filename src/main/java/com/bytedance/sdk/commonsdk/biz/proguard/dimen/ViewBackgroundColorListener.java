/*
 * Applies each animated integer to a view as its background colour, sending it to
 * RelativeCardView's card-colour setter when the view is one.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dimen;

import android.animation.ValueAnimator;
import android.view.View;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;

/**
 * 动画属性值监听器,只处理view的背景色
 */
public final class ViewBackgroundColorListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public ViewBackgroundColorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        if (view != null) {
            // A RelativeCardView gets the card colour and returns early, so its plain background
            // is never set here.
            if (view instanceof RelativeCardView) {
                ((RelativeCardView) view).setCardBackgroundColor(value);
                return;
            }
            view.setBackgroundColor(value);
        }
    }
}
