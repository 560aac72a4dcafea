// Stand-in for RewardVideoAD of the Tencent GDT ad SDK (not served by Maven Central).
package com.qq.e.ads.rewardvideo;

/** A rewarded video ad; the stand-in's carry no network or price (-1). */
public class RewardVideoAD {
    public String getAdNetWorkName() {
        return null;
    }

    public String getECPMLevel() {
        return null;
    }

    public int getECPM() {
        return -1;
    }

    public int getRewardAdType() {
        return 0;
    }
}
