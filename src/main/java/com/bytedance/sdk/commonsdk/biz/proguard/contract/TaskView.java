package com.bytedance.sdk.commonsdk.biz.proguard.contract;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolTabBean;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;
import com.hz.wzsdk.ui.entity.task.TaskProcessBean;

/**
 * View of TaskPresenter (the task page): school tabs, user info, task list, rewards and progress.
 */
public interface TaskView extends BaseCallback {
    void OnSchoolTab(JwSchoolTabBean bean);

    void OnSchoolTabFail(String msg);

    void onMineInfoResult(MineInfo mineInfo);

    void onTaskListResult(TaskMainBean taskMainBean, boolean isFirstLoad, boolean isNewFreedom);

    void onTaskListResultFail(String msg, boolean showNewFreedom);

    void onRewardSuccess(BonusResultBean data);

    void onRewardFail(String data, String code);

    void onTaskProcess(TaskProcessBean bean, boolean isFirstClick);

    void onTaskProcessFail(String data);
}
