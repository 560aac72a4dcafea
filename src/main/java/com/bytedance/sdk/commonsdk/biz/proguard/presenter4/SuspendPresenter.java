/*
 * Fetches suspend information from the server on a single IO executor and hands it to the view. It
 * retries on request failure, up to a limit tracked in a counter shared across calls.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.presenter4;

import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.view.SuspendView;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.window.SuspendInfo;

import io.reactivex.disposables.Disposable;

public class SuspendPresenter extends BasePresenter<SuspendView> {

    /**
     * Counts consecutive failed loads. Any arriving response resets it to zero.
     */
    private int retryCount;


    public void loadSuspendInfo() {
        final CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                retryCount = 0;
                // An error-flagged response and one whose bean comes back null both give the view
                // null. This is separate from the onError path, which is used when the request
                // itself fails.
                if (!response.getError()) {
                    SuspendInfo suspendInfo = response.getJavaBean(SuspendInfo.class);
                    if (suspendInfo != null) {
                        mView.getSuspendInfo(suspendInfo);
                    } else {
                        mView.getSuspendInfo(null);
                    }
                } else {
                    mView.getSuspendInfo(null);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                mView.onError(msg);
                // A retry calls loadSuspendInfo again, which builds a new observer and queues a
                // new task. With the counter starting at zero, failures one and two retry and the
                // third stops, so at most three requests are made.
                retryCount++;
                if (retryCount < 3) {
                    loadSuspendInfo();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        };
        // This request is queued with executeSingleIo, not the executeIo used by the other
        // presenters here.
        AppExecutors.getInstance().executeSingleIo(new Runnable() {
                                                       @Override
                                                       public void run() {
                                                           subscribe(getService(ApiService.class).appActivityNewerFloatCfg(HttpParamsUtils.getJsonHttpParams()), observer);
                                                       }
                                                   }
        );
    }
}
