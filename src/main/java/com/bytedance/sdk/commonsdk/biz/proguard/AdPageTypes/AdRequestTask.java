/*
 * Request task built from a key, reward ad data and an AdInfo2 object; it declares no fields.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes;

import reader.chapter.model.RewardAdData;
import app.ad.model.AdInfo2;

public class AdRequestTask {
    public AdRequestTask(String key, RewardAdData rewardData, AdInfo2 adInfo2) {
    }
}
