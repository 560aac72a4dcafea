/*
 * Fades a view in by animating its alpha from 0 to 1, adding the animator to the inherited
 * animator set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.animation6;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.animator.AnimationBase;

public class FadeAnimation extends AnimationBase {

    public FadeAnimation() {
        // Replaces the inherited duration with 200 for every fade.
        this.duration = 200L;
    }

    @Override
    public void animateView(View view) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animatorSet.playTogether(anim);
    }
}
