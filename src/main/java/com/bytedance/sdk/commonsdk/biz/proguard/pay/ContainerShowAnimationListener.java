/*
 * Finishes the switch into the multi-chapter panel. When the animation ends it hides the
 * single-chapter view, sets the multi-chapter title and shows the back icon. Start and repeat do
 * nothing, so these changes land only once the animation is complete.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.view.animation.Animation;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;

public class ContainerShowAnimationListener implements Animation.AnimationListener {
    public final PayContainerView containerView;

    public ContainerShowAnimationListener(PayContainerView payContainerView) {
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
        PayContainerView.getSingleView(this.containerView).setVisibility(8);
        PayContainerView.getTitleView(this.containerView).setText("多章购买");
        // 0 is View.VISIBLE; the back icon only shows in the multi-chapter state, and the hide
        // listener sets it back to GONE.
        PayContainerView.getBackIcon(this.containerView).setVisibility(0);
    }
}
