/*
 * Single-method callback that hands one boolean result to its implementer.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adcallback;

public interface FlagListener {
    void onResult(boolean flag);
}
