/*
 * Moves the header's content view vertically on every frame, using the animator's Integer value
 * directly as translationY in pixels.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh;

import android.animation.ValueAnimator;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.CommonHeaderLoadingLayout;

public class HeaderTranslateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CommonHeaderLoadingLayout layout;

    public HeaderTranslateListener(CommonHeaderLoadingLayout commonHeaderLoadingLayout) {
        this.layout = commonHeaderLoadingLayout;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Expects an int animator; the int is widened to float for setTranslationY.
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        CommonHeaderLoadingLayout.getContentView(this.layout).setTranslationY(intValue);
    }
}
