/*
 * Holds account and identity details (account, app name, company name, id card, name, phone) plus
 * three int codes, authStatus, isNeedAuth and withdrawType. Every member is a plain getter or
 * setter with no validation or derived value.
 */
package com.hz.wzsdk.core.entity.assets;

import java.io.Serializable;

public class BindUserInfoBean implements Serializable {

    private String account;
    private String appName;
    /**
     * Int codes default to 0 when never set, so 0 cannot be told apart from absent data.
     */
    private int authStatus;
    private String companyName;
    /**
     * Stored and returned exactly as given; the bean does no masking or format checks.
     */
    private String idCard;
    private int isNeedAuth;
    private String name;
    private String phone;
    /**
     * Kept as received; nothing in this class attaches meaning to its values.
     */
    private int withdrawType;

    public String getAccount() {
        return account;
    }

    public String getAppName() {
        return appName;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getIdCard() {
        return idCard;
    }

    public int getIsNeedAuth() {
        return isNeedAuth;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getWithdrawType() {
        return withdrawType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIsNeedAuth(int isNeedAuth) {
        this.isNeedAuth = isNeedAuth;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWithdrawType(int withdrawType) {
        this.withdrawType = withdrawType;
    }
}
