/*
 * Holds a flat set of thirty-one values about a member, their invites, team and rates, as plain
 * fields with a getter and setter each and no other behaviour. Similar counts use different types:
 * inviteNum and todayActiveNum are ints, while todayInviteNum, totalInviteNum, yesterdayInviteNum
 * and directNum are strings, so an unset int reads 0 and an unset string reads null. The class
 * implements Serializable without a serialVersionUID, so any field change alters the computed ID
 * and older serialized copies no longer read back.
 */
package com.hz.wzsdk.ui.entity.fission;

import java.io.Serializable;

public class MultiFissionInfoBean implements Serializable {

    private String memberId;
    private int inviteNum;
    /**
     * A bare int with no constants or range check here, so any value is stored as given, and 0 is
     * also what an unset field reads.
     */
    private int rewardType;
    private String identityAvatar;
    private String identityName;
    private String nickName;
    /**
     * chAdminUrl, teamImgUrl and teamConnectUrl are stored as raw strings; nothing in this class
     * checks that they are well-formed.
     */
    private String chAdminUrl;
    /**
     * Every rate field here (inviteRewardRate, divideRate, indirectRate, directRate) is a string,
     * so whether a value is a fraction or a percentage is not fixed by this class, and each must
     * be parsed before use.
     */
    private String inviteRewardRate;
    private String avatar;
    /**
     * teamFlag, isBindMember and identityLevel are ints the class never interprets; it does not
     * limit them to 0 and 1 or to any range.
     */
    private int teamFlag;
    private int identityLevel;
    private String todayInviteNum;
    private String teamImgUrl;
    private String divideRate;
    /**
     * directNum is a string here but an int in MultiFissionPromotionBean, so copying between the
     * two needs Integer.parseInt, which throws on null or non-numeric text.
     */
    private String directNum;
    private int isBindMember;
    private String totalInviteNum;
    private int todayActiveNum;
    private String actRule;
    /**
     * Comparing this int with a string count such as totalInviteNum needs parsing first, e.g.
     * Integer.parseInt("3") gives 3, below a teamNeedNum of 5.
     */
    private int teamNeedNum;
    private String indirectRate;
    private String yesterdayInviteNum;
    /**
     * The only double here; the other amounts, availableWithdrawal, yesterdayAmount and
     * todayAmount, are strings, so unset values read 0.0 and null respectively.
     */
    private double taskRewardAmount;
    private String availableWithdrawal;
    private String teamDesc;
    private String yesterdayAmount;
    private String teamConnectUrl;
    private String directRate;
    private String todayAmount;
    private String devId;
    private String promotionRule;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public String getIdentityAvatar() {
        return identityAvatar;
    }

    public void setIdentityAvatar(String identityAvatar) {
        this.identityAvatar = identityAvatar;
    }

    public String getIdentityName() {
        return identityName;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getChAdminUrl() {
        return chAdminUrl;
    }

    public void setChAdminUrl(String chAdminUrl) {
        this.chAdminUrl = chAdminUrl;
    }

    public String getInviteRewardRate() {
        return inviteRewardRate;
    }

    public void setInviteRewardRate(String inviteRewardRate) {
        this.inviteRewardRate = inviteRewardRate;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getTeamFlag() {
        return teamFlag;
    }

    public void setTeamFlag(int teamFlag) {
        this.teamFlag = teamFlag;
    }

    public int getIdentityLevel() {
        return identityLevel;
    }

    public void setIdentityLevel(int identityLevel) {
        this.identityLevel = identityLevel;
    }

    public String getTodayInviteNum() {
        return todayInviteNum;
    }

    public void setTodayInviteNum(String todayInviteNum) {
        this.todayInviteNum = todayInviteNum;
    }

    public String getTeamImgUrl() {
        return teamImgUrl;
    }

    public void setTeamImgUrl(String teamImgUrl) {
        this.teamImgUrl = teamImgUrl;
    }

    public String getDivideRate() {
        return divideRate;
    }

    public void setDivideRate(String divideRate) {
        this.divideRate = divideRate;
    }

    public String getDirectNum() {
        return directNum;
    }

    public void setDirectNum(String directNum) {
        this.directNum = directNum;
    }

    public int getIsBindMember() {
        return isBindMember;
    }

    public void setIsBindMember(int isBindMember) {
        this.isBindMember = isBindMember;
    }

    public String getTotalInviteNum() {
        return totalInviteNum;
    }

    public void setTotalInviteNum(String totalInviteNum) {
        this.totalInviteNum = totalInviteNum;
    }

    public int getTodayActiveNum() {
        return todayActiveNum;
    }

    public void setTodayActiveNum(int todayActiveNum) {
        this.todayActiveNum = todayActiveNum;
    }

    public String getActRule() {
        return actRule;
    }

    public void setActRule(String actRule) {
        this.actRule = actRule;
    }

    public int getTeamNeedNum() {
        return teamNeedNum;
    }

    public void setTeamNeedNum(int teamNeedNum) {
        this.teamNeedNum = teamNeedNum;
    }

    public String getIndirectRate() {
        return indirectRate;
    }

    public void setIndirectRate(String indirectRate) {
        this.indirectRate = indirectRate;
    }

    public String getYesterdayInviteNum() {
        return yesterdayInviteNum;
    }

    public void setYesterdayInviteNum(String yesterdayInviteNum) {
        this.yesterdayInviteNum = yesterdayInviteNum;
    }

    public double getTaskRewardAmount() {
        return taskRewardAmount;
    }

    public void setTaskRewardAmount(double taskRewardAmount) {
        this.taskRewardAmount = taskRewardAmount;
    }

    public String getAvailableWithdrawal() {
        return availableWithdrawal;
    }

    public void setAvailableWithdrawal(String availableWithdrawal) {
        this.availableWithdrawal = availableWithdrawal;
    }

    public String getTeamDesc() {
        return teamDesc;
    }

    public void setTeamDesc(String teamDesc) {
        this.teamDesc = teamDesc;
    }

    public String getYesterdayAmount() {
        return yesterdayAmount;
    }

    public void setYesterdayAmount(String yesterdayAmount) {
        this.yesterdayAmount = yesterdayAmount;
    }

    public String getTeamConnectUrl() {
        return teamConnectUrl;
    }

    public void setTeamConnectUrl(String teamConnectUrl) {
        this.teamConnectUrl = teamConnectUrl;
    }

    public String getDirectRate() {
        return directRate;
    }

    public void setDirectRate(String directRate) {
        this.directRate = directRate;
    }

    public String getTodayAmount() {
        return todayAmount;
    }

    public void setTodayAmount(String todayAmount) {
        this.todayAmount = todayAmount;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getPromotionRule() {
        return promotionRule;
    }

    public void setPromotionRule(String promotionRule) {
        this.promotionRule = promotionRule;
    }
}
