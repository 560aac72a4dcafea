/*
 * Owns the queue that MessageHandler fills on code 4 and the level-1 SERIAL wrapper it flushes on
 * code 6.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dispatch;

import base.base.app.thread.mode.PoolType;

import com.bytedance.sdk.commonsdk.biz.proguard.pool.TaskWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.queue3.TaskQueue;
import com.bytedance.sdk.commonsdk.biz.proguard.scheduler.TaskCallback;

public class TaskManager implements TaskCallback {

    public TaskQueue dispatcher = new TaskQueue();
    public TaskWrapper pendingTask;

    public TaskManager() {
        this.pendingTask = TaskWrapper.create(1, PoolType.SERIAL);
    }


}
