package com.bytedance.sdk.commonsdk.biz.proguard.reward;

/**
 * Abstract type with no members; results are cast to it in reward callbacks.
 */
public abstract class AdResult {
}
