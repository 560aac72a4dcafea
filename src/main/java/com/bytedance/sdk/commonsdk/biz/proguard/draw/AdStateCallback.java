package com.bytedance.sdk.commonsdk.biz.proguard.draw;

/**
 * Told when the state of a shown ad changes (a click or focus change).
 */
public interface AdStateCallback {

    void reportEvent();
}
