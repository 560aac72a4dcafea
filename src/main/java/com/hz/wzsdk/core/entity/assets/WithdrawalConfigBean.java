/*
 * Holds withdrawal settings: a rule text, WeChat name, id card, mobile, binding and auth codes,
 * fee and commission doubles, a scheme id, and a list of nested WithdrawalModeBean options. Each
 * option carries an amount, texts, a selection flag, target app details, func fields and a boxed
 * appNodeType. Neither class derives or checks anything, and every member is a plain getter or
 * setter.
 */
package com.hz.wzsdk.core.entity.assets;

import java.io.Serializable;
import java.util.List;

public class WithdrawalConfigBean implements Serializable {

    private String rule;
    private String wxName;
    private String wxIdCard;
    private String wxMobile;
    private int wxBind;
    /**
     * Fees and rates are kept as raw doubles; nothing here computes a charge from them.
     */
    private double aliFee;
    private double commission;
    private double wxFee;
    private double wechatCommissionRate;
    private int schemeId;
    /**
     * Stays null until set, and getList hands out the same reference, so callers must null-check
     * and any edits reach the bean.
     */
    private List<WithdrawalModeBean> list;
    /**
     * Int codes default to 0 when absent.
     */
    private int  wxIsNeedAuth;
    private int  wxAuthStatus;

    public double getAliFee() {
        return aliFee;
    }

    public double getCommission() {
        return commission;
    }

    public List<WithdrawalModeBean> getList() {
        return list;
    }

    public String getRule() {
        return rule;
    }

    public int getSchemeId() {
        return schemeId;
    }

    public double getWechatCommissionRate() {
        return wechatCommissionRate;
    }

    public int getWxAuthStatus() {
        return wxAuthStatus;
    }

    public int getWxBind() {
        return wxBind;
    }

    public double getWxFee() {
        return wxFee;
    }

    public String getWxIdCard() {
        return wxIdCard;
    }

    public int getWxIsNeedAuth() {
        return wxIsNeedAuth;
    }

    public String getWxMobile() {
        return wxMobile;
    }

    public String getWxName() {
        return wxName;
    }

    public void setAliFee(double aliFee) {
        this.aliFee = aliFee;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setList(List<WithdrawalModeBean> list) {
        this.list = list;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setSchemeId(int schemeId) {
        this.schemeId = schemeId;
    }

    public void setWechatCommissionRate(double wechatCommissionRate) {
        this.wechatCommissionRate = wechatCommissionRate;
    }

    public void setWxAuthStatus(int wxAuthStatus) {
        this.wxAuthStatus = wxAuthStatus;
    }

    public void setWxBind(int wxBind) {
        this.wxBind = wxBind;
    }

    public void setWxFee(double wxFee) {
        this.wxFee = wxFee;
    }

    public void setWxIdCard(String wxIdCard) {
        this.wxIdCard = wxIdCard;
    }

    public void setWxIsNeedAuth(int wxIsNeedAuth) {
        this.wxIsNeedAuth = wxIsNeedAuth;
    }

    public void setWxMobile(String wxMobile) {
        this.wxMobile = wxMobile;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }


    /**
     * Static nested class, so an option holds no reference to its config and can be serialized on
     * its own.
     */
    public static class WithdrawalModeBean implements Serializable {
        private float amount;
        private String desc;
        private String name;
        private String remark;
        /**
         * The only field meant to change at run time here, through setSelect; the getter is named
         * isSelect rather than getIsSelect.
         */
        private boolean isSelect;
        private int withdrawId;
        private String tarAppIconUrl;
        private String targetAppDownloadUrl;
        private String targetAppPackageName;
        private int  targetAppId;
        private String targetAppName;
        private int isAssign;
        private int isNeedCheck;
        private String funcOpt;

        public float getAmount() {
            return amount;
        }

        /**
         * Returns a boxed Integer that stays null when unset, so unboxing it to int throws
         * NullPointerException.
         */
        public Integer getAppNodeType() {
            return appNodeType;
        }

        public String getDesc() {
            return desc;
        }

        public String getFuncOpt() {
            return funcOpt;
        }

        public String getFuncParam() {
            return funcParam;
        }

        /**
         * Returns 0 when unset, unlike appNodeType, because this field is a primitive.
         */
        public int getFuncType() {
            return funcType;
        }

        public int getIsAssign() {
            return isAssign;
        }

        public int getIsNeedCheck() {
            return isNeedCheck;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public String getTarAppIconUrl() {
            return tarAppIconUrl;
        }

        public String getTargetAppDownloadUrl() {
            return targetAppDownloadUrl;
        }

        public int getTargetAppId() {
            return targetAppId;
        }

        public String getTargetAppName() {
            return targetAppName;
        }

        public String getTargetAppPackageName() {
            return targetAppPackageName;
        }

        public int getWithdrawId() {
            return withdrawId;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setAppNodeType(Integer appNodeType) {
            this.appNodeType = appNodeType;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setFuncOpt(String funcOpt) {
            this.funcOpt = funcOpt;
        }

        public void setFuncParam(String funcParam) {
            this.funcParam = funcParam;
        }

        public void setFuncType(int funcType) {
            this.funcType = funcType;
        }

        public void setIsAssign(int isAssign) {
            this.isAssign = isAssign;
        }

        public void setIsNeedCheck(int isNeedCheck) {
            this.isNeedCheck = isNeedCheck;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Writes the isSelect field; the parameter name differs from the field.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setTarAppIconUrl(String tarAppIconUrl) {
            this.tarAppIconUrl = tarAppIconUrl;
        }

        public void setTargetAppDownloadUrl(String targetAppDownloadUrl) {
            this.targetAppDownloadUrl = targetAppDownloadUrl;
        }

        public void setTargetAppId(int targetAppId) {
            this.targetAppId = targetAppId;
        }

        public void setTargetAppName(String targetAppName) {
            this.targetAppName = targetAppName;
        }

        public void setTargetAppPackageName(String targetAppPackageName) {
            this.targetAppPackageName = targetAppPackageName;
        }

        public void setWithdrawId(int withdrawId) {
            this.withdrawId = withdrawId;
        }

        /**
         * Declared after the methods that use them, which Java allows; funcType defaults to 0
         * while appNodeType defaults to null.
         */
        private String funcParam;
        private int funcType;
        private Integer appNodeType;
    }
}
