/*
 * Holds four TaskQueue levels, matched by index to TaskConfig.levelPriorities, and routes a task
 * to a level by looking up its priority in that array. peekNext scans from index 0 upward, so
 * lower indexes are served first. startRecording and stopRecording switch the wait-time statistics
 * of all levels together, and removeFromLevel feeds them through TaskQueue.removeTask.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.queue3;

import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.config.TaskConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.core.Queue;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TimedRunnable;
import elastic.scheduler.queue.record.state.RecordState;

/**
 * 多优先级任务堆
 */
public class MultiLevelQueue implements Queue {
    /**
     * Index i holds tasks whose priority equals TaskConfig.levelPriorities[i].
     */
    public final TaskQueue[] levels;

    public MultiLevelQueue() {
        this.levels = new TaskQueue[4];
        // A size mismatch is only logged; construction still creates four levels.
        if (TaskConfig.levelPriorities.length != 4 || TaskConfig.levelCapacities.length != 4) {
            Log.e("QueueManager", "Elastic Queue size incompatible!");
        }
        for (int i = 0; i < 4; i++) {
            this.levels[i] = new TaskQueue();
        }
    }

    public void startRecording() {
        for (int i = 0; i < 4; i++) {
            // Counters are cleared before the state switches to RECORDING, so each recording
            // window starts from zero.
            this.levels[i].totalTime = 0;
            this.levels[i].removedCount = 0;
            this.levels[i].state = RecordState.RECORDING;
        }
    }

    public void stopRecording() {
        for (int i = 0; i < 4; i++) {
            this.levels[i].endRecording();
        }
    }

    public void removeFromLevel(TimedRunnable timedRunnable) {
        TaskQueue queue = getLevel(timedRunnable.priority);
        queue.removeTask(timedRunnable);
    }

    public TaskQueue getLevel(int priority) {
        for (int i = 0; i < TaskConfig.levelPriorities.length; i++) {
            if (TaskConfig.levelPriorities[i] == priority) {
                return this.levels[i];
            }
        }
        // 未匹配的优先级归入最后一级
        return this.levels[this.levels.length - 1];
    }

    /**
     * Returns the head of the first non-empty level, or null when all four are empty.
     */
    public TimedRunnable peekNext() {
        for (int i = 0; i < 4; i++) {
            if (!this.levels[i].tasks.isEmpty()) {
                TaskQueue queue = this.levels[i];
                if (queue.tasks.isEmpty()) {
                    return null;
                }
                return this.levels[i].tasks.get(0);
            }
        }
        return null;
    }
}
