/*
 * Single-method interface that computes a value from frame information, so it can be written as a
 * lambda.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.value;

public interface ValueProvider<T> {
    T computeValue(FrameInfo<T> frameInfo);
}
