package com.bytedance.sdk.commonsdk.biz.proguard.tabs;

import android.view.animation.Interpolator;

/**
 * A damped elastic curve from 0 to 1: f(t) = 1 - e^(-decay*t) * (amplitude*cos(frequency*pi*t)
 * + 1 - amplitude), so it overshoots and settles; after settleStart it is blended linearly into 1
 * so the animation ends exactly at its target.
 */
public class ElasticInterpolator implements Interpolator {

    public final double amplitude;
    public final double frequency;
    public final double settleStart;
    public final double decay;

    public ElasticInterpolator(double amplitude, double frequency, double settleStart, double decay) {
        this.amplitude = amplitude;
        this.frequency = frequency;
        this.settleStart = settleStart;
        this.decay = decay;
    }

    private double curve(double t) {
        return 1.0 - Math.exp(-decay * t) * (amplitude * Math.cos(frequency * Math.PI * t) + 1.0 - amplitude);
    }

    @Override
    public float getInterpolation(float input) {
        double t = Math.max(0.0, Math.min(1.0, input));
        double value = curve(t);
        if (t > settleStart && settleStart < 1.0) {
            double blend = (t - settleStart) / (1.0 - settleStart);
            value = value * (1.0 - blend) + blend;
        }
        return (float) value;
    }
}
