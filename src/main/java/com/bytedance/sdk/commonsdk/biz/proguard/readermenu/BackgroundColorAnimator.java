/*
 * Updates the menu view's background on each animation frame, blending from fully transparent
 * toward a color resource as the animation advances.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import com.baidu.searchbox.reader.view.BMenuView;
import com.example.novelaarmerge.R;

public class BackgroundColorAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final BMenuView view;

    public BackgroundColorAnimator(BMenuView menuView) {
        this.view = menuView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int targetAlpha = view.getResources().getColor(R.color.a6000000);
        ArgbEvaluator evaluator = new ArgbEvaluator();
        float progress = animation.getAnimatedFraction();
        int initialColor = 0;
        // ArgbEvaluator blends each ARGB channel by the animated fraction: at 0 the result is 0
        // (fully transparent), at 1 it is the resource color, and at 0.5 every channel lies midway
        // between the two.
        int alpha = (Integer) evaluator.evaluate(progress, initialColor, targetAlpha);
        view.setBackgroundColor(alpha);
    }
}
