/*
 * Drives the back-to-top view of a LiteReaderActivity around an animation. The view is made
 * visible when the animation starts, and its animation is cleared when it ends; repeats change
 * nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

public class ViewAnimationListener implements Animation.AnimationListener {
    public final LiteReaderActivity activity;

    public ViewAnimationListener(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LiteReaderActivity.getBackTopView(this.activity).clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        LiteReaderActivity.getBackTopView(this.activity).setVisibility(View.VISIBLE);
    }
}
