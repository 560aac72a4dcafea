/*
 * Applies each animated integer value to a TextView as its text colour, once per animation frame.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dimen;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * 动画属性值监听器,只处理textview的文字颜色
 */
public final class TextColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final TextView view;

    public TextColorAnimatorListener(TextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, such as colours from an ARGB or int animator;
        // other types fail this cast.
        int value = (int) animation.getAnimatedValue();
        if (view != null) {
            view.setTextColor(value);
        }
    }
}
