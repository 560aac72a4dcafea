/*
 * Ease-out curve computed as (t - 1)^5 + 1, which maps 0 to 0 and 1 to 1.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel;

import android.view.animation.Interpolator;

/**
 * Ease out interpolation.
 */
public final class EaseOutInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        // Shifting by one makes 0.5 give (-0.5)^5 + 1 = 0.96875.
        input = input - 1.0f;
        return input * input * input * input * input + 1.0f;
    }
}
