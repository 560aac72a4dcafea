/*
 * Wraps a list of rows in which every field is a string, amounts and time included, so no value is
 * parsed, checked or defaulted here and an unset one reads as null. It has no total field, so a
 * caller learns the row count only from the list's size. Rows extend AdAdapterBean and, like the
 * wrapper, implement Serializable with no serialVersionUID.
 */
package com.hz.wzsdk.ui.entity.fission;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.io.Serializable;
import java.util.List;

public class MultiFissionIncomeDetailNewBean implements Serializable {

    private List<ListBean> list;

    /**
     * Returns the held list itself, not a copy; null until set.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean extends AdAdapterBean implements Serializable{
        private String inviteId;
        private String memberId;
        /**
         * Amounts are text and must be parsed before arithmetic, e.g. new
         * BigDecimal("3.50").subtract(new BigDecimal("0.50")) gives 3.00; a null or non-numeric
         * string throws at that point.
         */
        private String withdrawAmount;
        private String totalIncomeSummary;
        private String rewardDesc;
        private String withdrawTime;
        private String actualDivideAmount;

        public String getInviteId() {
            return inviteId;
        }

        public void setInviteId(String inviteId) {
            this.inviteId = inviteId;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getWithdrawAmount() {
            return withdrawAmount;
        }

        public void setWithdrawAmount(String withdrawAmount) {
            this.withdrawAmount = withdrawAmount;
        }

        public String getTotalIncomeSummary() {
            return totalIncomeSummary;
        }

        public void setTotalIncomeSummary(String totalIncomeSummary) {
            this.totalIncomeSummary = totalIncomeSummary;
        }

        public String getRewardDesc() {
            return rewardDesc;
        }

        public void setRewardDesc(String rewardDesc) {
            this.rewardDesc = rewardDesc;
        }

        public String getWithdrawTime() {
            return withdrawTime;
        }

        public void setWithdrawTime(String withdrawTime) {
            this.withdrawTime = withdrawTime;
        }

        public String getActualDivideAmount() {
            return actualDivideAmount;
        }

        public void setActualDivideAmount(String actualDivideAmount) {
            this.actualDivideAmount = actualDivideAmount;
        }
    }
}
