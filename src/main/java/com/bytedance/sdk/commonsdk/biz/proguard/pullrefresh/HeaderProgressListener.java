/*
 * Feeds each frame's Float value from a value animator into the fade progress of a
 * RefreshingAnimView, where AnimProgressListener sets the animation progress instead.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh;

import android.animation.ValueAnimator;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.RefreshingAnimView;

public class HeaderProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final RefreshingAnimView view;

    public HeaderProgressListener(RefreshingAnimView refreshingAnimView) {
        this.view = refreshingAnimView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce float values, or this cast throws ClassCastException.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        RefreshingAnimView.setFadeProgress(this.view, floatValue);
    }
}
