/*
 * Mutable response holder for risk-list data: several string lists, an ad group, a risk id, an app
 * version code and three Integer ban flags. The constructor sets only the three ban flags, each to
 * 0, so every list field stays null until its setter runs. Lists are stored and returned by
 * reference, so a caller that edits a returned list changes this object's state.
 */
package com.lanlara.risk.sdk.entity;

import java.util.List;

/**
 * 风控名单返回实体类
 */
public class RiskData {

    /**
     * Any list getter can return null. For example, getRiskAppList() on a freshly built object
     * returns null, so check before iterating.
     */
    private List<String> adLimitList;

    private String adGroup;

    private List<String> sslList;
    /**
     * 风控包名列表
     */
    private List<String> riskAppList;

    private List<String> riskDeviceList;

    private List<String> dnsDomainList;

    private List<String> cidList;

    private List<String> subCidList;
    private List<String> sourceIdList;
    private List<String> noInstallList;
    /**
     * 风控id
     */
    private int riskId;

    /**
     * appVersionCode and riskId are primitives, so a fresh object reads 0 for both, which looks
     * the same as an explicit 0.
     */
    private int appVersionCode;

    private Integer banCmWd;

    private Integer banMaWd;

    private Integer banLogin;

    /**
     * The ban flags are boxed Integers. Setting them to 0 here lets callers unbox getBanCmWd,
     * getBanMaWd and getBanLogin without a null check, unless a setter later stores null.
     */
    public RiskData() {
        this.banCmWd = 0;
        this.banMaWd = 0;
        this.banLogin = 0;
    }

    public String getAdGroup() {
        return adGroup;
    }

    public List<String> getAdLimitList() {
        return adLimitList;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public Integer getBanCmWd() {
        return banCmWd;
    }

    public Integer getBanLogin() {
        return banLogin;
    }

    public Integer getBanMaWd() {
        return banMaWd;
    }

    public List<String> getCidList() {
        return cidList;
    }

    public List<String> getDnsDomainList() {
        return dnsDomainList;
    }

    public List<String> getNoInstallList() {
        return noInstallList;
    }

    public List<String> getRiskAppList() {
        return riskAppList;
    }

    public List<String> getRiskDeviceList() {
        return riskDeviceList;
    }

    public int getRiskId() {
        return riskId;
    }

    public List<String> getSourceIdList() {
        return sourceIdList;
    }

    public List<String> getSslList() {
        return sslList;
    }

    public List<String> getSubCidList() {
        return subCidList;
    }

    public void setAdGroup(String adGroup) {
        this.adGroup = adGroup;
    }

    public void setAdLimitList(List<String> adLimitList) {
        this.adLimitList = adLimitList;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    /**
     * Accepts null, after which unboxing the value from getBanCmWd throws NullPointerException.
     * setBanLogin and setBanMaWd behave the same way.
     */
    public void setBanCmWd(Integer banCmWd) {
        this.banCmWd = banCmWd;
    }

    public void setBanLogin(Integer banLogin) {
        this.banLogin = banLogin;
    }

    public void setBanMaWd(Integer banMaWd) {
        this.banMaWd = banMaWd;
    }

    public void setCidList(List<String> cidList) {
        this.cidList = cidList;
    }

    public void setDnsDomainList(List<String> dnsDomainList) {
        this.dnsDomainList = dnsDomainList;
    }

    public void setNoInstallList(List<String> noInstallList) {
        this.noInstallList = noInstallList;
    }

    public void setRiskAppList(List<String> riskAppList) {
        this.riskAppList = riskAppList;
    }

    public void setRiskDeviceList(List<String> riskDeviceList) {
        this.riskDeviceList = riskDeviceList;
    }

    public void setRiskId(int riskId) {
        this.riskId = riskId;
    }

    public void setSourceIdList(List<String> sourceIdList) {
        this.sourceIdList = sourceIdList;
    }

    public void setSslList(List<String> sslList) {
        this.sslList = sslList;
    }

    public void setSubCidList(List<String> subCidList) {
        this.subCidList = subCidList;
    }
}
