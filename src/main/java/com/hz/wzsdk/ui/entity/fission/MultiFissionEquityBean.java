/*
 * Holds one member's tier data: identity fields (devId, memberId, nickName and two avatars) and
 * the current identity level with its name and reward and subsidy ratios. It also holds the
 * member's scores and the matching next-level values and required scores. Current and next values
 * sit side by side as field pairs, such as identityLevel with nextIdentityLevel and incomeScore
 * with needIncomeScore. No method compares them or works out progress; any such comparison is left
 * to callers.
 */
package com.hz.wzsdk.ui.entity.fission;

import java.io.Serializable;

public class MultiFissionEquityBean implements Serializable {

    /**
     * Levels are ints, and nothing here guarantees that nextIdentityLevel is above identityLevel
     * or sets a value for when there is no next level.
     */
    private int identityLevel;
    private int needIncomeScore;
    /**
     * isNextWelfare and isWelfare are int flags for the next and current level. No value other
     * than the default 0 gets a meaning in this class.
     */
    private int isNextWelfare;
    private int nextIdentityLevel;
    private String avatar;
    /**
     * Ratios are doubles stored as received. The class does not say whether they are fractions or
     * percentages, so check the source before rescaling them.
     */
    private double rewardPromotionRatio;
    private String identityName;
    private int incomeScore;
    private double nextSubsidyPromotionRatio;
    /**
     * devId and memberId are strings here, but MultiFissionFansBean holds fields with the same
     * names as ints, so convert explicitly when moving values between them.
     */
    private String devId;
    private double nextRewardPromotionRatio;
    private String memberId;
    private String identityAvatar;
    /**
     * invitationNewScore pairs with needInvitationNewScore, as incomeScore does with
     * needIncomeScore. All four are plain ints set independently.
     */
    private int invitationNewScore;
    private String nickName;
    private double subsidyPromotionRatio;
    private int needInvitationNewScore;
    private String nextIdentityName;
    private int isWelfare;

    public String getAvatar() {
        return avatar;
    }

    public String getDevId() {
        return devId;
    }

    public String getIdentityAvatar() {
        return identityAvatar;
    }

    public int getIdentityLevel() {
        return identityLevel;
    }

    public String getIdentityName() {
        return identityName;
    }

    public int getIncomeScore() {
        return incomeScore;
    }

    public int getInvitationNewScore() {
        return invitationNewScore;
    }

    public int getIsNextWelfare() {
        return isNextWelfare;
    }

    public int getIsWelfare() {
        return isWelfare;
    }

    public String getMemberId() {
        return memberId;
    }

    public int getNeedIncomeScore() {
        return needIncomeScore;
    }

    public int getNeedInvitationNewScore() {
        return needInvitationNewScore;
    }

    public int getNextIdentityLevel() {
        return nextIdentityLevel;
    }

    public String getNextIdentityName() {
        return nextIdentityName;
    }

    public double getNextRewardPromotionRatio() {
        return nextRewardPromotionRatio;
    }

    public double getNextSubsidyPromotionRatio() {
        return nextSubsidyPromotionRatio;
    }

    public String getNickName() {
        return nickName;
    }

    public double getRewardPromotionRatio() {
        return rewardPromotionRatio;
    }

    public double getSubsidyPromotionRatio() {
        return subsidyPromotionRatio;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setIdentityAvatar(String identityAvatar) {
        this.identityAvatar = identityAvatar;
    }

    public void setIdentityLevel(int identityLevel) {
        this.identityLevel = identityLevel;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public void setIncomeScore(int incomeScore) {
        this.incomeScore = incomeScore;
    }

    public void setInvitationNewScore(int invitationNewScore) {
        this.invitationNewScore = invitationNewScore;
    }

    public void setIsNextWelfare(int isNextWelfare) {
        this.isNextWelfare = isNextWelfare;
    }

    public void setIsWelfare(int isWelfare) {
        this.isWelfare = isWelfare;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNeedIncomeScore(int needIncomeScore) {
        this.needIncomeScore = needIncomeScore;
    }

    public void setNeedInvitationNewScore(int needInvitationNewScore) {
        this.needInvitationNewScore = needInvitationNewScore;
    }

    public void setNextIdentityLevel(int nextIdentityLevel) {
        this.nextIdentityLevel = nextIdentityLevel;
    }

    public void setNextIdentityName(String nextIdentityName) {
        this.nextIdentityName = nextIdentityName;
    }

    public void setNextRewardPromotionRatio(double nextRewardPromotionRatio) {
        this.nextRewardPromotionRatio = nextRewardPromotionRatio;
    }

    public void setNextSubsidyPromotionRatio(double nextSubsidyPromotionRatio) {
        this.nextSubsidyPromotionRatio = nextSubsidyPromotionRatio;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRewardPromotionRatio(double rewardPromotionRatio) {
        this.rewardPromotionRatio = rewardPromotionRatio;
    }

    public void setSubsidyPromotionRatio(double subsidyPromotionRatio) {
        this.subsidyPromotionRatio = subsidyPromotionRatio;
    }
}
