package com.bytedance.sdk.commonsdk.biz.proguard.PGD4u8d6PGD4u32du8d6;

/**
 * The scrolling reader's measured list: how many rows were measured and the list's height, taken
 * after layout (before it both are 0), and the height the last tap was measured against.
 */
public class ListMetrics {
    public int a0BA9sāa0BA9sতā;
    public int height;
    public int lastMeasuredHeight;
}
