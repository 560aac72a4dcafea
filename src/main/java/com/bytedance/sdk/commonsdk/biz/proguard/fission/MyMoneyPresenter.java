/*
 * Loads the user's fission wallet for a MultiFissionMoneyCallback view. fetchMyMoney builds a
 * CommonObserver on the calling thread, then on the AppExecutors IO executor calls
 * getFissionWallet and subscribes. A ResultBean without the error flag is converted to
 * MultiFissionMyMoneyBean and passed to multiFissionMyMoney, while an error flag or a transport
 * failure goes to multiFissionMyMoneyFail with the message.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fission;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.fission3.MultiFissionMoneyCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyMoneyBean;

import io.reactivex.disposables.Disposable;

public class MyMoneyPresenter extends BasePresenter<MultiFissionMoneyCallback> {


    public void fetchMyMoney() {
        CommonObserver observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    MultiFissionMyMoneyBean result = resultBean.getJavaBean(MultiFissionMyMoneyBean.class);
                    mView.multiFissionMyMoney(result);
                } else {
                    mView.multiFissionMyMoneyFail(resultBean.getMsg());
                }

            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                mView.multiFissionMyMoneyFail(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription joins the presenter's shared container alongside its other
                // requests.
                mCompositeDisposable.add(d);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // No request parameters are supplied: the map argument is null rather than an
                // empty map.
                subscribe(getService(ApiService.class).getFissionWallet(HttpParamsUtils.getHttpParamsJson(null)), observer);
            }
        });

    }

}
