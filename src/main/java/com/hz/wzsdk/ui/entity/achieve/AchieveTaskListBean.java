/*
 * Serializable data holder for one page of achievement tasks. It holds page-level reward totals as
 * strings, a scene status code and a list of per-task entries. Each entry extends AdAdapterBean
 * and carries its own reward amounts, progress and status. All fields are plain get/set properties
 * with no validation.
 */
package com.hz.wzsdk.ui.entity.achieve;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.io.Serializable;
import java.util.List;

public class AchieveTaskListBean implements Serializable {

    /**
     * Page-level amounts are strings, while the per-task rewardAmount and totalRewardAmount are
     * floats, so they must be parsed before being compared or added.
     */
    private String currentTotalReward;//当前页面累计金额

    private String earnAgainAmount;//再领多少奖励

    private String highestAmount;//最高可得多少金额

    private String receiveAmount;//已领取多少金额

    /**
     * Integer status code for the whole page; this class gives it no meaning.
     */
    private int sceneStatus;

    /**
     * Null until setList is called.
     */
    private List<AchieveTaskBean> list;

    /**
     * Static nested, so entries can be created and serialized without an outer list bean.
     */
    public static class AchieveTaskBean extends AdAdapterBean implements Serializable {
        private String fixedRewardAmount;//固定奖励金额
        private String progressRate;//任务进度
        private float rewardAmount;//目前可领金额
        private int status;//任务状态
        private long taskAchievementId;//任务成就id
        private float totalRewardAmount;//该任务最大可领奖励

        public String getFixedRewardAmount() {
            return fixedRewardAmount;
        }

        public String getProgressRate() {
            return progressRate;
        }

        public float getRewardAmount() {
            return rewardAmount;
        }

        public int getStatus() {
            return status;
        }

        public long getTaskAchievementId() {
            return taskAchievementId;
        }

        public float getTotalRewardAmount() {
            return totalRewardAmount;
        }

        public void setFixedRewardAmount(String fixedRewardAmount) {
            this.fixedRewardAmount = fixedRewardAmount;
        }

        public void setProgressRate(String progressRate) {
            this.progressRate = progressRate;
        }

        public void setRewardAmount(float rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTaskAchievementId(long taskAchievementId) {
            this.taskAchievementId = taskAchievementId;
        }

        public void setTotalRewardAmount(float totalRewardAmount) {
            this.totalRewardAmount = totalRewardAmount;
        }
    }

    public String getCurrentTotalReward() {
        return currentTotalReward;
    }

    public String getEarnAgainAmount() {
        return earnAgainAmount;
    }

    public String getHighestAmount() {
        return highestAmount;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it are seen by this bean.
     */
    public List<AchieveTaskBean> getList() {
        return list;
    }

    public String getReceiveAmount() {
        return receiveAmount;
    }

    public int getSceneStatus() {
        return sceneStatus;
    }

    public void setCurrentTotalReward(String currentTotalReward) {
        this.currentTotalReward = currentTotalReward;
    }

    public void setEarnAgainAmount(String earnAgainAmount) {
        this.earnAgainAmount = earnAgainAmount;
    }

    public void setHighestAmount(String highestAmount) {
        this.highestAmount = highestAmount;
    }

    public void setList(List<AchieveTaskBean> list) {
        this.list = list;
    }

    public void setReceiveAmount(String receiveAmount) {
        this.receiveAmount = receiveAmount;
    }

    public void setSceneStatus(int sceneStatus) {
        this.sceneStatus = sceneStatus;
    }
}
