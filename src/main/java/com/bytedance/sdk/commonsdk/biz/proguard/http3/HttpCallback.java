/*
 * Callback that receives either a typed response on success or a failure message.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http3;

public interface HttpCallback<T> {
    void onSuccess(T response);
    void onFail(String msg);
}
