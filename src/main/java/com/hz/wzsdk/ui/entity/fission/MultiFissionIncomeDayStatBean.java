/*
 * Wraps a list of per-day rows whose six fields are all strings, with getters and setters and no
 * logic, so each value comes back exactly as it was set, null included. Both classes implement
 * Serializable without a serialVersionUID, so adding, removing or retyping a field changes the
 * computed ID and older serialized copies no longer read back.
 */
package com.hz.wzsdk.ui.entity.fission;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.io.Serializable;
import java.util.List;

public class MultiFissionIncomeDayStatBean implements Serializable {

    /**
     * 创建日期
     * "createDate"
     * 直推裂变金额
     * "directDivideAmt"
     * 邀新奖励金额
     * "inviteNewAmt"
     * 区域裂变金额
     * "rangeDivideAmt"
     * 当日总分成金额
     * "totalIncome"
     * 累计总收益
     * "totalIncomeSummary"
     */

    private List<ListBean> list;

    /**
     * Returns the held list itself, not a copy, so a caller that adds or removes rows changes this
     * bean; it is null until setList runs.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Each row is also an AdAdapterBean; if that superclass is not itself Serializable, its fields
     * are not written and it needs an accessible no-arg constructor to read a row back.
     */
    public static class ListBean extends AdAdapterBean implements Serializable {
        private String createDate;
        private String directDivideAmt;
        private String inviteNewAmt;
        private String rangeDivideAmt;
        private String totalIncome;
        private String totalIncomeSummary;

        public String getCreateDate() {
            return createDate;
        }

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

        public String getTotalIncomeSummary() {
            return totalIncomeSummary;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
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

        public void setTotalIncomeSummary(String totalIncomeSummary) {
            this.totalIncomeSummary = totalIncomeSummary;
        }
    }
}
