/*
 * Preconfigures a ValueAnimator to run a float from 1 up to an end scale with quartic ease-out;
 * the no-arg form uses 1.5, 1500 ms and a 200 ms start delay.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.animator;

import android.animation.ValueAnimator;

import com.bytedance.sdk.commonsdk.biz.proguard.interpolator.EaseInterpolator;
import com.hz.lib.xui.widget.button.shinebutton.interpolator.Ease;

public class ShineValueAnimator extends ValueAnimator {
    private static final float DEFAULT_END_SCALE = 1.5f;
    private static final long DEFAULT_DURATION = 1500;


    public ShineValueAnimator() {
        setFloatValues(1f, DEFAULT_END_SCALE);
        setDuration(DEFAULT_DURATION);
        setStartDelay(200);
        setInterpolator(new EaseInterpolator(Ease.QUART_OUT));
    }

    /**
     * The start value stays fixed at 1f; only the end scale, duration and delay vary.
     */
    public ShineValueAnimator(long duration, float endScale, long startDelay) {
        setFloatValues(1f, endScale);
        setDuration(duration);
        setStartDelay(startDelay);
        setInterpolator(new EaseInterpolator(Ease.QUART_OUT));
    }
}
