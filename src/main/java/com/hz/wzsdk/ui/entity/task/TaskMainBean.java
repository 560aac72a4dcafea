/*
 * Describes a task as a flat set of app, reward, step and display fields, plus three nested record
 * lists: function entries, common-config entries and condition entries. The class only stores
 * values: getters return fields as last set and setters overwrite them, so nothing enforces a
 * relation such as runningStep against upgradeStep or subTaskNum. Reward amounts are mostly
 * Strings while maxRewardAmount is a double, so any arithmetic across them needs a parse step
 * outside this class. Of the nested types, only the common-config entry extends AdAdapterBean.
 */
package com.hz.wzsdk.ui.entity.task;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no serialVersionUID, so field changes alter the computed id and
 * stop older serialized copies from reading back. Unlike the nested config entry, it does not
 * extend AdAdapterBean.
 */
public class TaskMainBean implements Serializable {

	/**
	 * The amount fields alreadyGetAmount, availableAmount, basePrice, reward, rewardUpAmount and
	 * toDayRewardAmount are Strings kept verbatim, so a value like "1.50" stays text and is never
	 * parsed or rounded here.
	 */
	private String alreadyGetAmount;
	private int appId;
	private String appName;
	private String appPackageName;
	private int appTaskNum;
	private int appType;
	private String availableAmount;
	private String basePrice;
	private int behaviorType;
	private String burialRelieveTime;
	/**
	 * This int code is stored as is; no range is checked, so any int, including a negative one, is
	 * accepted.
	 */
	private int compelteStyle;
	private String cultivationDesc;
	private int cultivationType;
	private String desc;
	/**
	 * The three list fields start null and are stored by reference. A fresh instance therefore
	 * returns null from each list getter, and a list passed to a setter stays shared with the
	 * caller.
	 */
	private List<FuncListBean> funcList;
	private String iconPath;
	/**
	 * The is-named fields are ints, not booleans, so they can hold any int value. This class gives
	 * 0 or 1 no meaning, and their accessors keep the getIs and setIs form.
	 */
	private int isOpenTaskButton;
	private int isProvidersLimit;
	private int isRecApp;
	private int isRequestReward;
	private int isUpgraded;
	/**
	 * This is the only double among the amounts. Sums of such doubles can pick up binary rounding,
	 * for example 0.1 + 0.2 gives 0.30000000000000004, which the verbatim String amounts avoid.
	 */
	private double maxRewardAmount;
	private String reward;
	private String rewardUpAmount;
	private int runningStep;
	private int subTaskNum;
	private String taskBurialTips;
	private List<TaskCommonCfgListBean> taskCommonCfgList;
	private List<TaskConditionListBean> taskConditionList;
	private String taskDesc;
	/**
	 * taskId and taskStepId are separate ints, and nothing here checks that they belong together.
	 */
	private int taskId;
	private String taskLimitDesc;
	private int taskStepId;
	private String tipDesc;
	private String title;
	private String toDayRewardAmount;
	private int upgradeStep;
	/**
	 * Defaults to 0 when never set, which cannot be told apart from an explicit 0.
	 */
	private int validTimeType;

	public String getAlreadyGetAmount() {
		return alreadyGetAmount;
	}

	public int getAppId() {
		return appId;
	}

	public String getAppName() {
		return appName;
	}

	public String getAppPackageName() {
		return appPackageName;
	}

	public int getAppTaskNum() {
		return appTaskNum;
	}

	public int getAppType() {
		return appType;
	}

	public String getAvailableAmount() {
		return availableAmount;
	}

	public String getBasePrice() {
		return basePrice;
	}

	public int getBehaviorType() {
		return behaviorType;
	}

	public String getBurialRelieveTime() {
		return burialRelieveTime;
	}

	public int getCompelteStyle() {
		return compelteStyle;
	}

	public String getCultivationDesc() {
		return cultivationDesc;
	}

	public int getCultivationType() {
		return cultivationType;
	}

	public String getDesc() {
		return desc;
	}

	public List<FuncListBean> getFuncList() {
		return funcList;
	}

	public String getIconPath() {
		return iconPath;
	}

	public int getIsOpenTaskButton() {
		return isOpenTaskButton;
	}

	public int getIsProvidersLimit() {
		return isProvidersLimit;
	}

	public int getIsRecApp() {
		return isRecApp;
	}

	public int getIsRequestReward() {
		return isRequestReward;
	}

	public int getIsUpgraded() {
		return isUpgraded;
	}

	public double getMaxRewardAmount() {
		return maxRewardAmount;
	}

	public String getReward() {
		return reward;
	}

	public String getRewardUpAmount() {
		return rewardUpAmount;
	}

	public int getRunningStep() {
		return runningStep;
	}

	public int getSubTaskNum() {
		return subTaskNum;
	}

	public String getTaskBurialTips() {
		return taskBurialTips;
	}

	public List<TaskCommonCfgListBean> getTaskCommonCfgList() {
		return taskCommonCfgList;
	}

	public List<TaskConditionListBean> getTaskConditionList() {
		return taskConditionList;
	}

	public String getTaskDesc() {
		return taskDesc;
	}

	public int getTaskId() {
		return taskId;
	}

	public String getTaskLimitDesc() {
		return taskLimitDesc;
	}

	public int getTaskStepId() {
		return taskStepId;
	}

	public String getTipDesc() {
		return tipDesc;
	}

	public String getTitle() {
		return title;
	}

	public String getToDayRewardAmount() {
		return toDayRewardAmount;
	}

	public int getUpgradeStep() {
		return upgradeStep;
	}

	public int getValidTimeType() {
		return validTimeType;
	}

	public void setAlreadyGetAmount(String alreadyGetAmount) {
		this.alreadyGetAmount = alreadyGetAmount;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppPackageName(String appPackageName) {
		this.appPackageName = appPackageName;
	}

	public void setAppTaskNum(int appTaskNum) {
		this.appTaskNum = appTaskNum;
	}

	public void setAppType(int appType) {
		this.appType = appType;
	}

	public void setAvailableAmount(String availableAmount) {
		this.availableAmount = availableAmount;
	}

	public void setBasePrice(String basePrice) {
		this.basePrice = basePrice;
	}

	public void setBehaviorType(int behaviorType) {
		this.behaviorType = behaviorType;
	}

	public void setBurialRelieveTime(String burialRelieveTime) {
		this.burialRelieveTime = burialRelieveTime;
	}

	public void setCompelteStyle(int compelteStyle) {
		this.compelteStyle = compelteStyle;
	}

	public void setCultivationDesc(String cultivationDesc) {
		this.cultivationDesc = cultivationDesc;
	}

	public void setCultivationType(int cultivationType) {
		this.cultivationType = cultivationType;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setFuncList(List<FuncListBean> funcList) {
		this.funcList = funcList;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public void setIsOpenTaskButton(int isOpenTaskButton) {
		this.isOpenTaskButton = isOpenTaskButton;
	}

	public void setIsProvidersLimit(int isProvidersLimit) {
		this.isProvidersLimit = isProvidersLimit;
	}

	public void setIsRecApp(int isRecApp) {
		this.isRecApp = isRecApp;
	}

	public void setIsRequestReward(int isRequestReward) {
		this.isRequestReward = isRequestReward;
	}

	public void setIsUpgraded(int isUpgraded) {
		this.isUpgraded = isUpgraded;
	}

	public void setMaxRewardAmount(double maxRewardAmount) {
		this.maxRewardAmount = maxRewardAmount;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	public void setRewardUpAmount(String rewardUpAmount) {
		this.rewardUpAmount = rewardUpAmount;
	}

	public void setRunningStep(int runningStep) {
		this.runningStep = runningStep;
	}

	public void setSubTaskNum(int subTaskNum) {
		this.subTaskNum = subTaskNum;
	}

	public void setTaskBurialTips(String taskBurialTips) {
		this.taskBurialTips = taskBurialTips;
	}

	public void setTaskCommonCfgList(List<TaskCommonCfgListBean> taskCommonCfgList) {
		this.taskCommonCfgList = taskCommonCfgList;
	}

	public void setTaskConditionList(List<TaskConditionListBean> taskConditionList) {
		this.taskConditionList = taskConditionList;
	}

	public void setTaskDesc(String taskDesc) {
		this.taskDesc = taskDesc;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public void setTaskLimitDesc(String taskLimitDesc) {
		this.taskLimitDesc = taskLimitDesc;
	}

	public void setTaskStepId(int taskStepId) {
		this.taskStepId = taskStepId;
	}

	public void setTipDesc(String tipDesc) {
		this.tipDesc = tipDesc;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setToDayRewardAmount(String toDayRewardAmount) {
		this.toDayRewardAmount = toDayRewardAmount;
	}

	public void setUpgradeStep(int upgradeStep) {
		this.upgradeStep = upgradeStep;
	}

	public void setValidTimeType(int validTimeType) {
		this.validTimeType = validTimeType;
	}

	/**
	 * Function entry whose fields are independent; funcParam and funcOpt are free strings, so any
	 * parsing by funcType happens outside this class.
	 */
	public static class FuncListBean implements Serializable {
		private String funcOpt;//自定义字段
		private String funcParam;//功能参数
		private int funcType;//功能类型
		private int id;//功能ID
		private String name;//功能名称

		public String getFuncOpt() {
			return funcOpt;
		}

		public String getFuncParam() {
			return funcParam;
		}

		public int getFuncType() {
			return funcType;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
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

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * The only nested type that extends AdAdapterBean, so common-config entries, like TaskListBean
	 * rows, can go where that base type is expected.
	 */
	public static class TaskCommonCfgListBean  extends AdAdapterBean  implements Serializable {

		/**
		 * An int code with no range check, defaulting to 0 when unset.
		 */
		private int btnStatus;
		private String taskDesc;//任务描述
		private String taskIcon;//任务图标
		private String taskTitle;//任务标题

		public int getBtnStatus() {
			return btnStatus;
		}

		public String getTaskDesc() {
			return taskDesc;
		}

		public String getTaskIcon() {
			return taskIcon;
		}

		public String getTaskTitle() {
			return taskTitle;
		}

		public void setBtnStatus(int btnStatus) {
			this.btnStatus = btnStatus;
		}

		public void setTaskDesc(String taskDesc) {
			this.taskDesc = taskDesc;
		}

		public void setTaskIcon(String taskIcon) {
			this.taskIcon = taskIcon;
		}

		public void setTaskTitle(String taskTitle) {
			this.taskTitle = taskTitle;
		}
	}

	/**
	 * Condition entry pairing an ad type code with a watch count. Both are ints that default to 0,
	 * and nothing stops a negative watchNum.
	 */
	public static class TaskConditionListBean implements Serializable {

		private int adType;
		private int watchNum;

		public int getAdType() {
			return adType;
		}

		public int getWatchNum() {
			return watchNum;
		}

		public void setAdType(int adType) {
			this.adType = adType;
		}

		public void setWatchNum(int watchNum) {
			this.watchNum = watchNum;
		}
	}
}
