package com.bytedance.sdk.commonsdk.biz.proguard.view;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.core.entity.MatrixBean;
import com.hz.wzsdk.ui.entity.achieve.AchieveTaskListBean;

/**
 * View of AchievePresenter: the achievement task list and the recommended app matrix.
 */
public interface AchieveView extends BaseCallback {
    void onAchieveTaskSuccess(AchieveTaskListBean achieveTaskListBean);

    void onAchieveTaskFailed(String msg);

    void onRecAppMatrixSuccess(MatrixBean app);

    void onRecAppMatrixFail(String message);
}
