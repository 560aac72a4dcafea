/*
 * Carries twelve String values: available balance and gold, amounts earned today, sign-in and
 * reward amounts, and counts of unfinished tasks in three groups. It only stores and returns them.
 * Because every field is text, including the counts and amounts, any arithmetic or comparison
 * happens in callers after parsing.
 */
package com.hz.wzsdk.core.entity.dialog;

import java.io.Serializable;

/**
 * Serializable with the default form, so renaming, adding or retyping a field changes the serial
 * version computed for the class.
 */
public class ExitTipBean implements Serializable {
    /**
     * Task counts are kept as text, for example "3". A caller that needs the number must parse it,
     * and a null or non-numeric value makes Integer.parseInt throw.
     */
    private String achieveTaskNoCompleteNum;
    /**
     * Amounts are stored exactly as the text supplied, so formatting such as the number of decimal
     * places is whatever the setter received.
     */
    private String availableAmount;
    private String availableGold;
    private String currentStepTaskRewardAmount;
    private String everydayTaskNoCompleteNum;
    private String newerNoCompleteTaskNum;
    private String signConfigAmount;
    /**
     * toDayRewardAmount and todayGetAmount are separate fields with distinct accessors. The
     * differing capitalisation is part of the accessor names getToDayRewardAmount and
     * getTodayGetAmount, so renaming either field changes that name.
     */
    private String toDayRewardAmount;
    private String todayGetAmount;
    private String todayGetGold;
    private String todaySignAmount;//今日签到信息
    private String todayWithdrawBalanceAmount;//引导提现信息

    public String getAchieveTaskNoCompleteNum() {
        return achieveTaskNoCompleteNum;
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public String getAvailableGold() {
        return availableGold;
    }

    public String getCurrentStepTaskRewardAmount() {
        return currentStepTaskRewardAmount;
    }

    public String getEverydayTaskNoCompleteNum() {
        return everydayTaskNoCompleteNum;
    }

    public String getNewerNoCompleteTaskNum() {
        return newerNoCompleteTaskNum;
    }

    public String getSignConfigAmount() {
        return signConfigAmount;
    }

    public String getToDayRewardAmount() {
        return toDayRewardAmount;
    }

    public String getTodayGetAmount() {
        return todayGetAmount;
    }

    public String getTodayGetGold() {
        return todayGetGold;
    }

    public String getTodaySignAmount() {
        return todaySignAmount;
    }

    public String getTodayWithdrawBalanceAmount() {
        return todayWithdrawBalanceAmount;
    }

    public void setAchieveTaskNoCompleteNum(String achieveTaskNoCompleteNum) {
        this.achieveTaskNoCompleteNum = achieveTaskNoCompleteNum;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }

    public void setAvailableGold(String availableGold) {
        this.availableGold = availableGold;
    }

    public void setCurrentStepTaskRewardAmount(String currentStepTaskRewardAmount) {
        this.currentStepTaskRewardAmount = currentStepTaskRewardAmount;
    }

    public void setEverydayTaskNoCompleteNum(String everydayTaskNoCompleteNum) {
        this.everydayTaskNoCompleteNum = everydayTaskNoCompleteNum;
    }

    public void setNewerNoCompleteTaskNum(String newerNoCompleteTaskNum) {
        this.newerNoCompleteTaskNum = newerNoCompleteTaskNum;
    }

    public void setSignConfigAmount(String signConfigAmount) {
        this.signConfigAmount = signConfigAmount;
    }

    public void setToDayRewardAmount(String toDayRewardAmount) {
        this.toDayRewardAmount = toDayRewardAmount;
    }

    public void setTodayGetAmount(String todayGetAmount) {
        this.todayGetAmount = todayGetAmount;
    }

    public void setTodayGetGold(String todayGetGold) {
        this.todayGetGold = todayGetGold;
    }

    public void setTodaySignAmount(String todaySignAmount) {
        this.todaySignAmount = todaySignAmount;
    }

    public void setTodayWithdrawBalanceAmount(String todayWithdrawBalanceAmount) {
        this.todayWithdrawBalanceAmount = todayWithdrawBalanceAmount;
    }
}
