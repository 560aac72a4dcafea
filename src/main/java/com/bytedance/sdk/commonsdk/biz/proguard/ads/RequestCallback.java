package com.bytedance.sdk.commonsdk.biz.proguard.ads;

/** The answer of a novel JSON request: the parsed response, or the error (an exception) on failure. */
public interface RequestCallback<T> {
    void onResult(T result);
}
