/*
 * Hides a ReaderBottomView's first icon when the animation it listens to ends, setting the icon's
 * alpha to 0 so it stays invisible after the fade. Start and repeat events do nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import android.view.animation.Animation;

public class FadeOutListener implements Animation.AnimationListener {
    public final ReaderBottomView owner;

    public FadeOutListener(ReaderBottomView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (ReaderBottomView.getFirstIcon(owner) != null) {
            ReaderBottomView.getFirstIcon(owner).setAlpha(0f);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
