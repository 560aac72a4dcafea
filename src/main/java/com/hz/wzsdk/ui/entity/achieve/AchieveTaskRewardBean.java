/*
 * Serializable result of claiming an achievement reward: the claimed amount as a string and an
 * integer claim status, exposed through plain getters and setters.
 */
package com.hz.wzsdk.ui.entity.achieve;

import java.io.Serializable;

public class AchieveTaskRewardBean implements Serializable {

    private String receiveReward;//领奖金额
    private int receiveSataus;//领取状态

    public String getReceiveReward() {
        return receiveReward;
    }

    public int getReceiveSataus() {
        return receiveSataus;
    }

    public void setReceiveReward(String receiveReward) {
        this.receiveReward = receiveReward;
    }

    public void setReceiveSataus(int receiveSataus) {
        this.receiveSataus = receiveSataus;
    }
}
