/*
 * Holds a member's income summary as four amounts: invite-new, direct share, total and range team.
 * All are strings passed through as received, so any arithmetic needs parsing first. A missing
 * amount reads as null, not zero.
 */
package com.hz.wzsdk.ui.entity.fission;

import java.io.Serializable;

public class MultiFissionIncomeBean implements Serializable {

    private String inviteNewAmt;
    private String directDivideAmt;
    private String totalIncome; //总收益
    private String rangeDivideAmt; //区域团队收益

    public String getDirectDivideAmt() {
        return directDivideAmt;
    }

    public String getInviteNewAmt() {
        return inviteNewAmt;
    }

    public String getRangeDivideAmt() {
        return rangeDivideAmt;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setDirectDivideAmt(String directDivideAmt) {
        this.directDivideAmt = directDivideAmt;
    }

    public void setInviteNewAmt(String inviteNewAmt) {
        this.inviteNewAmt = inviteNewAmt;
    }

    public void setRangeDivideAmt(String rangeDivideAmt) {
        this.rangeDivideAmt = rangeDivideAmt;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }
}
