/*
 * Ease-out interpolator for animations that starts fast and flattens toward the end.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.drag;

import android.view.animation.Interpolator;

/** Quintic ease-out curve: (t - 1)^5 + 1. */
public final class QuinticInterpolator implements Interpolator {

    @Override // android.animation.TimeInterpolator
    public float getInterpolation(float t) {
        float t2 = t - 1.0f;
        // Example: t=0.5 gives t2=-0.5, whose fifth power is -0.03125, so the result is 0.96875;
        // t=0 maps to 0 and t=1 to 1.
        return (t2 * t2 * t2 * t2 * t2) + 1.0f;
    }
}
