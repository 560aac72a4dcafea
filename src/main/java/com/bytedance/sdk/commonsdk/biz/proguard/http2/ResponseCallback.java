/*
 * Receives the processed response body. Exceptions it throws propagate to the sender.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http2;

public interface ResponseCallback {
    void onSuccess(String success) throws Throwable;
}
