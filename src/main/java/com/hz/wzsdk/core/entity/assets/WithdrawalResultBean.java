/*
 * Holds one withdrawal result: a float amount and int gold, a fee string beside a double feeRate,
 * int codes for reward type and check need, and preformatted showAmount and showGold strings. All
 * members are plain accessors with nothing derived.
 */
package com.hz.wzsdk.core.entity.assets;

import java.io.Serializable;

public class WithdrawalResultBean implements Serializable {
    private float amount;
    /**
     * A String, while feeRate is a double; the class converts between neither.
     */
    private String fee;
    private int gold;
    private int rewardType;
    private double feeRate;
    private int isNeedCheck;
    /**
     * Display texts are set independently of amount and gold and are never recomputed from them.
     */
    private String showAmount;
    private String showGold;

    public float getAmount() {
        return amount;
    }

    public String getFee() {
        return fee;
    }

    public double getFeeRate() {
        return feeRate;
    }

    public int getGold() {
        return gold;
    }

    public int getIsNeedCheck() {
        return isNeedCheck;
    }

    public int getRewardType() {
        return rewardType;
    }

    public String getShowAmount() {
        return showAmount;
    }

    public String getShowGold() {
        return showGold;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFeeRate(double feeRate) {
        this.feeRate = feeRate;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setIsNeedCheck(int isNeedCheck) {
        this.isNeedCheck = isNeedCheck;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setShowAmount(String showAmount) {
        this.showAmount = showAmount;
    }

    public void setShowGold(String showGold) {
        this.showGold = showGold;
    }
}
