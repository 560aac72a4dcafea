package com.bytedance.sdk.commonsdk.biz.proguard.callback6;

/**
 * Empty marker interface.
 */
public interface ActionMarker {
}
