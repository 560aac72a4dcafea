/*
 * Declares a single no-argument callback used to signal a change.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listener3;

public interface ChangeListener {
    void onChanged();
}
