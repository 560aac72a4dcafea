package com.bytedance.sdk.commonsdk.biz.proguard.noveltab;

/**
 * Declares no methods, so implementing it adds no behavior.
 */
public interface TabCallback {
}
