/*
 * Fluent builder over a chain of TaskNode steps. Each next or runOnThread call wraps the
 * TaskFactory in a TaskRequest tagged UI_THREAD or WORK_THREAD and appends it to the current node.
 * It then returns a fresh builder around the node that append returns, so calls can be chained,
 * while cancel forwards to the current node.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task2;

import workflow.task.core.scheduler.model.enums.ThreadMode;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.request.TaskNode;

public class TaskBuilder implements Marker2 {
    public TaskNode task;

    public TaskBuilder(TaskNode task) {
        this.task = task;
    }

    public TaskBuilder(String name) {
        // Same as the two-argument constructor with isSetID set to true.
        task = new TaskNode(name, true);
    }

    public TaskBuilder(String name, boolean isSetID) {
        task = new TaskNode(name, isSetID);
    }

    public TaskBuilder next(boolean isUIThread, TaskFactory factory) {
        // With no node, nothing is appended and null is returned, so a chained call on the result
        // needs a null check.
        if (task != null)
            return new TaskBuilder(task.append(new TaskRequest(this, (isUIThread ? ThreadMode.UI_THREAD : ThreadMode.WORK_THREAD), factory)));

        return null;
    }

    /** Adds a step (as next). */
    public TaskBuilder runOnThread(boolean isUIThread, TaskFactory factory) {
        return next(isUIThread, factory);
    }

    public void cancel() {

        if (task != null)
            task.cancel();
    }
}
