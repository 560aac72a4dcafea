/*
 * Generic single-method callback that receives one result value of type T.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.busholder;

public interface Callback2<T> {
    void onResult(T result);

}
