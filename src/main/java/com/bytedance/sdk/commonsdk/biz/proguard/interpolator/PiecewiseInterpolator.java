/*
 * Maps an input fraction onto a curve given by evenly spaced samples. It interpolates linearly
 * between the two samples around the input and clamps input outside 0..1.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interpolator;

import android.view.animation.Interpolator;

abstract class PiecewiseInterpolator implements Interpolator {
    private final float[] values;
    private final float step;

    public PiecewiseInterpolator(float[] values) {
        this.values = values;
        // Gives the spacing between samples on the input axis, so at least two samples are needed;
        // five samples give 0.25.
        this.step = 1.0f / ((float) (this.values.length - 1));
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        float[] points = this.values;
        // Capping at length-2 keeps index+1 valid. With five samples, input 0.6 gives index 2 and
        // result v[2]+0.4*(v[3]-v[2]).
        int index = Math.min((int) (((float) (points.length - 1)) * input), points.length - 2);
        float segment = this.step;
        float[] samples = this.values;
        // Linear interpolation between the two neighbouring sample points
        return samples[index] + (((input - (((float) index) * segment)) / segment) * (samples[index + 1] - samples[index]));
    }
}
