/*
 * Holds the withdrawal-screen data for one user. It covers overall and per-channel balances,
 * limits, fees, commission rates and auth flags, plus the personal and account details for the
 * WeChat, Alipay and bank channels. Every method is a plain getter or setter, so no limit, fee or
 * balance is checked or derived here, and callers must compare amounts against the min and max
 * fields themselves. Numeric fields read 0 and text fields read null until set, so a missing value
 * looks the same as a zero one.
 */
package com.hz.wzsdk.ui.entity.fission;

import java.io.Serializable;

public class FissionApplyWithdrawBean implements Serializable {

    /**
     * These are the general withdrawal limits. The bank and Alipay channels have their own pairs
     * further down, and nothing here ensures that min is not above max.
     */
    private double minWithdrawalAmount; //最小提现金额
    private double maxWithdrawalAmount; //最大提现金额
    /**
     * This is the WeChat balance; bankCanWithdrawal and aliCanWithdrawal hold the same figure for
     * the other channels. Amounts are doubles, so a value like 0.1 is stored approximately and
     * should be rounded or formatted before display.
     */
    private double wechatCanWithdrawal; //可提现微信金额
    private double withdrawnAmount; //已提现金额
    /**
     * The contact and identity strings below have no format checks and stay null when the response
     * leaves them out.
     */
    private String mobile; //手机号

    private String alipayAccount; //支付宝账号

    /**
     * This is stored apart from bankAccount; the class never copies one into the other.
     */
    private String bankAccountNumber;

    private double commission; //总的收益

    private String name; //姓名

    /**
     * The WeChat auth fields are ints whose values get no meaning here. The bank and Alipay
     * channels repeat the same pair: an IsNeedAuth field and an AuthStatus field.
     */
    private int wxIsNeedAuth;
    private String companyName; //	企业名称
    /**
     * This WeChat fee amount is stored separately from wechatCommissionRate; nothing here works
     * out one from the other.
     */
    private double wxFee;
    private int wxAuthStatus;
    private double availableWithdrawal; //	可提现金额
    /**
     * This rate has no channel prefix and sits beside wechatCommissionRate and
     * alipayCommissionRate. No method combines them.
     */
    private double privateCommissionRate;
    private double wechatCommissionRate; //微信私域手续费

    private double bankCanWithdrawal; //可提现 本行

    private String identity; //身份证号

    /**
     * This is the bank-channel auth pair, laid out like the WeChat and Alipay pairs.
     */
    private int bankAuthStatus;
    private int bankIsNeedAuth;

    /**
     * The Alipay group holds an auth pair, a commission rate, a total commission, a fee and a
     * withdrawable balance. Each is set on its own, and no method ties aliCanWithdrawal to
     * aliCommission or aliFee.
     */
    private int aliAuthStatus;
    private int aliIsNeedAuth;
    private double alipayCommissionRate; //	支付宝私域手续费
    private double aliCommission; //支付宝私域总佣金
    private double aliFee; //支付宝手续费
    private double aliCanWithdrawal; //支付宝可提现

    /**
     * These are the channel limits for bank and Alipay, matching the general min and max at the
     * top. All read 0 when the response leaves them out, and a max of 0 gets no special handling
     * here.
     */
    private double maxBankWithdrawalAmount;
    private double minBankWithdrawalAmount;

    private double maxAliWithdrawalAmount;
    private double minAliWithdrawalAmount;
    /**
     * These cardholder details belong to the bank channel and are kept apart from identity, name
     * and mobile above; the class never fills one set from the other.
     */
    private String bankAccountIdCard; //持卡人身份证号
    private String bankAccount; //持卡人银行卡
    private String bankAccountMobile; //银行预留用户手机

    public int getAliAuthStatus() {
        return aliAuthStatus;
    }

    public double getAliCanWithdrawal() {
        return aliCanWithdrawal;
    }

    public double getAliCommission() {
        return aliCommission;
    }

    public double getAliFee() {
        return aliFee;
    }

    public int getAliIsNeedAuth() {
        return aliIsNeedAuth;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public double getAlipayCommissionRate() {
        return alipayCommissionRate;
    }

    public double getAvailableWithdrawal() {
        return availableWithdrawal;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankAccountIdCard() {
        return bankAccountIdCard;
    }

    public String getBankAccountMobile() {
        return bankAccountMobile;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public int getBankAuthStatus() {
        return bankAuthStatus;
    }

    public double getBankCanWithdrawal() {
        return bankCanWithdrawal;
    }

    public int getBankIsNeedAuth() {
        return bankIsNeedAuth;
    }

    public double getCommission() {
        return commission;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getIdentity() {
        return identity;
    }

    public double getMaxAliWithdrawalAmount() {
        return maxAliWithdrawalAmount;
    }

    public double getMaxBankWithdrawalAmount() {
        return maxBankWithdrawalAmount;
    }

    public double getMaxWithdrawalAmount() {
        return maxWithdrawalAmount;
    }

    public double getMinAliWithdrawalAmount() {
        return minAliWithdrawalAmount;
    }

    public double getMinBankWithdrawalAmount() {
        return minBankWithdrawalAmount;
    }

    public double getMinWithdrawalAmount() {
        return minWithdrawalAmount;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public double getPrivateCommissionRate() {
        return privateCommissionRate;
    }

    public double getWechatCanWithdrawal() {
        return wechatCanWithdrawal;
    }

    public double getWechatCommissionRate() {
        return wechatCommissionRate;
    }

    public double getWithdrawnAmount() {
        return withdrawnAmount;
    }

    public int getWxAuthStatus() {
        return wxAuthStatus;
    }

    public double getWxFee() {
        return wxFee;
    }

    public int getWxIsNeedAuth() {
        return wxIsNeedAuth;
    }

    public void setAliAuthStatus(int aliAuthStatus) {
        this.aliAuthStatus = aliAuthStatus;
    }

    public void setAliCanWithdrawal(double aliCanWithdrawal) {
        this.aliCanWithdrawal = aliCanWithdrawal;
    }

    public void setAliCommission(double aliCommission) {
        this.aliCommission = aliCommission;
    }

    public void setAliFee(double aliFee) {
        this.aliFee = aliFee;
    }

    public void setAliIsNeedAuth(int aliIsNeedAuth) {
        this.aliIsNeedAuth = aliIsNeedAuth;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setAlipayCommissionRate(double alipayCommissionRate) {
        this.alipayCommissionRate = alipayCommissionRate;
    }

    public void setAvailableWithdrawal(double availableWithdrawal) {
        this.availableWithdrawal = availableWithdrawal;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankAccountIdCard(String bankAccountIdCard) {
        this.bankAccountIdCard = bankAccountIdCard;
    }

    public void setBankAccountMobile(String bankAccountMobile) {
        this.bankAccountMobile = bankAccountMobile;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public void setBankAuthStatus(int bankAuthStatus) {
        this.bankAuthStatus = bankAuthStatus;
    }

    public void setBankCanWithdrawal(double bankCanWithdrawal) {
        this.bankCanWithdrawal = bankCanWithdrawal;
    }

    public void setBankIsNeedAuth(int bankIsNeedAuth) {
        this.bankIsNeedAuth = bankIsNeedAuth;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setMaxAliWithdrawalAmount(double maxAliWithdrawalAmount) {
        this.maxAliWithdrawalAmount = maxAliWithdrawalAmount;
    }

    public void setMaxBankWithdrawalAmount(double maxBankWithdrawalAmount) {
        this.maxBankWithdrawalAmount = maxBankWithdrawalAmount;
    }

    public void setMaxWithdrawalAmount(double maxWithdrawalAmount) {
        this.maxWithdrawalAmount = maxWithdrawalAmount;
    }

    public void setMinAliWithdrawalAmount(double minAliWithdrawalAmount) {
        this.minAliWithdrawalAmount = minAliWithdrawalAmount;
    }

    public void setMinBankWithdrawalAmount(double minBankWithdrawalAmount) {
        this.minBankWithdrawalAmount = minBankWithdrawalAmount;
    }

    public void setMinWithdrawalAmount(double minWithdrawalAmount) {
        this.minWithdrawalAmount = minWithdrawalAmount;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrivateCommissionRate(double privateCommissionRate) {
        this.privateCommissionRate = privateCommissionRate;
    }

    public void setWechatCanWithdrawal(double wechatCanWithdrawal) {
        this.wechatCanWithdrawal = wechatCanWithdrawal;
    }

    public void setWechatCommissionRate(double wechatCommissionRate) {
        this.wechatCommissionRate = wechatCommissionRate;
    }

    public void setWithdrawnAmount(double withdrawnAmount) {
        this.withdrawnAmount = withdrawnAmount;
    }

    public void setWxAuthStatus(int wxAuthStatus) {
        this.wxAuthStatus = wxAuthStatus;
    }

    public void setWxFee(double wxFee) {
        this.wxFee = wxFee;
    }

    public void setWxIsNeedAuth(int wxIsNeedAuth) {
        this.wxIsNeedAuth = wxIsNeedAuth;
    }

    /**
     * Being static, this class can be built and serialized without a FissionApplyWithdrawBean.
     * invoiceRate is a double that reads 0 when unset.
     */
    public static class InvoiceListDTO implements Serializable { //发票清单

        private String invoiceId;
        private String invoiceName; //发票名称
        private double invoiceRate;

        public String getInvoiceId() {
            return invoiceId;
        }

        public String getInvoiceName() {
            return invoiceName;
        }

        public double getInvoiceRate() {
            return invoiceRate;
        }

        public void setInvoiceId(String invoiceId) {
            this.invoiceId = invoiceId;
        }

        public void setInvoiceName(String invoiceName) {
            this.invoiceName = invoiceName;
        }

        public void setInvoiceRate(double invoiceRate) {
            this.invoiceRate = invoiceRate;
        }
    }
}
