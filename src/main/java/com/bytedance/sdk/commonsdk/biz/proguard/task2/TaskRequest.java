/*
 * Holds one step of a chain, which is the TaskFactory to run and the ThreadMode to run it on,
 * along with an id and a name that toString prints.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task2;

import java.util.concurrent.atomic.AtomicBoolean;

import workflow.task.core.scheduler.model.enums.TaskState;
import workflow.task.core.scheduler.model.enums.ThreadMode;

public class TaskRequest {
    public int id;
    public String name;
    /**
     * Volatile, so a write made on one thread is seen by other threads that read it.
     */
    public volatile ThreadMode threadType;
    public final TaskFactory factory;

    public TaskRequest(TaskBuilder builder, ThreadMode type, TaskFactory factory) {
        this.id = 0;
        this.name = null;
        new AtomicBoolean(false);
        TaskState state = TaskState.PENDING;
        // This default is overwritten below, so threadType always ends up equal to the type
        // argument.
        this.threadType = ThreadMode.UI_THREAD;
        this.factory = factory;
        threadType = type;
        name = null;
    }

    public void setState(TaskState state) {

    }

    @Override
    public String toString() {
        // For a fresh request this prints "name = null  id = 0  " followed by Object's class@hash
        // text.
        return "name = " + name +
                "  id = " + id +
                "  " + super.toString();
    }

    public void setResult(Object result) {

    }
}
