package com.bytedance.sdk.commonsdk.biz.proguard.proto;

/** The common type of the parsed ad listings (such as ProductList); it declares no methods. */
public interface BaseAdCallback {
}
