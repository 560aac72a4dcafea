/*
 * Extends AdAdapterBean with app listing data: ids, names, icon, package and download URL, tags,
 * numeric reward and play totals next to preformatted display strings, status flags, func and hall
 * description fields, and a label. Most members are plain accessors. getLabelDesc is the
 * exception, wrapping the single stored label in a fresh list. toString prints only a subset of
 * the fields. The protected fields are visible to subclasses and the package, while the private
 * ones below them can be reached only through accessors.
 */
package com.hz.wzsdk.core.entity.assets;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductBean extends AdAdapterBean implements Serializable {

    protected int appId;
    protected String appBrif;
    protected String appIcon;
    protected String appName;
    protected String appVersionCode;
    protected String packageName;
    /**
     * The getter and setter share this list reference, so outside edits to it change the bean.
     */
    protected List<Tag> tags;
    /**
     * The numeric totals here and the totalShow strings further down are set independently;
     * changing one never updates the other.
     */
    protected float totalRewardAmount;
    protected int totalRewardGold;
    protected int totalPlayNum;
    protected float perReward;
    protected int playStatus;
    protected int isRecApp;
    protected int collectStatus;//收藏
    protected int signStatus;//签约状态
    /**
     * Preformatted text kept beside the numeric totals; the class does no formatting between them.
     */
    protected String totalShowPlayNum;
    protected String totalShowRewardAmount;
    protected String totalShowRewardGold;
    protected String appDownUrl;
    /**
     * Private, unlike the fields above, so subclasses must use the accessors.
     */
    private int funcType;
    private String funcOpt;
    private String funcParam;
    private String hallRightDesc;
    private String hallLeftDesc;
    private String productFuncType;
    /**
     * Stored as a single string even though its getter returns a list.
     */
    private String labelDesc;

    /**
     * Always returns a new one-element ArrayList, so a null label yields [null] rather than an
     * empty list, and editing the returned list does not touch the field.
     */
    public List<String> getLabelDesc() {
        List<String> list = new ArrayList<>();
        list.add(labelDesc);
        return list;
    }

    public String getAppBrif() {
        return appBrif;
    }

    public String getAppDownUrl() {
        return appDownUrl;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public String getFuncOpt() {
        return funcOpt;
    }

    public String getFuncParam() {
        return funcParam;
    }

    public int getFuncType() {
        return funcType;
    }

    public String getHallLeftDesc() {
        return hallLeftDesc;
    }

    public String getHallRightDesc() {
        return hallRightDesc;
    }

    public int getIsRecApp() {
        return isRecApp;
    }

    public String getPackageName() {
        return packageName;
    }

    public float getPerReward() {
        return perReward;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public String getProductFuncType() {
        return productFuncType;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public int getTotalPlayNum() {
        return totalPlayNum;
    }

    public float getTotalRewardAmount() {
        return totalRewardAmount;
    }

    public int getTotalRewardGold() {
        return totalRewardGold;
    }

    public String getTotalShowPlayNum() {
        return totalShowPlayNum;
    }

    public String getTotalShowRewardAmount() {
        return totalShowRewardAmount;
    }

    public String getTotalShowRewardGold() {
        return totalShowRewardGold;
    }

    public void setAppBrif(String appBrif) {
        this.appBrif = appBrif;
    }

    public void setAppDownUrl(String appDownUrl) {
        this.appDownUrl = appDownUrl;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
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

    public void setHallLeftDesc(String hallLeftDesc) {
        this.hallLeftDesc = hallLeftDesc;
    }

    public void setHallRightDesc(String hallRightDesc) {
        this.hallRightDesc = hallRightDesc;
    }

    public void setIsRecApp(int isRecApp) {
        this.isRecApp = isRecApp;
    }

    /**
     * Takes one string, matching the field; the list shape exists only in the getter.
     */
    public void setLabelDesc(String labelDesc) {
        this.labelDesc = labelDesc;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPerReward(float perReward) {
        this.perReward = perReward;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public void setProductFuncType(String productFuncType) {
        this.productFuncType = productFuncType;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setTotalPlayNum(int totalPlayNum) {
        this.totalPlayNum = totalPlayNum;
    }

    public void setTotalRewardAmount(float totalRewardAmount) {
        this.totalRewardAmount = totalRewardAmount;
    }

    public void setTotalRewardGold(int totalRewardGold) {
        this.totalRewardGold = totalRewardGold;
    }

    public void setTotalShowPlayNum(String totalShowPlayNum) {
        this.totalShowPlayNum = totalShowPlayNum;
    }

    public void setTotalShowRewardAmount(String totalShowRewardAmount) {
        this.totalShowRewardAmount = totalShowRewardAmount;
    }

    public void setTotalShowRewardGold(String totalShowRewardGold) {
        this.totalShowRewardGold = totalShowRewardGold;
    }

    /**
     * Covers only identity, tags, reward, play and status fields. It omits appVersionCode,
     * totalRewardGold, collectStatus, signStatus, totalShowRewardGold, all func and hall fields,
     * productFuncType, labelDesc and anything from AdAdapterBean. Tags print through the list's
     * own toString.
     */
    @Override
    public String toString() {
        return "product{" +
                "appId=" + appId +
                ", appBrif='" + appBrif + '\'' +
                ", appName='" + appName + '\'' +
                ", appIcon='" + appIcon + '\'' +
                ", packageName='" + packageName + '\'' +
                ", appDownUrl='" + appDownUrl + '\'' +
                ", tags=" + tags +
                ", totalRewardAmount=" + totalRewardAmount +
                ", totalShowRewardAmount='" + totalShowRewardAmount + '\'' +
                ", totalPlayNum=" + totalPlayNum +
                ", totalShowPlayNum='" + totalShowPlayNum + '\'' +
                ", perReward=" + perReward +
                ", playStatus=" + playStatus +
                ", isRecApp=" + isRecApp +
                '}';
    }
}
