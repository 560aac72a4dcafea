/*
 * Loads two independent data sets for an EquityCallback view: the invite reward configuration and
 * the user's own equity. Each method pairs a fresh observer with a request that is subscribed from
 * a Runnable on the IO executor, and neither request passes a parameter map. Each observer adds
 * its disposable to the presenter's shared composite. The two report failure differently: the
 * invite config path signals every failure by passing null to getInviteConfig, while the equity
 * path calls a separate fail method with a message.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fission;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.fission3.EquityCallback;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionEquityBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;

import io.reactivex.disposables.Disposable;

public class FissionInvitePresenter extends BasePresenter<EquityCallback> {
    /**
     * 获取邀请奖励信息
     **/
    public void loadInviteConfig() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // Only a response without the error flag whose body parses to a non-null bean
                // reaches the view as data; an error flag or a null bean falls through to the null
                // call below.
                if (!resultBean.getError()) {
                    InviteConfigBean bean = resultBean.getJavaBean(InviteConfigBean.class);
                    if (null != bean) {
                        mView.getInviteConfig(bean);
                        return;
                    }
                }
                mView.getInviteConfig(null);

            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                // A transport failure also yields null, so this callback cannot tell a network
                // error from a server-side error, and the failure message is not passed on to the
                // view.
                mView.getInviteConfig(null);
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
                // No request-specific map is supplied, unlike the contact and withdrawal
                // presenters, which each send one id.
                subscribe(getApi(ApiService.class).fetchInviteConfig(HttpParamsUtils.getHttpParamsJson(null)), observer);
            }
        });
    }


    /**
     * 获取我的福利信息
     **/
    public void loadMyEquity() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    MultiFissionEquityBean bean = resultBean.getJavaBean(MultiFissionEquityBean.class);
                    if (null != bean) {
                        mView.myEquitySuccess(bean);
                        return;
                    }
                }
                // Reached both when the server flags an error and when a response without the
                // error flag has no parsable bean; in the second case the server's msg is
                // forwarded even though getError was false.
                mView.myEquityFail(resultBean.getMsg());
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                mView.myEquityFail(message);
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
                subscribe(getApi(ApiService.class).getFissionMyEquity(HttpParamsUtils.getHttpParamsJson(null)), observer);
            }
        });
    }
}
