// Stand-in for WMRewardInfo of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk.reward;

/** Whether a rewarded video earned its reward. */
public class WMRewardInfo {
    private final boolean reward;

    public WMRewardInfo(boolean reward) {
        this.reward = reward;
    }

    public boolean isReward() {
        return reward;
    }
}
