/*
 * Holds one page of amount-detail records together with summary figures, as a serializable data
 * holder with no logic of its own. The outer class exposes its entries through getList, which
 * meets the PagingBean contract with AmountDetailBean as the element type, so generic paging code
 * can read it. Each entry carries both raw numbers and separate display strings. Nothing here
 * derives one from the other, so whoever fills the object must keep them consistent.
 */
package com.hz.wzsdk.ui.entity.assets;

import com.hz.wzsdk.core.entity.AdAdapterBean;
import com.hz.wzsdk.core.entity.assets.PagingBean;

import java.io.Serializable;
import java.util.List;

/**
 * Until a setter runs, list stays null and total and totalIncomeAmount stay 0. No serialVersionUID
 * is declared, so Java computes one from the class shape, and adding or removing a field changes
 * it.
 */
public class AmountDetailListBean implements Serializable, PagingBean<AmountDetailListBean.AmountDetailBean> {

    /**
     * The income and expense amounts are strings, while totalIncomeAmount is a float. The class
     * does no parsing or rounding between them.
     */
    private String expendAmount;
    private String incomeAmount;
    private List<AmountDetailBean> list;
    private long total;
    private float totalIncomeAmount;

    public String getExpendAmount() {
        return expendAmount;
    }

    public String getIncomeAmount() {
        return incomeAmount;
    }

    @Override
    public List<AmountDetailBean> getList() {
        return list;
    }

    public long getTotal() {
        return total;
    }

    public float getTotalIncomeAmount() {
        return totalIncomeAmount;
    }

    public void setExpendAmount(String expendAmount) {
        this.expendAmount = expendAmount;
    }

    public void setIncomeAmount(String incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public void setList(List<AmountDetailBean> list) {
        this.list = list;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setTotalIncomeAmount(float totalIncomeAmount) {
        this.totalIncomeAmount = totalIncomeAmount;
    }

    /**
     * Only total, totalIncomeAmount and list are printed, and expendAmount and incomeAmount are
     * left out. Each element is printed with the toString that AmountDetailBean inherits, since it
     * declares none.
     */
    @Override
    public String toString() {
        return "AmountDetailListBean{" +
                "total=" + total +
                ", totalIncomeAmount=" + totalIncomeAmount +
                ", list=" + list +
                '}';
    }

    /**
     * This class is static, so an entry holds no reference to an outer list and can be built on
     * its own. If AdAdapterBean is not Serializable, its fields are skipped when an entry is
     * serialized.
     */
    public static class AmountDetailBean extends AdAdapterBean implements Serializable {

        /**
         * Each raw number is set independently of its display string. For example, setGold(50)
         * leaves showGold as it was, so both setters must be called.
         */
        private float amount;
        private long createTime;
        private String desc;
        private int fundType;
        private String appName;
        private String title;
        private String showAmount;
        private int gold;
        private String showGold;
        private String iconPath;
        private int currencyType;

        public float getAmount() {
            return amount;
        }

        public String getAppName() {
            return appName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getCurrencyType() {
            return currencyType;
        }

        public String getDesc() {
            return desc;
        }

        public int getFundType() {
            return fundType;
        }

        public int getGold() {
            return gold;
        }

        public String getIconPath() {
            return iconPath;
        }

        public String getShowAmount() {
            return showAmount;
        }

        public String getShowGold() {
            return showGold;
        }

        public String getTitle() {
            return title;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCurrencyType(int currencyType) {
            this.currencyType = currencyType;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setFundType(int fundType) {
            this.fundType = fundType;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public void setShowAmount(String showAmount) {
            this.showAmount = showAmount;
        }

        public void setShowGold(String showGold) {
            this.showGold = showGold;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
