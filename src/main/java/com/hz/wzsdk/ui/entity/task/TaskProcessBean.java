/*
 * Holds task progress values, namely two booleans, two int step counters, an int isUpgraded code,
 * a long id and a double amount, each stored and returned without checks.
 */
package com.hz.wzsdk.ui.entity.task;

import java.io.Serializable;

public class TaskProcessBean implements Serializable {

	/**
	 * The two boolean accessors drop the field's is prefix: isCompeteCurrentStepTask pairs with
	 * setCompeteCurrentStepTask, and isReward with setReward. Property-based tools therefore see
	 * the names competeCurrentStepTask and reward, while field-based ones see the field names.
	 */
	private boolean isCompeteCurrentStepTask;
	private boolean isReward;
	private int isUpgraded;
	/**
	 * This id is a long, so values above 2147483647 fit here, although the other task ids in these
	 * beans are int.
	 */
	private long prepareRewardTaskProcessId;
	private int runningStep;
	private int subTaskNum;
	private double upgradeAmount;

	public int getIsUpgraded() {
		return isUpgraded;
	}

	public long getPrepareRewardTaskProcessId() {
		return prepareRewardTaskProcessId;
	}

	public int getRunningStep() {
		return runningStep;
	}

	public int getSubTaskNum() {
		return subTaskNum;
	}

	public double getUpgradeAmount() {
		return upgradeAmount;
	}

	public boolean isCompeteCurrentStepTask() {
		return isCompeteCurrentStepTask;
	}

	public boolean isReward() {
		return isReward;
	}

	public void setCompeteCurrentStepTask(boolean compeleteCurrentStepTask) {
		isCompeteCurrentStepTask = compeleteCurrentStepTask;
	}

	public void setIsUpgraded(int isUpgraded) {
		this.isUpgraded = isUpgraded;
	}

	public void setPrepareRewardTaskProcessId(long prepareRewardTaskProcessId) {
		this.prepareRewardTaskProcessId = prepareRewardTaskProcessId;
	}

	public void setReward(boolean reward) {
		isReward = reward;
	}

	public void setRunningStep(int runningStep) {
		this.runningStep = runningStep;
	}

	public void setSubTaskNum(int subTaskNum) {
		this.subTaskNum = subTaskNum;
	}

	public void setUpgradeAmount(double upgradeAmount) {
		this.upgradeAmount = upgradeAmount;
	}
}
