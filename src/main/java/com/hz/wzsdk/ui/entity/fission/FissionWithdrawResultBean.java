/*
 * Holds the result of a withdrawal as shown to the user. fee and showAmount are display strings
 * passed through unchanged, while feeRate is a double; no method relates the three.
 */
package com.hz.wzsdk.ui.entity.fission;

import java.io.Serializable;

public class FissionWithdrawResultBean implements Serializable {

    private String fee;
    private double feeRate;
    private String showAmount;

    public String getFee() {
        return fee;
    }

    public double getFeeRate() {
        return feeRate;
    }

    public String getShowAmount() {
        return showAmount;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFeeRate(double feeRate) {
        this.feeRate = feeRate;
    }

    public void setShowAmount(String showAmount) {
        this.showAmount = showAmount;
    }
}
