/*
 * Per-key record that DurationDispatcher creates and marks finished; it holds no fields.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.scheme;

public class DurationSlot {
    public DurationSlot(DurationDispatcher durationDispatcher, String key, String options, boolean b) {
    }

    public void setFinished(boolean b) {
    }
}
