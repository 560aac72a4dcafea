/*
 * Fetches the achievement task list and one page of recommended apps on the shared IO executor,
 * parses each ResultBean into an entity and hands it to the attached AchieveView through a success
 * or failure callback. Each request builds its observer on the calling thread and captures it in
 * the Runnable. Each observer adds its Disposable to the presenter's disposables so it is held
 * with the presenter's other pending calls. A response with its error flag set and a transport
 * failure both end in the same failure callback on the view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.presenter5;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.view.AchieveView;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.entity.MatrixBean;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.achieve.AchieveTaskListBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class AchievePresenter extends BasePresenter<AchieveView> {

    /**
     * 获取成就任务列表
     */
    public void loadAchieveTasks() {
        // Every override calls super first, so CommonObserver's own handling runs before the view
        // is told anything; only a response whose error flag is clear is parsed into
        // AchieveTaskListBean, otherwise the server message goes to onAchieveTaskFailed.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    AchieveTaskListBean bean = resultBean.getJavaBean(AchieveTaskListBean.class);
                    AchievePresenter.this.view.onAchieveTaskSuccess(bean);
                } else {
                    AchievePresenter.this.view.onAchieveTaskFailed(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(final String msg) {
                super.onFail(msg);
                AchievePresenter.this.view.onAchieveTaskFailed(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Storing the Disposable here places this request in the presenter's disposables
                // alongside its other subscriptions.
                AchievePresenter.this.disposables.add(d);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // Uses the subscribe helper from BasePresenter and passes null to the JSON
                // builder, since this request carries no extra parameters.
                subscribe(getService(ApiService.class).getAchievementList(HttpParamsUtils.getHttpParamsJson(null)), observer);
            }
        });
    }

    /**
     * Requests one page of recommended apps; for example appType 1, pageNum 2, pageSize 20 put
     * those three values under the keys appType, pageNum and pageSize in the request JSON, and the
     * result is split into success and failure like the task list.
     */
    public void loadRecAppMatrix(int appType, int pageNum, int pageSize) {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    MatrixBean bean = resultBean.getJavaBean(MatrixBean.class);
                    AchievePresenter.this.view.onRecAppMatrixSuccess(bean);
                } else {
                    AchievePresenter.this.view.onRecAppMatrixFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(final String msg) {
                super.onFail(msg);
                AchievePresenter.this.view.onRecAppMatrixFail(msg);

            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                AchievePresenter.this.disposables.add(d);
            }
        };

        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("appType", appType);
                params.put("pageNum", pageNum);
                params.put("pageSize", pageSize);
                // Unlike loadAchieveTasks, this calls HttpClient.INSTANCE directly instead of the
                // presenter's subscribe helper, while the observer still registers its Disposable.
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).appRecAppMatrix(HttpParamsUtils.getHttpParamsJson(params)), observer);
            }
        });
    }

}
