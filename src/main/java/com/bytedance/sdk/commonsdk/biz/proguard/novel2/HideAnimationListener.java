/*
 * Animation listener that hides the detail activity's overlay. At the start it disables the
 * overlay's actions and clears the showing flag. At the end it sets the overlay to GONE, clears
 * its animation and notifies the activity through onOverlayHidden.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

/**
 * 隐藏动画的监听器：动画开始时禁用视图，结束后隐藏视图
 */
public class HideAnimationListener implements Animation.AnimationListener {
    
    public final DiscoveryNovelDetailActivity activity;
    
    public HideAnimationListener(DiscoveryNovelDetailActivity detailActivity) {
        this.activity = detailActivity;
    }
    
    /**
     * 动画结束后隐藏视图并清除动画
     *
     * @param animation 结束的动画
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        DiscoveryNovelDetailActivity.getOverlayView(activity).setVisibility(View.GONE);
        DiscoveryNovelDetailActivity.getOverlayView(activity).clearAnimation();
        // The activity is told only after the view is gone, so its callback sees the final hidden
        // state.
        activity.onOverlayHidden();
    }
    
    @Override
    public void onAnimationRepeat(Animation animation) {
    
    }
    
    /**
     * 动画开始前禁用视图
     *
     * @param animation 开始的动画
     */
    @Override
    public void onAnimationStart(Animation animation) {
        DiscoveryNovelDetailActivity.getOverlayView(activity).setActionsEnabled(false);
        // The showing flag is cleared at the start, not the end, so the activity treats the
        // overlay as hidden while it is still animating out.
        DiscoveryNovelDetailActivity.setOverlayShowing(activity, false);
    }
}
