/*
 * Gives empty bodies for the repeat and start callbacks, so a subclass of this abstract listener
 * only has to implement onAnimationEnd.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.anim;

import android.view.animation.Animation;

public abstract class AnimationListenerAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
