package com.bytedance.sdk.commonsdk.biz.proguard.listener4;

/**
 * Marker interface with no methods; implementers gain only the type.
 */
public interface ListenerTag {
}
