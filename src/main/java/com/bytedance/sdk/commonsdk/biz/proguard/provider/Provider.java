package com.bytedance.sdk.commonsdk.biz.proguard.provider;

/**
 * Supplies a value on demand.
 */
public interface Provider<T> {
    T get();
}
