/*
 * Callback that reports only a failure, as an int error code.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

public interface ErrorListener {

    void onError(int code);

}
