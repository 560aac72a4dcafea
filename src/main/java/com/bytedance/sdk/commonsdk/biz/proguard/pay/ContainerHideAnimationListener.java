/*
 * Finishes the switch from the multi-chapter panel back to the single-chapter one, and mirrors
 * ContainerShowAnimationListener. Only the end of the animation does anything. At that point the
 * multi view and back icon are hidden and the single-chapter title text is restored, so the panel
 * stays visible while it animates.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.view.animation.Animation;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;

public class ContainerHideAnimationListener implements Animation.AnimationListener {
    public final PayContainerView containerView;

    public ContainerHideAnimationListener(PayContainerView payContainerView) {
        this.containerView = payContainerView;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // 8 is View.GONE, so the multi view also gives up its layout space rather than just
        // turning invisible.
        PayContainerView.getMultiView(this.containerView).setVisibility(8);
        PayContainerView.getTitleView(this.containerView).setText("购买本章");
        PayContainerView.getBackIcon(this.containerView).setVisibility(8);
    }
}
