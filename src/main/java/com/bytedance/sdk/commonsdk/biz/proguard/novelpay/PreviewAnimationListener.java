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
        // 0 is View.VISIBLE and 8 is View.GONE. Branches are tried in order, so a visible title
        // bar with purchase enabled takes precedence over a visible half-buy view.
        if (PayPreviewPanel.getTitleBar(owner) != null && PayPreviewPanel.getTitleBar(owner).getVisibility() == 0 && PayPreviewPanel.isPurchaseEnabled(owner)) {
            if (PayPreviewPanel.getDiscountContainer(owner) != null) {
                PayPreviewPanel.getDiscountContainer(owner).setVisibility(0);
            }
            if (PayPreviewPanel.getTitleBar(owner) != null) {
                PayPreviewPanel.getTitleBar(owner).setVisibility(8);
            }
        } else if (PayPreviewPanel.getHalfBuyView(owner) != null && PayPreviewPanel.getHalfBuyView(owner).getVisibility() == 0 && PayPreviewPanel.isDiscountVisible(owner)) {
            if (PayPreviewPanel.getDiscountContainer(owner) != null) {
                PayPreviewPanel.getDiscountContainer(owner).setVisibility(0);
            }
            if (PayPreviewPanel.getHalfBuyView(owner) != null) {
                PayPreviewPanel.getHalfBuyView(owner).setVisibility(8);
            }
            // Clearing the flag keeps this branch from running again until the discount is shown
            // again.
            PayPreviewPanel.setDiscountVisible(owner, false);
        } else {
            // Fallback hides the title bar, content and half-buy views before resetting the
            // animation state and the layout.
            if (PayPreviewPanel.getTitleBar(owner) != null) {
                PayPreviewPanel.getTitleBar(owner).setVisibility(8);
            }
            if (PayPreviewPanel.getContentView(owner) != null) {
                PayPreviewPanel.getContentView(owner).setVisibility(8);
            }
            if (PayPreviewPanel.getHalfBuyView(owner) != null) {
                PayPreviewPanel.getHalfBuyView(owner).setVisibility(8);
            }
            owner.resetAnimationState();
            owner.updateLayoutState();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
