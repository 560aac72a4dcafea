package com.bytedance.sdk.commonsdk.biz.proguard.G4E3u53eG4E3ud1du53e;

/**
 * 直接回调
 */
public interface DirectSnapshot {
}
