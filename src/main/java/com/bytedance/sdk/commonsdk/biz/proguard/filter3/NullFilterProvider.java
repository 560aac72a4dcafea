/*
 * Value evaluator whose result is null for any frame state, so it supplies no filter value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.filter3;

import com.bytedance.sdk.commonsdk.biz.proguard.keyframe.FrameState;
import com.bytedance.sdk.commonsdk.biz.proguard.keyframe.ValueEvaluator;

public final class NullFilterProvider implements ValueEvaluator {
    @Override
    public Object evaluate(FrameState frameState) {
        return null;
    }
}
