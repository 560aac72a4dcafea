package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import android.animation.Animator;

public class ViewFadeAnimatorListener implements Animator.AnimatorListener {
    public final NovelBottomView bottomView;

    public void onAnimationRepeat(Animator animation) {
    }

    public ViewFadeAnimatorListener(NovelBottomView view) {
        this.bottomView = view;
    }

    /**
     * Stops the looming text before the cross-fade. setNightMode gets true here and false at end,
     * so it brackets the animation.
     */
    public void onAnimationStart(Animator animation) {
        if (NovelBottomView.getLoomingText(bottomView) != null) {
            NovelBottomView.getLoomingText(bottomView).stop();
        }
        NovelBottomView.crossFadeViews(bottomView, true);
        NovelBottomView.setNightMode(bottomView, true);
    }

    public void onAnimationEnd(Animator animation) {
        NovelBottomView.setNightMode(bottomView, false);
        // The second icon ends at full alpha.
        if (NovelBottomView.getSecondIcon(bottomView) != null) {
            NovelBottomView.getSecondIcon(bottomView).setAlpha(1.0f);
        }
    }

    public void onAnimationCancel(Animator animation) {
    }
}
