/*
 * Moves a four-level dredge state (0 to 3) up or down one step at a time, based on a weighted
 * average of latency-monitor groups. Each step up opens the matching stage, and each step down
 * closes it. The stages are created lazily through double-checked locking. updateState reads the
 * monitor from DredgeManager, decides on a transition, records the switch time, and asks the
 * manager to schedule the next update.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dispatch;

import android.os.SystemClock;

import apm.core.dredge.api.level.DredgeLevel;

/**
 * <p>
 * 疏通策略
 * 此策略会定时更新 {@link com.bytedance.sdk.commonsdk.biz.proguard.strategy.DredgeStrategy#updateState()}
 */
public class DredgeLevelController implements com.bytedance.sdk.commonsdk.biz.proguard.strategy.DredgeStrategy {

    /**
     * 当前策略，默认为0级，不开启疏通
     */
    public int state = 0;

    /**
     * 上次切换策略的时间
     */
    public long lastSwitchTime = 0L;

    /**
     * Returns 1 after stepping up, -1 after stepping down, and 0 when the state is left unchanged.
     */
    @Override
    public int updateState() {
        double average;

        com.bytedance.sdk.commonsdk.biz.proguard.monitor.LatencyMonitor defaultUploadRecordLock = DredgeManager.getInstance().latencyMonitor;
        // Only group 0 is checked for readiness, yet groups 0 to 3 are all read below. When it is
        // not ready, this fixed large value is used as the average instead.
        if (!defaultUploadRecordLock.getGroup(0).isReady()) {
            average = 9.999999E06;
        } else {
            double sumMultiply = 0.0;
            // 按分组权重加权求和
            for (int i = 0; i < 4; i++) {
                // This assumes that groups and GROUP_WEIGHTS both have at least four entries. For
                // example, if the weighted products sum to 250000, the average becomes 250.
                sumMultiply = sumMultiply + (defaultUploadRecordLock.groups[i].getAverage() * com.bytedance.sdk.commonsdk.biz.proguard.config.DredgeConfig.GROUP_WEIGHTS[i]);
            }

            average = sumMultiply / 1000;
        }

        // Level 3 is the top, so no escalation happens from it.
        if (average >= com.bytedance.sdk.commonsdk.biz.proguard.config.DredgeConfig.MIN_ENABLE_AVG_LATENCY && 3 != state) {
            // A high enough average escalates at once, ignoring the interval. Otherwise
            // NORMAL_MIN_INTERVAL must have passed since the last switch.
            if (average >= com.bytedance.sdk.commonsdk.biz.proguard.config.DredgeConfig.MAX_DISASTER_AVG_LATENCY
                    || SystemClock.elapsedRealtime() - lastSwitchTime > com.bytedance.sdk.commonsdk.biz.proguard.config.DredgeConfig.NORMAL_MIN_INTERVAL) {

                if (state == 0) {
                    getStageOne().open();
                    state = 1;
                } else if (1 == state) {
                    getStageTwo().open();
                    state = 2;
                } else if (2 == state) {
                    getStageThree().open();
                    state = 3;
                }
                lastSwitchTime = SystemClock.elapsedRealtime();
                // The 10 extra units make the scheduled call land after the strict ">" interval
                // check would pass.
                DredgeManager.getInstance().scheduleUpdate(com.bytedance.sdk.commonsdk.biz.proguard.config.DredgeConfig.NORMAL_MIN_INTERVAL + 10L);
                return 1;
            }
        }
        // Also reached when escalation was wanted but the interval had not yet passed. Level 0 has
        // nothing to close.
        if (state == 0) {
            return 0;
        }
        // Stepping down needs the average below the separate disable threshold.
        if (average >= com.bytedance.sdk.commonsdk.biz.proguard.config.DredgeConfig.MIN_DISABLE_AVG_LATENCY) {
            return 0;
        }
        // Stepping down always waits DISASTER_MIN_INTERVAL, whatever the average.
        if (SystemClock.elapsedRealtime() - lastSwitchTime > com.bytedance.sdk.commonsdk.biz.proguard.config.DredgeConfig.DISASTER_MIN_INTERVAL) {
            if (1 == state) {
                getStageOne().close();
                state = 0;
            } else if (2 == state) {
                getStageTwo().close();
                state = 1;
            } else if (3 == state) {
                getStageThree().close();
                state = 2;
            }
            lastSwitchTime = SystemClock.elapsedRealtime();
            DredgeManager.getInstance().scheduleUpdate(com.bytedance.sdk.commonsdk.biz.proguard.config.DredgeConfig.DISASTER_MIN_INTERVAL + 10L);
            return -1;
        }
        return 0;
    }

    /**
     * 一级
     */
    public volatile com.bytedance.sdk.commonsdk.biz.proguard.stage.DredgeStage stageOne;

    /**
     * The volatile field plus the second null check inside the lock ensure only one stage is
     * created when threads race.
     */
    public com.bytedance.sdk.commonsdk.biz.proguard.stage.DredgeStage getStageOne() {
        if (null == stageOne) {
            synchronized (this) {
                if (null == stageOne) {
                    stageOne = (com.bytedance.sdk.commonsdk.biz.proguard.stage.DredgeStage) com.bytedance.sdk.commonsdk.biz.proguard.stage.DredgeStageFactory.create(com.bytedance.sdk.commonsdk.biz.proguard.config.DredgeConfig.STAGE_ONE_KEY, DredgeLevel.DREDGE_NORMAL);
                }
            }
        }
        return stageOne;
    }

    /**
     * 二级
     */
    public volatile com.bytedance.sdk.commonsdk.biz.proguard.stage.DredgeStage stageTwo;

    public com.bytedance.sdk.commonsdk.biz.proguard.stage.DredgeStage getStageTwo() {
        if (null == stageTwo) {
            synchronized (this) {
                if (null == stageTwo) {
                    stageTwo = (com.bytedance.sdk.commonsdk.biz.proguard.stage.DredgeStage) com.bytedance.sdk.commonsdk.biz.proguard.stage.DredgeStageFactory.create(com.bytedance.sdk.commonsdk.biz.proguard.config.DredgeConfig.STAGE_TWO_KEY, DredgeLevel.DREDGE_NORMAL);
                }
            }
        }
        return stageTwo;
    }

    /**
     * 灾难模式
     */
    public volatile com.bytedance.sdk.commonsdk.biz.proguard.stage.DredgeStage stageThree;

    /**
     * Only this stage is created with the DREDGE_DISASTER level. The other two use DREDGE_NORMAL.
     */
    public com.bytedance.sdk.commonsdk.biz.proguard.stage.DredgeStage getStageThree() {
        if (null == stageThree) {
            synchronized (this) {
                if (null == stageThree) {
                    stageThree = (com.bytedance.sdk.commonsdk.biz.proguard.stage.DredgeStage) com.bytedance.sdk.commonsdk.biz.proguard.stage.DredgeStageFactory.create(com.bytedance.sdk.commonsdk.biz.proguard.config.DredgeConfig.STAGE_THREE_KEY, DredgeLevel.DREDGE_DISASTER);
                }
            }
        }
        return stageThree;
    }
}
