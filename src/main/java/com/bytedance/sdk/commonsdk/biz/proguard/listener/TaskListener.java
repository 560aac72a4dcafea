/*
 * Callback pair with the same task-list result and failure methods as TaskCallback, under a
 * separate type.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listener;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;

public interface TaskListener extends BaseCallback {
    void onTaskListResult(TaskMainBean dto, int currentCount);
    void onTaskListResultFail(String msg);
}
