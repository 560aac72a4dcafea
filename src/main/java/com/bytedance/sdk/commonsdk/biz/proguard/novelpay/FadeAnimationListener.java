/*
 * Decides which pay preview panel views stay visible once a fade animation ends. It reads the
 * dialog root, content frame and half-buy view through PayPreviewPanel's static accessors, along
 * with the first-option-flipped and account-mode flags. It null-checks each view before changing
 * its visibility.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import android.view.View;
import android.view.animation.Animation;

import novel.pay.preview.PayPreviewPanel;

public class FadeAnimationListener implements Animation.AnimationListener {

    public final PayPreviewPanel animatedView;

    public FadeAnimationListener(PayPreviewPanel animatedView) {
        this.animatedView = animatedView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A getVisibility of 0 is View.VISIBLE. A showing dialog root with the first option
        // flipped swaps to the content frame. A null or hidden root falls through to the half-buy
        // test.
        if (PayPreviewPanel.getDialogRoot(this.animatedView) != null && PayPreviewPanel.getDialogRoot(this.animatedView).getVisibility() == 0 && PayPreviewPanel.isFirstOptionFlipped(this.animatedView)) {
            if (PayPreviewPanel.getContentFrame(this.animatedView) != null) {
                PayPreviewPanel.getContentFrame(this.animatedView).setVisibility(View.VISIBLE);
            }
            if (PayPreviewPanel.getDialogRoot(this.animatedView) != null) {
                PayPreviewPanel.getDialogRoot(this.animatedView).setVisibility(View.GONE);
            }
        } else if (PayPreviewPanel.getHalfBuyView(this.animatedView) == null || PayPreviewPanel.getHalfBuyView(this.animatedView).getVisibility() != 0 || !PayPreviewPanel.isAccountMode(this.animatedView)) {
            // Neither panel swaps to the discount view: hide everything
            if (PayPreviewPanel.getDialogRoot(this.animatedView) != null) {
                PayPreviewPanel.getDialogRoot(this.animatedView).setVisibility(View.GONE);
            }
            if (PayPreviewPanel.getContentFrame(this.animatedView) != null) {
                PayPreviewPanel.getContentFrame(this.animatedView).setVisibility(View.GONE);
            }
            if (PayPreviewPanel.getHalfBuyView(this.animatedView) != null) {
                PayPreviewPanel.getHalfBuyView(this.animatedView).setVisibility(View.GONE);
            }
            // After all three views are GONE, the panel's own hideContentFrame also runs.
            this.animatedView.hideContentFrame();
        } else {
            // Reached only when the half-buy view is visible and account mode is on. The content
            // frame replaces the half-buy view.
            if (PayPreviewPanel.getContentFrame(this.animatedView) != null) {
                PayPreviewPanel.getContentFrame(this.animatedView).setVisibility(View.VISIBLE);
            }
            if (PayPreviewPanel.getHalfBuyView(this.animatedView) != null) {
                PayPreviewPanel.getHalfBuyView(this.animatedView).setVisibility(View.GONE);
            }
            // With account mode cleared, a later animation end skips this branch and goes to
            // hide-everything unless the first test holds.
            PayPreviewPanel.setAccountMode(this.animatedView, false);
        }
    }
}
