/*
 * Requests the task list from ApiService.userJwTaskQuery and reports the result to a TaskListener
 * view. The observer is built on the caller's thread, and the parameters are assembled and
 * subscribed on the IO executor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.presenter2;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.listener.TaskListener;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class TaskListPresenter extends BasePresenter<TaskListener> {
    /**
     * 任务列表接口
     *
     * @param listType  回调结果时原样返回
     */
    public void requestTaskList(int isActivateFirstButton, int listType) {
        /** 请求结果回调 */
        CommonObserver<ResultBean> mReaderDb = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // Three outcomes reach the view: a converted TaskMainBean with the caller's
                // listType, a null bean reported as a failure with a null message, or the server's
                // error message.
                if(!resultBean.getError()){
                    TaskMainBean mProfileUser = resultBean.getJavaBean(TaskMainBean.class);
                    if(null != mProfileUser){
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
                mView.onTaskListResultFail(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Stored with the presenter's other subscriptions so they can be disposed as a
                // group.
                mCompositeDisposable.add(d);
            }
        };

        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                // Only isActivateFirstButton is sent, and the int is boxed into the Object map.
                params.put("isActivateFirstButton", isActivateFirstButton);

                // Runs on the IO thread, and the observer captured from the enclosing method
                // receives the outcome.
                subscribe(getService(ApiService.class).userJwTaskQuery(HttpParamsUtils.getHttpParamsJson(params)), mReaderDb);
            }
        });

    }
}
