/*
 * Builds a detail map for a reward video ad, adding the network name, eCPM level, eCPM and a
 * reward-type label to the base model's map. Fields that are empty or negative on the ad are
 * skipped, and a null ad leaves the base map unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adinfo2;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.text.FieldNames;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.HashMap;

public class RewardVideoAdInfo extends AdDetailModel{

    private RewardVideoAD rewardVideoAd;

    public RewardVideoAdInfo(RewardVideoAD rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public HashMap getAll() {
        HashMap all = super.getAll();
        if (rewardVideoAd != null) {

            String adNetWorkName = rewardVideoAd.getAdNetWorkName();
            if (!TextUtils.isEmpty(adNetWorkName)) {
                all.put(FieldNames.keyOf("", ""),
                        adNetWorkName);
            }

            String ecpmLevel = rewardVideoAd.getECPMLevel();
            if (!TextUtils.isEmpty(ecpmLevel)) {
                all.put(FieldNames.keyOf("", ""),
                        ecpmLevel);
            }
            int ecpm = rewardVideoAd.getECPM();
            // Zero is kept; only negative eCPM values are left out.
            if (ecpm >= 0) {
                all.put(FieldNames.keyOf("", ""),
                        ecpm);
            }

            int rewardAdType = rewardVideoAd.getRewardAdType();
            String typeKey;
            // Types 0 and 1 get fixed labels. Any other type gets a shared prefix with the number
            // appended, so type 5 yields that prefix followed by "5".
            switch (rewardAdType) {
                case 0:
                    typeKey = FieldNames.keyOf("", "");
                    break;
                case 1:
                    typeKey = FieldNames.keyOf("", "");
                    break;
                default:
                    typeKey = FieldNames.keyOf("", "") + rewardAdType;
                    break;
            }
            // The chosen label is stored as the value under a fixed key, not used as a key itself.
            all.put(FieldNames.keyOf("", ""), typeKey);
        }
        return all;
    }

}
