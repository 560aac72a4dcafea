/*
 * Value evaluator that returns one fixed ColorFilter for every frame, whatever frame state is
 * passed in.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.filter3;

import android.graphics.ColorFilter;

import com.bytedance.sdk.commonsdk.biz.proguard.keyframe.FrameState;
import com.bytedance.sdk.commonsdk.biz.proguard.keyframe.ValueEvaluator;

public final class ColorFilterProvider implements ValueEvaluator {

    public final ColorFilter colorFilter;

    public ColorFilterProvider(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
    }

    @Override
    public Object evaluate(FrameState frameState) {
        // Hands back the same reference given at construction on each call.
        return this.colorFilter;
    }
}
