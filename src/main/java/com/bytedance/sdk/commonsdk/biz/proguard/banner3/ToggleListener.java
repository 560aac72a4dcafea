/*
 * Callback that receives a single on/off boolean through onToggle.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner3;

public interface ToggleListener {
    void onToggle(boolean enabled);
}
