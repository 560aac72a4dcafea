package com.bytedance.sdk.commonsdk.biz.proguard.adbase;

/** The common type of the reader's ad listeners (express and reward); it declares no methods. */
public interface BaseAdListener {
}
