/*
 * Fetches the task list for the task main page and forwards it to a TaskCallback view.
 * requestTaskList builds a result observer, then on the IO executor packs isActivateFirstButton
 * into a JSON payload. It subscribes the userJwTaskQuery call with that observer, whose
 * subscription is kept in mCompositeDisposable.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.presenter2;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.listener.TaskCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务主页面 P 层。
 * <p>
 * 负责调用 {@link ApiService#userJwTaskQuery} 获取任务列表，
 * 将结果通过 {@link TaskCallback} 回调给 View 层。
 */
public class TaskMainPresenter extends BasePresenter<TaskCallback> {
    /**
     * 获取任务列表
     *
     * @param isActivateFirstButton 作为请求参数 isActivateFirstButton 提交
     * @param listType  回调结果时原样返回
     */
    public void requestTaskList(int isActivateFirstButton, int listType) {
        /** 请求结果回调 */
        CommonObserver<ResultBean> mReaderDb = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // An error flag yields the server's message, and a successful response whose
                // converted bean is null yields a null message, so onTaskListResultFail must
                // tolerate null.
                if(!resultBean.getError()){
                    TaskMainBean mProfileUser = resultBean.getJavaBean(TaskMainBean.class);
                    if(null != mProfileUser){
                        // listType is never sent to the server; it is captured from the call and
                        // returned untouched, so a call with listType 2 produces
                        // onTaskListResult(bean, 2).
                        mView.onTaskListResult(mProfileUser, listType);
                    }else {
                        mView.onTaskListResultFail(null);
                    }
                }else {
                    mView.onTaskListResultFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
                // Failures the base observer passes to onFail reach the view through the same fail
                // callback as server errors.
                mView.onTaskListResultFail(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mCompositeDisposable.add(d);
            }
        };

        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("isActivateFirstButton", isActivateFirstButton);

                subscribe(getService(ApiService.class).userJwTaskQuery(HttpParamsUtils.getHttpParamsJson(params)), mReaderDb);
            }
        });

    }
}
