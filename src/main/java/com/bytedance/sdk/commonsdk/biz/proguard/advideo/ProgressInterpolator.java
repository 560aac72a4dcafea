/*
 * Rises linearly at 3.3 times the input until 0.3, where it reaches about 0.99, then stays at 1.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.advideo;

import android.view.animation.Interpolator;

public class ProgressInterpolator implements Interpolator {
    public ProgressInterpolator() {
    }

    @Override // android.animation.TimeInterpolator
    public float getInterpolation(float f) {
        if (((double) f) < 0.3d) {
            return f * 3.3f;
        }
        return 1.0f;
    }
}
