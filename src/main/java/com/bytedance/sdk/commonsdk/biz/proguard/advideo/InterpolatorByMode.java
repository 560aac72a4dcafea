/*
 * Maps animation progress through an int mode. Modes 1 and 2 share the same piecewise curve, and
 * any other mode returns the input unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.advideo;

import android.view.animation.Interpolator;

public class InterpolatorByMode implements Interpolator {
    public int mode;

    public InterpolatorByMode(int i) {
        this.mode = i;
    }

    @Override // android.animation.TimeInterpolator
    public float getInterpolation(float f) {
        int i = this.mode;
        if (i == 1) {
            // Below 0.3 the output is f×0.33 (0.3 gives about 0.099). It holds at 0.1 until 0.5,
            // then f×0.5−0.15 reaches 0.2 at 0.7. From there f×6−4 climbs to 0.8 just below 0.8,
            // and from 0.8 onward the output is 1.
            return ((double) f) < 0.3d ? f * 0.33f : ((double) f) < 0.5d ? 0.1f : ((double) f) < 0.7d ? (f * 0.5f) - 0.15f : ((double) f) < 0.8d ? (f * 6.0f) - 4.0f : 1.0f;
        } else if (i != 2) {
            return f;
        } else {
            return ((double) f) < 0.3d ? f * 0.33f : ((double) f) < 0.5d ? 0.1f : ((double) f) < 0.7d ? (f * 0.5f) - 0.15f : ((double) f) < 0.8d ? (f * 6.0f) - 4.0f : 1.0f;
        }
    }
}
