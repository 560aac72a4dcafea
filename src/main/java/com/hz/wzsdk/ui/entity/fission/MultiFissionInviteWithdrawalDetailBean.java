/*
 * Holds one withdrawal record as flat fields: string amounts, fee and times, bank account details,
 * and int status, style and type codes, each with a getter and setter and no logic. No value is
 * parsed, checked or derived, so statusName is not computed from status and actualAmount is not
 * computed from amount and fee; each holds whatever was set. It implements Serializable without a
 * serialVersionUID.
 */
package com.hz.wzsdk.ui.entity.fission;

import java.io.Serializable;

public class MultiFissionInviteWithdrawalDetailBean implements Serializable {

    /**
     * Because amount, fee and actualAmount are independent strings, a caller that relates them
     * must parse them, e.g. "10.00" minus "0.60" as BigDecimal is 9.40; nothing here ensures the
     * stored actualAmount equals that.
     */
    private String actualAmount;
    private String amount;
    private String appName;
    private String applyTime;
    /**
     * The bank fields are plain strings with no format check, and they are written along with the
     * rest of the fields when the object is serialized.
     */
    private String bankAccount;
    private String bankAccountIdCard;
    private String bankAccountMobile;
    private String bankAccountNumber;
    private String bankBranch;
    private String bankName;
    /**
     * A string here but a long in the RecordListBean of MultiFissionInviteWithdrawalListNewBean,
     * so moving a value between them needs Long.parseLong or String.valueOf.
     */
    private String createTime;
    private String desc;
    private String fee;
    private String iconPath;
    /**
     * An int rather than a boolean, so any value is stored as given and an unset field reads 0.
     */
    private int isWxAuthFail;
    private String nickname;
    private String orderId;
    private String payTime;
    private String showAmount;
    /**
     * status is an int code and statusName a separate string; setting one does not update the
     * other, so both must be set together to stay consistent.
     */
    private int status;
    private String statusName;
    /**
     * withdrawStyle and withdrawType are ints with no range check here; both read 0 when unset.
     */
    private int withdrawStyle;
    private int withdrawType;

    public String getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankAccountIdCard() {
        return bankAccountIdCard;
    }

    public void setBankAccountIdCard(String bankAccountIdCard) {
        this.bankAccountIdCard = bankAccountIdCard;
    }

    public String getBankAccountMobile() {
        return bankAccountMobile;
    }

    public void setBankAccountMobile(String bankAccountMobile) {
        this.bankAccountMobile = bankAccountMobile;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public int getIsWxAuthFail() {
        return isWxAuthFail;
    }

    public void setIsWxAuthFail(int isWxAuthFail) {
        this.isWxAuthFail = isWxAuthFail;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getShowAmount() {
        return showAmount;
    }

    public void setShowAmount(String showAmount) {
        this.showAmount = showAmount;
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

    public int getWithdrawStyle() {
        return withdrawStyle;
    }

    public void setWithdrawStyle(int withdrawStyle) {
        this.withdrawStyle = withdrawStyle;
    }

    public int getWithdrawType() {
        return withdrawType;
    }

    public void setWithdrawType(int withdrawType) {
        this.withdrawType = withdrawType;
    }
}
