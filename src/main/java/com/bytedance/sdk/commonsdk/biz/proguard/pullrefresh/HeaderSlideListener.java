/*
 * Animator listener for a CommonHeaderLoadingLayout: at start it returns the header's content view
 * to no vertical offset and makes it visible, and at end it schedules the supplied runnable on the
 * layout after 800 ms.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh;

import android.animation.Animator;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.CommonHeaderLoadingLayout;

public class HeaderSlideListener implements Animator.AnimatorListener {
    public final CommonHeaderLoadingLayout layout;
    public final Runnable runnable;

    public HeaderSlideListener(CommonHeaderLoadingLayout commonHeaderLoadingLayout, Runnable runnable) {
        this.layout = commonHeaderLoadingLayout;
        this.runnable = runnable;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // onAnimationEnd also fires when an animation is cancelled, so the runnable is scheduled
        // even though onAnimationCancel does nothing.
        this.layout.postDelayed(this.runnable, 800L);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        // Offset is cleared before the view is shown (0 is View.VISIBLE), so it first appears at
        // its resting position.
        CommonHeaderLoadingLayout.getContentView(this.layout).setTranslationY(0.0f);
        CommonHeaderLoadingLayout.getContentView(this.layout).setVisibility(0);
    }
}
