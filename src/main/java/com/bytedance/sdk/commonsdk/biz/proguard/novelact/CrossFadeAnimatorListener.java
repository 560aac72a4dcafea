/*
 * Animator listener that hands visibility from one text view to the other by alpha. At start the
 * first view is opaque and the second transparent; at end the reverse. Both views must be non-null
 * for either step to run. The ReaderBottomView argument is not stored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import android.animation.Animator;
import android.widget.TextView;

public class CrossFadeAnimatorListener implements Animator.AnimatorListener {
    public final TextView firstView;
    public final TextView secondView;

    public void onAnimationRepeat(Animator animation) {
    }

    public CrossFadeAnimatorListener(ReaderBottomView view, TextView firstView, TextView secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public void onAnimationStart(Animator animation) {
        if (firstView != null && secondView != null) {
            firstView.setAlpha(1.0f);
            secondView.setAlpha(0.0f);
        }
    }

    public void onAnimationEnd(Animator animation) {
        if (firstView != null && secondView != null) {
            firstView.setAlpha(0.0f);
            secondView.setAlpha(1.0f);
        }
    }

    public void onAnimationCancel(Animator animation) {
    }
}
