package com.bytedance.sdk.commonsdk.biz.proguard.ads;

/**
 * Receives the result of a task (an ad request, a decoded answer).
 */
public interface TaskResultCallback {
    void onResult(Object data);
}
