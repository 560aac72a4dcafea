/*
 * Generic callback that takes a result of type T through onResult and has a separate onComplete
 * with no arguments.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.query;

public interface ResultCallback<T> {
    void onResult(T result);

    void onComplete();
}
