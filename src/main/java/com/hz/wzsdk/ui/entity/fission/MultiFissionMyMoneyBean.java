/*
 * Holds five string amounts and one int count as plain fields with getters and setters and no
 * logic; it implements Serializable without a serialVersionUID, so field changes break reading
 * older serialized copies.
 */
package com.hz.wzsdk.ui.entity.fission;

import java.io.Serializable;

public class MultiFissionMyMoneyBean implements Serializable {

    private String todayAmount;
    private String yesterdayAmount;
    /**
     * Not derived from todayAmount or yesterdayAmount; all are independent strings that read null
     * until set.
     */
    private String totalAmount;
    private String availableWithdrawal;
    private String showAuditedAmount;
    /**
     * The only numeric field; it reads 0 when unset, so zero invites and a missing value look
     * alike.
     */
    private int inviteNum;

    public String getTodayAmount() {
        return todayAmount;
    }

    public void setTodayAmount(String todayAmount) {
        this.todayAmount = todayAmount;
    }

    public String getYesterdayAmount() {
        return yesterdayAmount;
    }

    public void setYesterdayAmount(String yesterdayAmount) {
        this.yesterdayAmount = yesterdayAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getAvailableWithdrawal() {
        return availableWithdrawal;
    }

    public void setAvailableWithdrawal(String availableWithdrawal) {
        this.availableWithdrawal = availableWithdrawal;
    }

    public String getShowAuditedAmount() {
        return showAuditedAmount;
    }

    public void setShowAuditedAmount(String showAuditedAmount) {
        this.showAuditedAmount = showAuditedAmount;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }
}
