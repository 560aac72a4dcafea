/*
 * Keyframe animation over ShapeData in both its value types, which evaluates by creating a
 * PathKeyframeEvaluator seeded with the startValue field it inherits from BaseAnimation.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.animation7;

import com.bytedance.sdk.commonsdk.biz.proguard.shape.ShapeData;
import com.bytedance.sdk.commonsdk.biz.proguard.animation5.PathKeyframeEvaluator;
import com.bytedance.sdk.commonsdk.biz.proguard.keyframe.Keyframe;

import java.util.List;

public class PathAnimation extends BaseAnimation<ShapeData, ShapeData> {
  public PathAnimation(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes);
  }

  /**
   * Each call builds a new evaluator from the current startValue, so later changes to startValue
   * only affect evaluators created afterwards.
   */
  @Override public PathKeyframeEvaluator createTask() {
    return new PathKeyframeEvaluator(startValue);
  }
}
