package com.bytedance.sdk.commonsdk.biz.proguard.statistic;

/**
 * Outcome of starting the statistics base (device SDK and user activation).
 */
public interface InitCallback {
    void onSuccess();

    void onFail(String msg);
}
