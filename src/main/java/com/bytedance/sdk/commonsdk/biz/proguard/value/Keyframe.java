/*
 * Holds one keyframe of a Composition: its start and end values, frame range, optional
 * interpolator and path control points. Its position along the whole composition, from 0 to 1, is
 * derived lazily from frames and cached in public fields, with Float.MIN_VALUE marking a value not
 * yet computed. getEndProgress builds on getLinearProgress. A keyframe built from a single value
 * has no composition, so it always spans 0 to 1 and has no interpolator.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.value;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.bytedance.sdk.commonsdk.biz.proguard.composition.Composition;

public class Keyframe<T> {
    public final Composition keyframes;
    public final T startValue;
    public final T endValue;
    public final Interpolator interpolator;

    public final float startFrame;
    public Float endFrame;

    // Cached progress values; Float.MIN_VALUE means not computed yet.
    public float linearProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public PointF pathCp1 = null;
    public PointF pathCp2 = null;

    public Keyframe(Composition keyframes, T startValue, T endValue,
                    Interpolator interpolator, float startFrame, Float endFrame) {
        this.keyframes = keyframes;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(T value) {
        this.keyframes = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        // Float.MIN_VALUE is the smallest positive float, not the most negative one, so this start
        // is just above zero.
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }


    /**
     * A null interpolator marks a hold; single-value keyframes are always holds.
     */
    public boolean isHold() {
        return interpolator == null;
    }

    /**
     * Where this keyframe ends along the animation from 0 to 1.
     */
    public float getEndProgress() {
        if (keyframes == null) {
            return 1f;
        }

        if (endProgress == Float.MIN_VALUE) {
            // Without an endFrame, the keyframe runs to the end of the composition.
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // For a composition starting at frame 0 and lasting 100 frames, a keyframe from 20
                // to 50 starts at 0.2 and ends at 0.2 + 30/100 = 0.5. A zero duration gives
                // Infinity or NaN, not an exception.
                float linearEndProgress = getLinearProgress() + ((endFrame - startFrame)
                        / keyframes.getDurationFrames());
                endProgress = linearEndProgress;
            }
        }

        return endProgress;
    }

    public float getLinearProgress() {
        if (keyframes == null) {
            return 0f;
        }

        if (linearProgress == Float.MIN_VALUE) {
            // Measured from the composition's own startFrame. If it starts at 10 and lasts 100
            // frames, a keyframe at frame 30 gets 0.2.
            linearProgress = (startFrame - keyframes.startFrame)
                    / keyframes.getDurationFrames();
        }

        return linearProgress;
    }

    @Override
    public String toString() {
        return "Keyframe{" + "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
