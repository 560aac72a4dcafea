package com.bytedance.sdk.commonsdk.biz.proguard.callback5;

/**
 * Two-outcome callback: onFail receives a message string and onSuccess receives a data string.
 */
public interface ResultCallback {
    void onFail(String msg);

    void onSuccess(String data);
}
