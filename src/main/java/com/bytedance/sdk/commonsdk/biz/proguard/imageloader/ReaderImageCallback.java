package com.bytedance.sdk.commonsdk.biz.proguard.imageloader;

/** Told when an image load for the reader ends: with its bitmap's key, or failed. */
public interface ReaderImageCallback {
    void onLoaded(String key);

    void onFailed(String key);
}
