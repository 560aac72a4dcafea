package com.bytedance.sdk.commonsdk.biz.proguard.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;

/**
 * Closes the screen once its panel has slid out, without another transition.
 */
public class SlideOutAnimatorListener extends AnimatorListenerAdapter {
    public final Activity activity;

    public SlideOutAnimatorListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
