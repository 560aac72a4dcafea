package com.bytedance.sdk.commonsdk.biz.proguard.location;

/**
 * The source of locations LocationState records; its users read no member of it.
 */
public interface LocationProvider {
}
