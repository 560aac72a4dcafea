/*
 * Forwards each frame of a value animator to a RefreshingAnimView as its animation progress,
 * reading the animated value as a Float.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh;

import android.animation.ValueAnimator;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.RefreshingAnimView;

public class AnimProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final RefreshingAnimView view;

    public AnimProgressListener(RefreshingAnimView refreshingAnimView) {
        this.view = refreshingAnimView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast assumes the animator produces float values; an int animator would throw
        // ClassCastException here.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        RefreshingAnimView.setAnimProgress(this.view, floatValue);
    }
}
