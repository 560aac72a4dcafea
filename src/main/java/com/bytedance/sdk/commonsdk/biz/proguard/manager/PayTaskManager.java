package com.bytedance.sdk.commonsdk.biz.proguard.manager;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;

/**
 * Holds the chapter task that the listen-to-book purchase panel is showing.
 */
public final class PayTaskManager {
    private static final PayTaskManager INSTANCE = new PayTaskManager();

    private volatile TaskInfo currentTask;

    private PayTaskManager() {
    }

    public static PayTaskManager getInstance() {
        return INSTANCE;
    }

    public TaskInfo getCurrentTask() {
        return currentTask;
    }

    public void setCurrentTask(TaskInfo task) {
        currentTask = task;
    }
}
