/*
 * Counts animation repeats on a RefreshingAnimView: each repeat advances the view's refresh count
 * and, once that count is above the view's loop count, calls noOpUpdate on the view. The end and
 * start overrides only call the adapter defaults.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.RefreshingAnimView;

public class RepeatCheckListener extends AnimatorListenerAdapter {
    public final RefreshingAnimView view;

    public RepeatCheckListener(RefreshingAnimView refreshingAnimView) {
        this.view = refreshingAnimView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        super.onAnimationRepeat(animator);
        // The count is advanced before the comparison. Example: count 2 and loop count 2 become 3
        // > 2, so noOpUpdate is called on this repeat.
        RefreshingAnimView.nextRefreshCount(this.view);
        if (RefreshingAnimView.getRefreshCount(this.view) > RefreshingAnimView.getLoopCount(this.view)) {
            // The comparison is strict, so a count equal to the loop count does not trigger this
            // call.
            RefreshingAnimView.noOpUpdate(this.view);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
    }
}
