package com.bytedance.sdk.commonsdk.biz.proguard.animator;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * A view animation: subclasses add their animators for the view to animatorSet, and start plays
 * them together for the duration.
 */
public abstract class AnimationBase {

    public long duration = 300L;
    public AnimatorSet animatorSet = new AnimatorSet();

    /** Adds this animation's animators for the view to animatorSet. */
    public abstract void animateView(View view);

    /** Builds the animators for the view and plays them. */
    public void start(View view) {
        animatorSet = new AnimatorSet();
        animateView(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
