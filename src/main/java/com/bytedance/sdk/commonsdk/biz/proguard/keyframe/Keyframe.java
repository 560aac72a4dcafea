/*
 * Describes one animation segment that runs from a start value to an end value over a frame range,
 * and turns that range into fractions of a composition's duration. getStartProgress and
 * getEndProgress compute their results lazily and cache them in two public fields, with
 * Float.MIN_VALUE marking a value not yet computed. getEndProgress builds on getStartProgress. A
 * keyframe with no interpolator counts as static, which is what the single-value constructor
 * produces.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.bytedance.sdk.commonsdk.biz.proguard.composition.Composition;

public class Keyframe<T> {
    public final Composition composition;
    public final T startValue;
    public T endValue;
    public final Interpolator interpolator;
    public final float startFrame;
    public Float endFrame;

    public PointF controlPoint1 = null;
    public PointF controlPoint2 = null;

    public int startIntValue = 784923401;
    public int endIntValue = 784923401;
    public float startFloatValue = -3987645.8f;
    public float endFloatValue = -3987645.8f;
    /**
     * Float.MIN_VALUE means not yet computed, so a computed progress exactly equal to it would be
     * recomputed on each call.
     */
    public float cachedStartProgress = Float.MIN_VALUE;
    public float cachedEndProgress = Float.MIN_VALUE;

    public Keyframe(Composition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public float getStartProgress() {
        // With no composition there is no duration to divide by, so the segment covers progress 0
        // to 1.
        if (composition == null) {
            return 0f;
        }
        if (cachedStartProgress == Float.MIN_VALUE) {
            // With composition.startFrame 10, a duration of 100 frames and startFrame 35, this
            // gives 0.25.
            float startProgress = (startFrame - composition.startFrame) / composition.getDurationFrames();
            cachedStartProgress = startProgress;
        }
        return cachedStartProgress;
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (cachedEndProgress == Float.MIN_VALUE) {
            // A null endFrame means the segment reaches full progress, 1.
            if (endFrame == null) {
                cachedEndProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                // For example, a start progress of 0.25 and frames 35 to 60 over 100 frames adds
                // 0.25, which gives 0.5.
                float durationProgress = (endFrame - startFrame) / composition.getDurationFrames();
                cachedEndProgress = startProgress + durationProgress;
            }
        }
        return cachedEndProgress;
    }

    /**
     * Builds a constant keyframe with the same start and end value and no composition or
     * interpolator, so it reports static and covers progress 0 to 1.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public boolean isStatic() {
        return interpolator == null;
    }

    @Override
    public String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }
}
