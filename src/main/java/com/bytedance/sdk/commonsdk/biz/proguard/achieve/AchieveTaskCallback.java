package com.bytedance.sdk.commonsdk.biz.proguard.achieve;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.ui.entity.achieve.AchieveTaskListBean;
import com.hz.wzsdk.ui.entity.achieve.AchieveTaskRewardBean;

/**
 * View of AchieveTaskPresenter: the achievement task list and the result of claiming a reward.
 */
public interface AchieveTaskCallback extends BaseCallback {
    void onAchieveTaskSuccess(AchieveTaskListBean bean);

    void onAchieveTaskFailed(String msg);

    void onAchieveTaskRewardSuccess(AchieveTaskRewardBean bean);

    void onAchieveTaskRewardFailed(String msg);
}
