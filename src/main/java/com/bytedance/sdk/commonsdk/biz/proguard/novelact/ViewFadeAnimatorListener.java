/*
 * Animator listener for a ReaderBottomView transition. On start it stops the looming text if one
 * exists, starts the text switch and calls setNightMode with true. On end it calls setNightMode
 * with false and makes the second icon fully opaque if present. All access goes through
 * ReaderBottomView's static accessors. Cancel does nothing itself.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import android.animation.Animator;

public class ViewFadeAnimatorListener implements Animator.AnimatorListener {
    public final ReaderBottomView bottomView;

    public void onAnimationRepeat(Animator animation) {
    }

    public ViewFadeAnimatorListener(ReaderBottomView view) {
        this.bottomView = view;
    }

    public void onAnimationStart(Animator animation) {
        if (ReaderBottomView.getLoomingText(bottomView) != null) {
            ReaderBottomView.getLoomingText(bottomView).stop();
        }
        ReaderBottomView.animateTextSwitch(bottomView, true);
        ReaderBottomView.setNightMode(bottomView, true);
    }

    public void onAnimationEnd(Animator animation) {
        ReaderBottomView.setNightMode(bottomView, false);
        if (ReaderBottomView.getSecondIcon(bottomView) != null) {
            ReaderBottomView.getSecondIcon(bottomView).setAlpha(1.0f);
        }
    }

    public void onAnimationCancel(Animator animation) {
    }
}
