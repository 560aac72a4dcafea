/*
 * Holds a total and a list of groups, each carrying a date string, a string total and its own list
 * of withdrawal records, so data nests two levels: wrapper, group, record. Nothing here computes a
 * group's totalIncome from its records or checks the outer total against any list size; each value
 * is stored as set. Records extend AdAdapterBean while groups do not, and every level implements
 * Serializable without a serialVersionUID.
 */
package com.hz.wzsdk.ui.entity.fission;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.io.Serializable;
import java.util.List;

public class MultiFissionInviteWithdrawalListNewBean implements Serializable {

    /**
     * Reads 0 when unset and is independent of list.size(); a total of 25 alongside a list of 3
     * groups is stored as is.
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

    /**
     * Group order, and whether groupDate is unique, are whatever was set; two groups with the same
     * date are both kept.
     */
    public static class ListBean implements Serializable{

        private String groupDate;
        /**
         * Text that is not summed from recordList; checking it means parsing and adding the record
         * amounts, e.g. 1.5 + 2.25 = 3.75 against "3.75".
         */
        private String totalIncome;
        private List<RecordListBean> recordList;

        public String getGroupDate() {
            return groupDate;
        }

        public void setGroupDate(String groupDate) {
            this.groupDate = groupDate;
        }

        public String getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(String totalIncome) {
            this.totalIncome = totalIncome;
        }

        /**
         * Returns the stored list itself, null until set, so code iterating it needs a null check.
         */
        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<RecordListBean> recordList) {
            this.recordList = recordList;
        }

        /**
         * Unlike its group, each record is an AdAdapterBean; if that superclass is not
         * Serializable, its fields are skipped when serializing and it needs an accessible no-arg
         * constructor to read a record back.
         */
        public static class RecordListBean extends AdAdapterBean implements Serializable{

            private String orderId;
            /**
             * amount is a double while fee, actualAmount and showAmount are strings, so an unset
             * amount reads 0.0 but the others read null.
             */
            private double amount;
            private String fee;
            private String actualAmount;
            private String showAmount;
            private int withdrawType;
            private String withdrawId;
            private int status;
            private String statusName;
            private String desc;
            private int withdrawStyle;
            private String applyTime;
            /**
             * createTime is a long, while applyTime and payTime are strings; this class does not
             * fix whether createTime counts seconds or milliseconds.
             */
            private long createTime;
            private String iconPath;
            private String payTime;
            private String appName;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public String getFee() {
                return fee;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public String getActualAmount() {
                return actualAmount;
            }

            public void setActualAmount(String actualAmount) {
                this.actualAmount = actualAmount;
            }

            public String getShowAmount() {
                return showAmount;
            }

            public void setShowAmount(String showAmount) {
                this.showAmount = showAmount;
            }

            public int getWithdrawType() {
                return withdrawType;
            }

            public void setWithdrawType(int withdrawType) {
                this.withdrawType = withdrawType;
            }

            public String getWithdrawId() {
                return withdrawId;
            }

            public void setWithdrawId(String withdrawId) {
                this.withdrawId = withdrawId;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getWithdrawStyle() {
                return withdrawStyle;
            }

            public void setWithdrawStyle(int withdrawStyle) {
                this.withdrawStyle = withdrawStyle;
            }

            public String getApplyTime() {
                return applyTime;
            }

            public void setApplyTime(String applyTime) {
                this.applyTime = applyTime;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getIconPath() {
                return iconPath;
            }

            public void setIconPath(String iconPath) {
                this.iconPath = iconPath;
            }

            public String getPayTime() {
                return payTime;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }
        }
    }
}
