package com.bytedance.sdk.commonsdk.biz.proguard.adapter;

import retrofit2.CallAdapter;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Call adapter of the SDK's Retrofit services: calls become RxJava 2 Observables.
 */
public final class RxCallAdapterFactory {
    private RxCallAdapterFactory() {
    }

    public static CallAdapter.Factory create() {
        return RxJava2CallAdapterFactory.create();
    }
}
