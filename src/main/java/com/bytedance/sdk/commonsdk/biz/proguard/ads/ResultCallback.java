/*
 * Generic single-method callback that delivers one result of type T.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

public interface ResultCallback<T> {
    void onResult(T data);
}
