/*
 * Evaluates shape keyframes by returning the start value cast to ShapeData and ignoring the
 * fraction, so the result does not change across a keyframe's span.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.animation5;

import com.bytedance.sdk.commonsdk.biz.proguard.keyframe.Keyframe;
import com.bytedance.sdk.commonsdk.biz.proguard.shape.ShapeData;

import java.util.List;

public class PathKeyframeEvaluator extends TimeSource {
    public PathKeyframeEvaluator(List list) {
        super(list);
    }

    @Override
    public Object evaluate(Keyframe keyframe, float f) {
        return (ShapeData) keyframe.startValue;
    }
}
