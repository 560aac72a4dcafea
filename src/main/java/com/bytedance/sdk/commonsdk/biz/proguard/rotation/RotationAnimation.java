/*
 * Rotates a view half a turn through the animator set inherited from the base class.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.rotation;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.anim.AnimationBase;

public class RotationAnimation extends AnimationBase {
    public RotationAnimation() {
        this.duration = 200;
    }

    @Override
    public void onAnimate(View animPlane) {
        // The View "rotation" property is in degrees, so this plays one turn from 0 to 180.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(animPlane, "rotation", 0, 180)
        );
    }
}
