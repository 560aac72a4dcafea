/*
 * Reports an app-update action to the server and passes the outcome to the attached view. Both
 * public methods lead to one request. It is built on an IO thread from the version id, version
 * code, operation code and message. The response is then routed to a success, server-error or
 * failure callback on the view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.presenter4;

import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.update.AppUpdateView;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class AppUpdatePresenter extends BasePresenter<AppUpdateView> {

    /**
     * Sends an empty message and otherwise behaves exactly like reportAppUpdateWithMessage.
     */
    public void reportAppUpdate(final int appVersionId, final int appVersionCode, final int opt) {
        reportAppUpdateWithMessage(appVersionId, appVersionCode, opt, "");
    }

    public void reportAppUpdateWithMessage( final int appVersionId, final int appVersionCode, final int opt, final String msg) {

        // The parameter map and request are built inside a task on the IO executor. The method
        // therefore returns before anything is sent, and every result reaches the caller only
        // through the view.
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("appVersionId", appVersionId);
                params.put("appVersionCode", appVersionCode);
                params.put("opt", opt);
                params.put("msg", msg);
                subscribe(getService(ApiService.class).appUpgradeStat(HttpParamsUtils.getHttpParamsJson(params)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean response) {
                        super.onSuccess(response);
                        // A response that arrived but carries the error flag goes to
                        // onRequestError. A request that failed outright goes to onError instead.
                        if (!response.getError()) {
                            LogUtil.e("DevTag", "stats app update "+opt+" "+response.getMsg());
                            mView.onUpdateSuccess(response.getMsg());
                        } else {
                            mView.onRequestError(response.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        mView.onError(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Each subscription is added to the presenter's shared disposables, so it
                        // is tracked together with the presenter's other requests.
                        disposables.add(d);
                    }
                });
            }
        });
    }
}
