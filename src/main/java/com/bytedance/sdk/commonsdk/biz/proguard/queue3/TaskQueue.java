/*
 * Keeps the tasks of one priority level in arrival order and, while recording, adds up how long
 * removed tasks waited. enqueue wraps a command in a TimedRunnable and appends it, peek reads the
 * head, and removeTask deletes a task and updates totalTime and removedCount only in the RECORDING
 * state. MultiLevelQueue resets the counters and sets the state, and endRecording stops counting
 * without clearing them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.queue3;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import com.bytedance.sdk.commonsdk.biz.proguard.core.Queue;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TimedRunnable;
import elastic.scheduler.queue.record.state.RecordState;

/**
 * 单一优先级的任务堆
 */
public class TaskQueue implements Queue {
    /**
     * A LinkedList in insertion order, so index 0 is always the oldest task.
     */
    public List<TimedRunnable> tasks;
    public long totalTime;
    public long removedCount;
    public RecordState state;

    public TaskQueue() {
        this.tasks = new LinkedList();
        this.totalTime = 0L;
        this.removedCount = 0L;
        this.state = RecordState.UNINITIATED;
    }

    public void enqueue(Runnable command, String name, int priority) {
        // A null command or a null or empty name is rejected before any task is created.
        if (command == null || TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("illegal params");
        }
        TimedRunnable timedRunnable;
        timedRunnable = TaskFactory.getInstance().createTask(command, name, priority);
        this.tasks.add(timedRunnable);
        // The task is marked waiting only after it is in the list.
        timedRunnable.markWaiting();
    }

    public TimedRunnable peek() {
        if (this.tasks.isEmpty()) {
            return null;
        }
        return this.tasks.get(0);
    }

    public void endRecording() {
        this.state = RecordState.RECORD_END;
    }

    /**
     * Sums the wait time of tasks still queued, unlike totalTime, which covers removed tasks; an
     * empty queue gives 0.
     */
    public long calculateDuration() {
        Iterator<TimedRunnable> iterator = this.tasks.iterator();
        long timeTotal = 0;
        while (iterator.hasNext()) {
            timeTotal += iterator.next().getWaitTime();
        }
        return timeTotal;
    }

    public void removeTask(TimedRunnable timedRunnable) {
        this.tasks.remove(timedRunnable);
        // Example: removing tasks that waited 30 and 50 while RECORDING leaves totalTime 80 and
        // removedCount 2; in any other state nothing is counted.
        if (this.state == RecordState.RECORDING) {
            this.totalTime += timedRunnable.getWaitTime();
            this.removedCount += 1;
        }
    }

    public boolean isEmpty() {
        return this.tasks.isEmpty();
    }
}
