/*
 * Single-method callback handed to the card toast's jump-area click listener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toast;

public interface JumpCallback {
    void onJump();
}
