/*
 * Animator update listener that fades the background of the activity's content view from
 * transparent to a resource color as the animation runs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.resource.NovelResources;
import com.example.novelaarmerge.R;

public class DimAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final NovelFloatGuideActivity activity;
    public final ArgbEvaluator argbEvaluator;

    public DimAnimationListener(NovelFloatGuideActivity activity, ArgbEvaluator evaluator) {
        this.activity = activity;
        this.argbEvaluator = evaluator;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        View decorView = activity.getWindow().getDecorView();
        // Skips the frame when the decor view is not a ViewGroup or has no children, since there
        // is then no view to tint.
        if (decorView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) decorView;
            if (viewGroup.getChildCount() > 0) {
                // ArgbEvaluator blends from 0, which is fully transparent, to the resource color
                // by the animated fraction. Fraction 0 gives transparent, 1 gives the full
                // resource color, and values in between mix each channel.
                viewGroup.getChildAt(0).setBackgroundColor(((Integer) this.argbEvaluator.evaluate(
                        valueAnimator.getAnimatedFraction(), Integer.valueOf(0), Integer.valueOf(
                                NovelResources.getResColor(R.color.novel_color_a5000000)))).intValue());
            }
        }
    }
}
