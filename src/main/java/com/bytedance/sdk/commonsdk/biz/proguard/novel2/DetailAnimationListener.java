/*
 * Animation callback for the novel detail screen that drives the activity's loading view. When the
 * animation starts, it makes the view visible. When it ends, it switches the view into loading
 * mode, clears its animation and resets progress to 0, then notifies the activity through
 * onDetailShown.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class DetailAnimationListener implements Animation.AnimationListener {
    public final DiscoveryNovelDetailActivity activity;

    public DetailAnimationListener(DiscoveryNovelDetailActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        DiscoveryNovelDetailActivity.getLoadingView(this.activity).setVisibility(View.VISIBLE);
    }

    @Override
    @SuppressLint("PrivateResource")
    public void onAnimationEnd(Animation animation) {
        DiscoveryNovelDetailActivity.getLoadingView(this.activity).setLoading(true);
        // Detaches the finished animation from the view before its progress is reset.
        DiscoveryNovelDetailActivity.getLoadingView(this.activity).clearAnimation();
        DiscoveryNovelDetailActivity.getLoadingView(this.activity).setProgress(0);
        // Called last, once the loading view is set up for loading.
        this.activity.onDetailShown();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
