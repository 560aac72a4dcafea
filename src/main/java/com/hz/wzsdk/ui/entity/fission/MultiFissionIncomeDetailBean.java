/*
 * Holds a count and a list of income rows, each with string identifiers and text, float amounts
 * and double rate and summary values, all plain fields with no logic. Nothing links total to the
 * list: total is whatever was set, for instance 57 while the list holds a page of 10, and it stays
 * 0 if never set. Getters hand back the stored references, so the list is shared with the caller
 * rather than copied.
 */
package com.hz.wzsdk.ui.entity.fission;

import java.io.Serializable;
import java.util.List;

public class MultiFissionIncomeDetailBean implements Serializable {

    /**
     * Reads 0 when unset, which a caller cannot tell apart from a real count of zero.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable{
        private String cid;
        private String inviteId;
        private String memberInfo;
        private String withdrawTime;
        /**
         * A float keeps about seven significant digits, so 12345.67 still prints to the cent but
         * 1234567.89 comes back as 1234567.875; the double fields below keep about fifteen.
         */
        private float withdrawAmount;
        private float actualDivideAmount;
        private double actualTate;
        private String divideMode;
        /**
         * Unlike the daily bean, this summary is numeric, so an unset value reads as 0.0 rather
         * than null.
         */
        private double totalIncomeSummary;
        private String source;
        private String appName;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getInviteId() {
            return inviteId;
        }

        public void setInviteId(String inviteId) {
            this.inviteId = inviteId;
        }

        public String getMemberInfo() {
            return memberInfo;
        }

        public void setMemberInfo(String memberInfo) {
            this.memberInfo = memberInfo;
        }

        public String getWithdrawTime() {
            return withdrawTime;
        }

        public void setWithdrawTime(String withdrawTime) {
            this.withdrawTime = withdrawTime;
        }

        public float getWithdrawAmount() {
            return withdrawAmount;
        }

        public void setWithdrawAmount(float withdrawAmount) {
            this.withdrawAmount = withdrawAmount;
        }

        public float getActualDivideAmount() {
            return actualDivideAmount;
        }

        public void setActualDivideAmount(float actualDivideAmount) {
            this.actualDivideAmount = actualDivideAmount;
        }

        public double getActualTate() {
            return actualTate;
        }

        public void setActualTate(double actualTate) {
            this.actualTate = actualTate;
        }

        public String getDivideMode() {
            return divideMode;
        }

        public void setDivideMode(String divideMode) {
            this.divideMode = divideMode;
        }

        public double getTotalIncomeSummary() {
            return totalIncomeSummary;
        }

        public void setTotalIncomeSummary(double totalIncomeSummary) {
            this.totalIncomeSummary = totalIncomeSummary;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }
    }
}
