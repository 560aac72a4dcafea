package com.bytedance.sdk.commonsdk.biz.proguard.admanager;

/**
 * Holder of the reader's free-reading state, made once by AppInfo2.getFreeState. No code reads
 * anything from it yet, so it holds no state.
 */
public class FreeStateHolder {
    public FreeStateHolder() {
    }
}
