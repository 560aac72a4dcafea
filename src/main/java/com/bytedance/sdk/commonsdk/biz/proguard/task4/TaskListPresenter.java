/*
 * Presenter that fetches the task list, and a task's process detail, from ApiService and reports
 * each outcome to the attached TaskView. Each load method first builds a CommonObserver. Then, on
 * the IO executor, it wraps its single int in a map, turns the map into request JSON with
 * HttpParamsUtils, and subscribes the service call with that observer. Each observer's onSubscribe
 * adds its disposable to compositeDisposable, inherited from BasePresenter, so pending requests
 * are held with the presenter's other disposables.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task4;

import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.taskview.TaskView;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.home.TaskProcessDetailBean;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class TaskListPresenter extends BasePresenter<TaskView> {

    public void loadTaskList(int isActivateFirstButton) {
        CommonObserver<ResultBean> cb = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A non-error result whose getJavaBean gives null is still reported as a failure,
                // with a null message, so the view always gets one of its two callbacks.
                if (!resultBean.getError()) {
                    TaskMainBean taskMainBean = resultBean.getJavaBean(TaskMainBean.class);
                    if (taskMainBean != null) {
                        view.onTaskListResult(taskMainBean);
                    } else {
                        view.onTaskListResultFail(null);
                    }
                } else {
                    view.onTaskListResultFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // Transport failures reach the view with CommonObserver's message, through the
                // same method used for server-side errors.
                view.onTaskListResultFail(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> requestParams = new HashMap<>();
                requestParams.put("isActivateFirstButton", isActivateFirstButton);
                // The result is delivered through cb, not through the executor, so the view
                // callbacks follow the observer's threading.
                subscribe(getService(ApiService.class).userJwTaskQuery(HttpParamsUtils.getHttpParamsJson(requestParams)), cb);
            }
        });
    }

    public void loadTaskProcessDetail(int processSource) {
        CommonObserver<ResultBean> cb = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    // Unlike loadTaskList, a null detail bean is passed straight to the view.
                    // processSource is handed back in both success and failure, so the view can
                    // tell which request answered.
                    TaskProcessDetailBean taskProcessDetailBean = resultBean.getJavaBean(TaskProcessDetailBean.class);
                    view.onTaskProcessDetail(taskProcessDetailBean, processSource);
                } else {
                    view.onTaskProcessDetailFail(resultBean.getMsg(), processSource);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onTaskProcessDetailFail(msg, processSource);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> requestParams = new HashMap<>();
                requestParams.put("processSource", processSource);
                subscribe(getService(ApiService.class).userJwTaskProcessDetail(HttpParamsUtils.getHttpParamsJson(requestParams)), cb);
            }
        });
    }
}
