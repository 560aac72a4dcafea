package com.bytedance.sdk.commonsdk.biz.proguard.network5;

/**
 * Receives the risk server's answer to a report.
 */
public interface LoadCallback {

    void onSuccess(String response);
}
