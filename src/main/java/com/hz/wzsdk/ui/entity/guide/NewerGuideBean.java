/*
 * Holds two reward amounts as doubles, one for the guide type and one for the task type, through
 * plain getters and setters that do no checks and leave both at 0.0 until set.
 */
package com.hz.wzsdk.ui.entity.guide;

import java.io.Serializable;

/**
 * 新手引导bean
 */
public class NewerGuideBean implements Serializable {

    private double guideAmount; // 引导类型积分奖励值
    private double taskRewardAmount; // 任务类型积分奖励值

    public double getGuideAmount() {
        return guideAmount;
    }

    public double getTaskRewardAmount() {
        return taskRewardAmount;
    }

    public void setGuideAmount(double guideAmount) {
        this.guideAmount = guideAmount;
    }

    public void setTaskRewardAmount(double taskRewardAmount) {
        this.taskRewardAmount = taskRewardAmount;
    }
}
