package com.bytedance.sdk.commonsdk.biz.proguard.feed;

/**
 * Listener for the play state of a draw ad (NativeDrawAdContract.setAdStateListener); callers
 * use no member of it.
 */
public interface AdStateListener {
}
