/*
 * Holds a fixed list of delayed tasks and posts them all to the given Handler when runTasks is
 * called. Instances are built only through create.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.schedule;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import android.content.Context;
import android.os.Handler;


import java.util.ArrayList;
import java.util.List;

/**
 * 管理延时任务清单并集中调用
 */
public final class TaskScheduler {

    /**
     * 任务列表
     */
    private List<DelayedTask> tasks = new ArrayList<>(3);

    /**
     * 任务调度器
     *
     * @param handler {@link Handler}
     */
    private TaskScheduler(Handler handler, Context context) {
        // 更新 DeviceId 信息
        tasks.add(new DeviceIdTask(handler, 0, 15 * 1000));

    }

    /**
     * The only task is a DeviceIdTask with delay 0 and a period of 15000 ms, so runTasks posts it
     * at once. Each call to runTasks posts every task again.
     */
    public void runTasks() {
        LogUtil.info2("[ScheduleTaskManager] execute, task size="
                + tasks.size());
        for (DelayedTask task : tasks) {
            try {
                task.schedule();
            } catch (Throwable e) {
                // 单个任务失败不影响其余任务
            }
        }
    }

    /**
     * Static factory. The constructor is private, so this is the only way to build a scheduler.
     */
    public static TaskScheduler create(Handler handler, Context context) {
        return new TaskScheduler(handler, context);
    }
}
