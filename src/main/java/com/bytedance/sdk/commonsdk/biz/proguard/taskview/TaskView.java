package com.bytedance.sdk.commonsdk.biz.proguard.taskview;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.core.entity.home.TaskProcessDetailBean;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;

/**
 * View of task4.TaskListPresenter (the video page's task list and progress).
 */
public interface TaskView extends BaseCallback {
    void onTaskListResult(TaskMainBean taskMainBean);

    void onTaskListResultFail(String msg);

    /** type: the processSource the reload was asked with. */
    void onTaskProcessDetail(TaskProcessDetailBean taskProcessDetailBean, int type);

    void onTaskProcessDetailFail(String msg, int type);
}
