package com.bytedance.sdk.commonsdk.biz.proguard.listener;

/**
 * The common type of the web bridge's event listeners (marker3.ReadyListener and its kind).
 */
public interface Listener {
}
