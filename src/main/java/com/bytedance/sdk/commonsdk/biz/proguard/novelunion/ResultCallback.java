/*
 * Callback interface that delivers a single string result to its caller.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelunion;

public interface ResultCallback {
    void onResult(String data);
}
