/*
 * Callback for a change to one offset or to an offset range.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookTail;

public interface TailOffsetListener {
    void onOffsetChanged(int offset);
    void onOffsetRangeChanged(int start, int end);
}
