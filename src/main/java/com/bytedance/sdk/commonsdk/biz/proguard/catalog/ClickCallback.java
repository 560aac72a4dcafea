package com.bytedance.sdk.commonsdk.biz.proguard.catalog;

/**
 * Has no members, so implementing it adds no methods.
 */
public interface ClickCallback {

}
