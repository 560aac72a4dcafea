package com.bytedance.sdk.commonsdk.biz.proguard.callback;

/**
 * Called when a wallet call (pre-pay, purchase) fails.
 */
public interface ErrorCallback {
    void run();
}
