/*
 * Requests the achievement task list and claims an achievement's reward, and reports each outcome
 * to the presenter's view callback. Each method first builds a CommonObserver, then creates the
 * ApiService on the IO executor and subscribes the request with that observer. A response whose
 * error flag is false is converted with getJavaBean into the list or reward bean and passed to the
 * success callback. An error flag or an onFail goes to the matching failure callback with a
 * message. Every subscription's Disposable is added to the presenter's shared disposables
 * collection.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.achieve;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.achieve.AchieveTaskListBean;
import com.hz.wzsdk.ui.entity.achieve.AchieveTaskRewardBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 成就任务 Presenter
 */
public class AchieveTaskPresenter extends BasePresenter<AchieveTaskCallback> {

    /**
     * 获取成就任务列表
     */
    public void loadAchieveTasks() {
        // The observer is built on the calling thread and captured by the Runnable below, which
        // subscribes it later on the IO thread.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A true error flag means the request completed but the server reported a failure,
                // so the server's message is sent to the failure callback instead of a parsed
                // bean.
                if (!resultBean.getError()) {
                    AchieveTaskListBean success = resultBean.getJavaBean(AchieveTaskListBean.class);
                    AchieveTaskPresenter.this.view.onAchieveTaskSuccess(success);
                } else {
                    AchieveTaskPresenter.this.view.onAchieveTaskFailed(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                AchieveTaskPresenter.this.view.onAchieveTaskFailed(msg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Keeps the subscription in the presenter's disposables so it is held together
                // with this presenter's other requests.
                AchieveTaskPresenter.this.disposables.add(disposable);
            }
        };

        // Service creation and subscription run on the IO executor, so this method returns before
        // the request is sent.
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                ApiService service = createService(ApiService.class);
                // Passes null because the list request has no request-specific parameters.
                subscribe(service.getAchievementList(HttpParamsUtils.getHttpParamsJson(null)),
                        observer);
            }
        });
    }

    /**
     * 获取成就任务奖励
     * @param taskAchievementId 成就ID
     */
    public void loadAchieveReward(long taskAchievementId) {
        // Same observer pattern as the list request, but results go to the reward callbacks.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    AchieveTaskRewardBean rewardBean = resultBean.getJavaBean(AchieveTaskRewardBean.class);
                    AchieveTaskPresenter.this.view.onAchieveTaskRewardSuccess(rewardBean);
                } else {
                    AchieveTaskPresenter.this.view.onAchieveTaskRewardFailed(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                AchieveTaskPresenter.this.view.onAchieveTaskRewardFailed(msg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                AchieveTaskPresenter.this.disposables.add(disposable);
            }
        };

        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                // The long id is autoboxed to a Long under the key taskAchievementId before
                // getHttpParamsJson turns the map into the request body.
                params.put("taskAchievementId", taskAchievementId);
                ApiService service = createService(ApiService.class);
                subscribe(service.receiveAchievement(HttpParamsUtils.getHttpParamsJson(params)), observer);
            }
        });
    }
}
