/*
 * Animator listener that starts the RefreshingAnimView's loading animation, passing 750, when its
 * animation ends; the repeat and start overrides only call the adapter defaults.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.RefreshingAnimView;

public class ReleaseDelayListener extends AnimatorListenerAdapter {
    public final RefreshingAnimView view;

    public ReleaseDelayListener(RefreshingAnimView refreshingAnimView) {
        this.view = refreshingAnimView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // onAnimationEnd also fires when the animation is cancelled, so cancelling still starts
        // the loading animation.
        RefreshingAnimView.startLoading(this.view, 750L);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        // Only delegates to AnimatorListenerAdapter, whose methods do nothing, so this override
        // adds no behaviour.
        super.onAnimationRepeat(animator);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
    }
}
