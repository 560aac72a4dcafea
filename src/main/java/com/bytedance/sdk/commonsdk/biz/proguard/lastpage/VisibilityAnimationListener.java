/*
 * Animation listener that shows the holder's animated view when the animation starts and hides it
 * again when the animation ends.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lastpage;

import android.view.View;
import android.view.animation.Animation;

public class VisibilityAnimationListener implements Animation.AnimationListener {

    public final AnimatedRecommendHolder holder;

    public VisibilityAnimationListener(AnimatedRecommendHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        holder.animatedView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        holder.animatedView.setVisibility(View.GONE);
        // Called after hiding so the finished animation is taken off the view.
        holder.animatedView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
