package com.hz.wzsdk.core.entity.bouns;

import java.io.Serializable;

/**
 * The bonus of a finished task step: the signature to claim it with.
 */
public class BonusInfoBean implements Serializable {
    private String rewardSign;

    public String getRewardSign() {
        return rewardSign;
    }

    public void setRewardSign(String rewardSign) {
        this.rewardSign = rewardSign;
    }
}
