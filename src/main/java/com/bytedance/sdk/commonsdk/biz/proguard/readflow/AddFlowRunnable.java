/*
 * Runs one step of read-time tracking against a ReadFlowManager. It first records a start time,
 * then, only while the flow is running, started and not auto-ended, adds a capped slice of the
 * reported duration to the manager's pending and total counters. After adding, it asks the manager
 * to upload if the next step is reached, may mark the read task done, and passes the new total to
 * NovelActManager.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readflow;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.novelact.NovelActManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

public class AddFlowRunnable implements Runnable {
    public final ReadFlowManager manager;
    public final long startTime;
    public final long duration;

    public AddFlowRunnable(ReadFlowManager manager, long startTime, long readTime) {
        this.manager = manager;
        this.startTime = startTime;
        this.duration = readTime;
    }

    @Override
    public void run() {
        // A zero start time leaves the manager's start time as it is; a non-zero one is set even
        // when the guards below return early.
        if (startTime != 0) {
            ReadFlowManager.setStartTime(manager, startTime);
        }

        if (!ReadFlowManager.isFlowRunning(manager) || !ReadFlowManager.isFlowStarted(manager)) {
            return;
        }
        if (ReadFlowManager.isAutoEnd(manager)) {
            return;
        }

        // Each call adds at most MIN_READ_TIME. For example, with a cap of 30, a duration of 45
        // adds 30 to both counters.
        long addTime = duration >= ReadFlowManager.MIN_READ_TIME ? ReadFlowManager.MIN_READ_TIME : duration;

        ReadFlowManager.setPendingReadTime(manager,  ReadFlowManager.getPendingReadTime(manager) + addTime);
        NovelLog.logErrorWithTag("ReadFlowManager", "addFlow内存中的时长：" + ReadFlowManager.getPendingReadTime(manager));
        long add = duration >= ReadFlowManager.MIN_READ_TIME ? ReadFlowManager.MIN_READ_TIME : duration;

        // The same capped amount goes into the total, which both the upload check and the
        // read-task test below read.
        ReadFlowManager.getTotalReadTime(manager)
                .addAndGet(add);
        NovelLog.logErrorWithTag("ReadFlowManager", "addReadFlow新增时长：" + (duration >= ReadFlowManager.MIN_READ_TIME ? ReadFlowManager.MIN_READ_TIME : duration));
        ReadFlowManager.runUploadIfReachNext(manager);

        // The read task is marked done once, when a user id is set and the total is above 60; a
        // total of exactly 60 does not count.
        if (!TextUtils.isEmpty(ReadFlowManager.getUserId(manager))
                && manager.totalReadTime.longValue() > 60L
                && !ReadFlowManager.isReadTaskDone(manager)) {
            manager.markReadTaskDone();
        }

        NovelActManager.getInstance().scheduleUpdate(manager.totalReadTime.longValue());

    }

}
