package com.bytedance.sdk.commonsdk.biz.proguard.reward;

/**
 * Type with no members that RewardSubmitRequest parses the reply into; results are cast to it in
 * reward callbacks.
 */
public class AdResult {
}
