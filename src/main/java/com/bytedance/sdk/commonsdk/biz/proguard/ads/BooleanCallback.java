/*
 * Single-method callback that delivers one boolean result.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

public interface BooleanCallback {
    void onResult(boolean flag);
}
