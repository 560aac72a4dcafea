/*
 * Callback pair for the task-list request, where one method receives the task data with a count
 * and the other a failure message.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listener;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;

public interface TaskCallback extends BaseCallback {
    void onTaskListResult(TaskMainBean dto, int currentCount);
    void onTaskListResultFail(String msg);
}
