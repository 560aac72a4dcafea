/*
 * Decides which pay preview panel views remain on screen once a panel animation ends. Three cases
 * are checked in order: a visible dialog root with the first option flipped is swapped for the
 * content frame; a visible half-buy view in account mode is swapped for the content frame and
 * account mode is cleared; anything else hides all three views and hands over to the panel's
 * hideContentFrame.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import android.view.animation.Animation;

import novel.pay.preview.PayPreviewPanel;

/**
 * 半板动画监听
 */
public class PreviewAnimationListener implements Animation.AnimationListener {

    public final PayPreviewPanel owner;

    public PreviewAnimationListener(PayPreviewPanel payPreviewPanel) {
        owner = payPreviewPanel;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Visibility values are the Android constants, where 0 is VISIBLE and 8 is GONE; each view
        // is null-checked again before it is changed.
        if (PayPreviewPanel.getDialogRoot(owner) != null && PayPreviewPanel.getDialogRoot(owner).getVisibility() == 0 && PayPreviewPanel.isFirstOptionFlipped(owner)) {
            if (PayPreviewPanel.getContentFrame(owner) != null) {
                PayPreviewPanel.getContentFrame(owner).setVisibility(0);
            }
            if (PayPreviewPanel.getDialogRoot(owner) != null) {
                PayPreviewPanel.getDialogRoot(owner).setVisibility(8);
            }
        } else if (PayPreviewPanel.getHalfBuyView(owner) != null && PayPreviewPanel.getHalfBuyView(owner).getVisibility() == 0 && PayPreviewPanel.isAccountMode(owner)) {
            if (PayPreviewPanel.getContentFrame(owner) != null) {
                PayPreviewPanel.getContentFrame(owner).setVisibility(0);
            }
            if (PayPreviewPanel.getHalfBuyView(owner) != null) {
                PayPreviewPanel.getHalfBuyView(owner).setVisibility(8);
            }
            // Clearing the flag means a later animation end no longer matches this branch.
            PayPreviewPanel.setAccountMode(owner, false);
        } else {
            if (PayPreviewPanel.getDialogRoot(owner) != null) {
                PayPreviewPanel.getDialogRoot(owner).setVisibility(8);
            }
            if (PayPreviewPanel.getContentFrame(owner) != null) {
                PayPreviewPanel.getContentFrame(owner).setVisibility(8);
            }
            if (PayPreviewPanel.getHalfBuyView(owner) != null) {
                PayPreviewPanel.getHalfBuyView(owner).setVisibility(8);
            }
            owner.hideContentFrame();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
