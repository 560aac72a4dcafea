package com.bytedance.sdk.commonsdk.biz.proguard.callback;

/** The common type of the novel's ad callbacks; it declares no methods. */
public interface BaseAdCallback {
}
