/*
 * Holds one user's profile and account snapshot: identity strings, integer flags and counters,
 * float money amounts, and display strings that sit beside several of the numbers. Almost every
 * accessor is a direct field read or write. getShowTodayRewardGold is the exception, turning a
 * null field into an empty string and storing it. toString builds a one-line summary of most
 * fields, reading them directly rather than through the getters.
 */
package com.hz.wzsdk.core.entity;

import java.io.Serializable;

public class MineInfo implements Serializable {
    /**
     * May be null until read: the getter below replaces null with an empty string, while toString
     * reads this field as it stands.
     */
    private String showTodayRewardGold;

    private String accountInfo;
    private int age;
    private String aliUserId;
    private int alipayBind;
    /**
     * Numeric amounts and their show* strings are separate fields set independently, and nothing
     * here formats one from the other. For example, amount 12.5 and showAmount "10.00" can coexist
     * if a caller sets them so.
     */
    private float amount;
    private String showAmount;

    private String avatar;
    /**
     * checkAmount, withdrawAmount, totalReward, platTotalReward and reward are float fields
     * defaulting to 0.0; none is computed from another here.
     */
    private float checkAmount;
    private String chUuid;
    private String devId;
    /**
     * gold and exchangeGold are ints, so they cannot hold values above 2147483647. Their setters
     * take any int, negatives included.
     */
    private int gold;
    private String showGold;
    private String exchangeRule;
    private int exchangeGold;
    private String showExchangeGold;
    private float withdrawAmount;
    private String showWithdrawAmount;
    /**
     * extUuid, chUuid, devId and the other id strings are stored verbatim; none is generated or
     * checked here.
     */
    private String extUuid;
    private int gender;
    private String masterId;


    /**
     * The int flags isNeedGuide, isNewUser, alipayBind, wxBind and wxAuthStatus default to 0 and
     * are never interpreted in this class; their codes are whatever the caller stores.
     */
    private int isNeedGuide;
    private int isNewUser;
    private String memberId;
    private String mobile;
    /**
     * mobile and mobileDesensitize are independent strings. This class never derives the second
     * from the first, and toString prints both.
     */
    private String mobileDesensitize;
    private String nickName;
    private float totalReward;
    private String unionId;

    /**
     * userId and showUserId are separate fields, and only userId appears in toString.
     */
    private String userId;

    private String userName;
    private int wxAuthStatus;
    private int wxBind;

    private float platTotalReward;
    private float reward;
    private String showUserId;
    /**
     * grade, userLevelName and levelDesc are stored separately, with no check that they agree.
     */
    private int grade;
    private String userLevelName;
    private String levelDesc;


    public String getShowTodayRewardGold() {
        // The first read of a null value writes an empty string back into the field, so this
        // getter changes state. For example, a fresh object prints showTodayRewardGold='null' from
        // toString, but after one call here it prints showTodayRewardGold=''. Calling
        // setShowTodayRewardGold(null) brings back the null case.
        if (showTodayRewardGold == null) {
            showTodayRewardGold = "";
        }
        return showTodayRewardGold;
    }

    public String getAccountInfo() {
        return accountInfo;
    }

    public int getAge() {
        return age;
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public int getAlipayBind() {
        return alipayBind;
    }

    public float getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getChUuid() {
        return chUuid;
    }

    public float getCheckAmount() {
        return checkAmount;
    }

    public String getDevId() {
        return devId;
    }

    public int getExchangeGold() {
        return exchangeGold;
    }

    public String getExchangeRule() {
        return exchangeRule;
    }

    public String getExtUuid() {
        return extUuid;
    }

    public int getGender() {
        return gender;
    }

    public int getGold() {
        return gold;
    }

    public int getGrade() {
        return grade;
    }

    public int getIsNeedGuide() {
        return isNeedGuide;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public String getLevelDesc() {
        return levelDesc;
    }

    public String getMasterId() {
        return masterId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileDesensitize() {
        return mobileDesensitize;
    }

    public String getNickName() {
        return nickName;
    }

    public float getPlatTotalReward() {
        return platTotalReward;
    }

    public float getReward() {
        return reward;
    }

    public String getShowAmount() {
        return showAmount;
    }

    public String getShowExchangeGold() {
        return showExchangeGold;
    }

    public String getShowGold() {
        return showGold;
    }

    public String getShowUserId() {
        return showUserId;
    }

    public String getShowWithdrawAmount() {
        return showWithdrawAmount;
    }

    public float getTotalReward() {
        return totalReward;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserLevelName() {
        return userLevelName;
    }

    public String getUserName() {
        return userName;
    }

    public float getWithdrawAmount() {
        return withdrawAmount;
    }

    public int getWxAuthStatus() {
        return wxAuthStatus;
    }

    public int getWxBind() {
        return wxBind;
    }

    public void setAccountInfo(String accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }

    public void setAlipayBind(int alipayBind) {
        this.alipayBind = alipayBind;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChUuid(String chUuid) {
        this.chUuid = chUuid;
    }

    public void setCheckAmount(float checkAmount) {
        this.checkAmount = checkAmount;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setExchangeGold(int exchangeGold) {
        this.exchangeGold = exchangeGold;
    }

    public void setExchangeRule(String exchangeRule) {
        this.exchangeRule = exchangeRule;
    }

    public void setExtUuid(String extUuid) {
        this.extUuid = extUuid;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setIsNeedGuide(int isNeedGuide) {
        this.isNeedGuide = isNeedGuide;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setLevelDesc(String levelDesc) {
        this.levelDesc = levelDesc;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileDesensitize(String mobileDesensitize) {
        this.mobileDesensitize = mobileDesensitize;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPlatTotalReward(float platTotalReward) {
        this.platTotalReward = platTotalReward;
    }

    public void setReward(float reward) {
        this.reward = reward;
    }

    public void setShowAmount(String showAmount) {
        this.showAmount = showAmount;
    }

    public void setShowExchangeGold(String showExchangeGold) {
        this.showExchangeGold = showExchangeGold;
    }

    public void setShowGold(String showGold) {
        this.showGold = showGold;
    }

    /**
     * Accepts null; the next getShowTodayRewardGold call turns it into an empty string.
     */
    public void setShowTodayRewardGold(String showTodayRewardGold) {
        this.showTodayRewardGold = showTodayRewardGold;
    }

    public void setShowUserId(String showUserId) {
        this.showUserId = showUserId;
    }

    public void setShowWithdrawAmount(String showWithdrawAmount) {
        this.showWithdrawAmount = showWithdrawAmount;
    }

    public void setTotalReward(float totalReward) {
        this.totalReward = totalReward;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLevelName(String userLevelName) {
        this.userLevelName = userLevelName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWithdrawAmount(float withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public void setWxAuthStatus(int wxAuthStatus) {
        this.wxAuthStatus = wxAuthStatus;
    }

    public void setWxBind(int wxBind) {
        this.wxBind = wxBind;
    }

    /**
     * Prints 31 fields in an order chosen here, not declaration order. aliUserId, isNeedGuide,
     * totalReward, unionId, wxAuthStatus, platTotalReward, reward and showUserId are left out, so
     * two objects that differ only in those print the same.
     */
    @Override
    public String toString() {
        // String fields print inside single quotes and numbers without them. A null string
        // therefore shows as 'null', and an unset float amount shows as amount=0.0.
        return "MineInfo{" +
                "userId='" + userId + '\'' +
                ", devId='" + devId + '\'' +
                ", userName='" + userName + '\'' +
                ", gender=" + gender +
                ", age=" + age +
                ", nickName='" + nickName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", mobileDesensitize='" + mobileDesensitize + '\'' +
                ", avatar='" + avatar + '\'' +
                ", amount=" + amount +
                ", showAmount='" + showAmount + '\'' +
                ", gold=" + gold +
                ", showGold='" + showGold + '\'' +
                ", withdrawAmount=" + withdrawAmount +
                ", showWithdrawAmount='" + showWithdrawAmount + '\'' +
                ", exchangeGold=" + exchangeGold +
                ", showExchangeGold='" + showExchangeGold + '\'' +
                ", exchangeRule='" + exchangeRule + '\'' +
                ", masterId='" + masterId + '\'' +
                ", wxBind=" + wxBind +
                ", alipayBind=" + alipayBind +
                ", showTodayRewardGold='" + showTodayRewardGold + '\'' +
                ", checkAmount=" + checkAmount +
                ", chUuid='" + chUuid + '\'' +
                ", extUuid='" + extUuid + '\'' +
                ", accountInfo='" + accountInfo + '\'' +
                ", memberId='" + memberId + '\'' +
                ", grade=" + grade +
                ", isNewUser=" + isNewUser +
                ", userLevelName='" + userLevelName + '\'' +
                ", levelDesc='" + levelDesc + '\'' +
                '}';
    }
}
