/*
 * Carries a list of withdrawal records plus summary totals, as a serializable holder with no
 * logic. The outer class keeps the records, a record count, a numeric total and two display
 * strings. Each WithdrawalRecordBean keeps one entry's amount, fee, status and app details. No
 * method derives totals or display strings from the entries, so they reflect only what was set.
 */
package com.hz.wzsdk.ui.entity.assets;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.io.Serializable;
import java.util.List;

/**
 * This class implements only Serializable, so getList is a plain getter and not a PagingBean
 * override. toString is inherited from Object.
 */
public class WithdrawalRecordListBean implements Serializable {

    private List<WithdrawalRecordBean> list;
    /**
     * total is a separate count and is never checked against list.size(). Until they are set,
     * total is 0 and list is null.
     */
    private long total;
    /**
     * totalWithdrawAmount is the float figure. showTotalWithdrawAmount and showAuditedAmountTotal
     * are strings, and no code converts between any of them.
     */
    private float totalWithdrawAmount;
    private String showTotalWithdrawAmount;
    private String showAuditedAmountTotal;

    public List<WithdrawalRecordBean> getList() {
        return list;
    }

    public long getTotal() {
        return total;
    }

    public float getTotalWithdrawAmount() {
        return totalWithdrawAmount;
    }

    public void setList(List<WithdrawalRecordBean> list) {
        this.list = list;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public String getShowTotalWithdrawAmount() {
        return showTotalWithdrawAmount;
    }

    public void setShowTotalWithdrawAmount(String showTotalWithdrawAmount) {
        this.showTotalWithdrawAmount = showTotalWithdrawAmount;
    }

    public String getShowAuditedAmountTotal() {
        return showAuditedAmountTotal;
    }

    public void setShowAuditedAmountTotal(String showAuditedAmountTotal) {
        this.showAuditedAmountTotal = showAuditedAmountTotal;
    }

    public void setTotalWithdrawAmount(float totalWithdrawAmount) {
        this.totalWithdrawAmount = totalWithdrawAmount;
    }


    /**
     * Static nested entry type. If AdAdapterBean is not Serializable, its fields are left out when
     * this entry is serialized.
     */
    public static class WithdrawalRecordBean extends AdAdapterBean implements Serializable {

        /**
         * amount and fee are floats, while actualAmount and showAmount are strings. Nothing here
         * computes actualAmount from amount and fee, so the caller must set all four consistently.
         */
        private float amount;
        private int appId;
        private float fee;
        private int status;
        private long createTime;
        private String actualAmount;
        private String appName;
        private String desc;
        private String iconPath;
        /**
         * This field is an int rather than a boolean, so any value can be stored. Which values
         * count as a failure is not decided in this class.
         */
        private int isWxAuthFail;
        private String showAmount;

        public String getActualAmount() {
            return actualAmount;
        }

        public float getAmount() {
            return amount;
        }

        public int getAppId() {
            return appId;
        }

        public String getAppName() {
            return appName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDesc() {
            return desc;
        }

        public float getFee() {
            return fee;
        }

        public String getIconPath() {
            return iconPath;
        }

        public int getIsWxAuthFail() {
            return isWxAuthFail;
        }

        public String getShowAmount() {
            return showAmount;
        }

        public int getStatus() {
            return status;
        }

        public void setActualAmount(String actualAmount) {
            this.actualAmount = actualAmount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setFee(float fee) {
            this.fee = fee;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public void setIsWxAuthFail(int isWxAuthFail) {
            this.isWxAuthFail = isWxAuthFail;
        }

        public void setShowAmount(String showAmount) {
            this.showAmount = showAmount;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }
}
