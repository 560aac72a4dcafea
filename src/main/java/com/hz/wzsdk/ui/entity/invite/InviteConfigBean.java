/*
 * Holds the invite screen's configuration as a serializable data holder. It keeps reward amounts
 * as floats, counts and mode codes as ints, display texts and URLs as strings, and a list of
 * NewUserBean tasks, each with its own amount, title and description. Every member is a plain
 * getter or setter with no checks and no derived values, so fields keep their Java defaults (0,
 * 0.0f, null) until set. Callers must read the int codes themselves.
 */
package com.hz.wzsdk.ui.entity.invite;

import java.io.Serializable;
import java.util.List;

public class InviteConfigBean implements Serializable {

    private String attentionDesc;
    private String chAdminUrl;
    /*** 邀请成功奖励金额 */
    private float effectRewardAmount;
    /*** 已获邀请人数 */
    private int inviteNum; // 邀请总人数
    /*** 获取邀请奖励方式(0-新老同奖,1-仅老用户有奖,2-仅新用户有奖) */
    private int inviteRewardType; // 0-新老同奖,1-仅老用户有奖,2-仅新用户有奖
    /**
     * Kept as an int, so a value other than 0 or 1 is stored and returned unchanged, and nothing
     * here maps it to a boolean.
     */
    private int isBindMember; // 是否绑定团队(0:未绑定,1:已绑定)
    /*** 新人累计收益 */
    private float myRewardAmount;
    /*** 仅新人邀新提现 */
    private String newerWithdrawDesc;
    /*** 仅老人邀新提现 */
    private String olderWithdrawDesc;
    private String promotionRule;
    private float remainAmount;
    private float rewardAmount;
    /**
     * Null until setTaskList is called. Each entry is a NewUserBean, which is an inner class and
     * so needs an enclosing InviteConfigBean to exist.
     */
    private List<NewUserBean> taskList;
    /**
     * A single float kept apart from the per-task amounts in taskList. No code here sums those
     * amounts into it, so the two can differ.
     */
    private float taskRewardAmount;
    private String teamConnectUrl;
    private String teamDesc;

    /**
     * 是否有团队（1-有团队，0-无团队）
     */
    private int teamFlag;

    private String teamImgUrl;
    /**
     * teamNeedNum and teamNumBalance are independent ints, and nothing here derives one from the
     * other or from inviteNum.
     */
    private int teamNeedNum;
    private int teamNumBalance;

    /**
     * 邀请好友收益上限
     */
    private float userRewardMax;

    /**
     * 邀请好友收益比例
     */
    private float userRewardRate;
    private String withdrawDes;

    public String getAttentionDesc() {
        return attentionDesc;
    }

    public String getChAdminUrl() {
        return chAdminUrl;
    }

    public float getEffectRewardAmount() {
        return effectRewardAmount;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public int getInviteRewardType() {
        return inviteRewardType;
    }

    public int getIsBindMember() {
        return isBindMember;
    }

    public float getMyRewardAmount() {
        return myRewardAmount;
    }

    public String getNewerWithdrawDesc() {
        return newerWithdrawDesc;
    }

    public String getOlderWithdrawDesc() {
        return olderWithdrawDesc;
    }

    public String getPromotionRule() {
        return promotionRule;
    }

    public float getRemainAmount() {
        return remainAmount;
    }

    public float getRewardAmount() {
        return rewardAmount;
    }

    /**
     * Returns the stored reference directly, so it is null when never set, and edits made to the
     * returned list change this bean's list.
     */
    public List<NewUserBean> getTaskList() {
        return taskList;
    }

    public float getTaskRewardAmount() {
        return taskRewardAmount;
    }

    public String getTeamConnectUrl() {
        return teamConnectUrl;
    }

    public String getTeamDesc() {
        return teamDesc;
    }

    public int getTeamFlag() {
        return teamFlag;
    }

    public String getTeamImgUrl() {
        return teamImgUrl;
    }

    public int getTeamNeedNum() {
        return teamNeedNum;
    }

    public int getTeamNumBalance() {
        return teamNumBalance;
    }

    public float getUserRewardMax() {
        return userRewardMax;
    }

    public float getUserRewardRate() {
        return userRewardRate;
    }

    public String getWithdrawDes() {
        return withdrawDes;
    }

    public void setAttentionDesc(String attentionDesc) {
        this.attentionDesc = attentionDesc;
    }

    public void setChAdminUrl(String chAdminUrl) {
        this.chAdminUrl = chAdminUrl;
    }

    public void setEffectRewardAmount(float effectRewardAmount) {
        this.effectRewardAmount = effectRewardAmount;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    /**
     * Accepts any int. The field comment names only 0, 1 and 2, and no check here limits the value
     * to them.
     */
    public void setInviteRewardType(int inviteRewardType) {
        this.inviteRewardType = inviteRewardType;
    }

    public void setIsBindMember(int isBindMember) {
        this.isBindMember = isBindMember;
    }

    public void setMyRewardAmount(float myRewardAmount) {
        this.myRewardAmount = myRewardAmount;
    }

    public void setNewerWithdrawDesc(String newerWithdrawDesc) {
        this.newerWithdrawDesc = newerWithdrawDesc;
    }

    public void setOlderWithdrawDesc(String olderWithdrawDesc) {
        this.olderWithdrawDesc = olderWithdrawDesc;
    }

    public void setPromotionRule(String promotionRule) {
        this.promotionRule = promotionRule;
    }

    public void setRemainAmount(float remainAmount) {
        this.remainAmount = remainAmount;
    }

    public void setRewardAmount(float rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setTaskList(List<NewUserBean> taskList) {
        this.taskList = taskList;
    }

    public void setTaskRewardAmount(float taskRewardAmount) {
        this.taskRewardAmount = taskRewardAmount;
    }

    public void setTeamConnectUrl(String teamConnectUrl) {
        this.teamConnectUrl = teamConnectUrl;
    }

    public void setTeamDesc(String teamDesc) {
        this.teamDesc = teamDesc;
    }

    /**
     * Takes any int without checks, although the field comment names only 1 and 0.
     */
    public void setTeamFlag(int teamFlag) {
        this.teamFlag = teamFlag;
    }

    public void setTeamImgUrl(String teamImgUrl) {
        this.teamImgUrl = teamImgUrl;
    }

    public void setTeamNeedNum(int teamNeedNum) {
        this.teamNeedNum = teamNeedNum;
    }

    public void setTeamNumBalance(int teamNumBalance) {
        this.teamNumBalance = teamNumBalance;
    }

    public void setUserRewardMax(float userRewardMax) {
        this.userRewardMax = userRewardMax;
    }

    public void setUserRewardRate(float userRewardRate) {
        this.userRewardRate = userRewardRate;
    }

    public void setWithdrawDes(String withdrawDes) {
        this.withdrawDes = withdrawDes;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing InviteConfigBean,
     * and serializing a task also writes that enclosing bean and its fields.
     */
    public class NewUserBean implements Serializable {
        /*** 任务金额 */
        private float amount;
        /*** 任务描述 */
        private String description;
        /*** 任务名称 */
        private String title;

        public float getAmount() {
            return amount;
        }

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * title, description and amount are set independently. None of them is required, so unset
         * ones stay null or 0.
         */
        public void setTitle(String title) {
            this.title = title;
        }
    }
}
