package com.bytedance.sdk.commonsdk.biz.proguard.callback;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;

/**
 * The answer of a novel ad request: onSuccess with the loaded ad, or onFail. As a request's
 * callback, a failed request reaches onFail.
 */
public interface LoadCallback<T> extends ResultCallback<T> {

    @Override
    default void onFailure() {
        onFail();
    }
}
