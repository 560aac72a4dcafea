/*
 * Builds the list of scheduled tasks and starts them. The constructor adds a DeviceIdTask with
 * delay 0 and period 15000 only when ContextUtils accepts the context; otherwise the list stays
 * empty and executeTasks just logs a size of 0. executeTasks calls schedule on each task and
 * swallows any Throwable, so one failure does not stop the rest.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task3;

import android.content.Context;
import android.os.Handler;

import com.bytedance.sdk.commonsdk.biz.proguard.util.ContextUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ErrorLog;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleTaskManager {

    private List<Task> tasks = new ArrayList<>(3);

    private ScheduleTaskManager(Handler handler, Context context) {
        if (ContextUtils.isAvailable(context)) {
            tasks.add(new DeviceIdTask(handler, 0, 15000));
        }
    }

    public static ScheduleTaskManager create(Handler handler, Context context) {
        return new ScheduleTaskManager(handler, context);
    }

    public void executeTasks() {
        ErrorLog.info("[ScheduleTaskManager] execute, task size=" + tasks.size());
        for (Task task : tasks) {
            try {
                task.schedule();
            } catch (Throwable ignore) {
            }
        }
    }
}
