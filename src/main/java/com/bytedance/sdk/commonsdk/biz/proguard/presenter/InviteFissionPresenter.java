/*
 * Loads two server payloads, the invite configuration and the multi-fission info, and hands each
 * to the attached InviteFissionView. Each load method builds a CommonObserver that turns a
 * ResultBean into a typed bean or a failure callback. It then posts the request to the IO
 * executor, where subscribe connects the ApiService call to that observer. Every subscription's
 * Disposable is added to the inherited disposables collection when it starts.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.presenter;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInfoBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;

import io.reactivex.disposables.Disposable;

public class InviteFissionPresenter extends BasePresenter<InviteFissionView> {


    /**
     * The view always gets a single getInviteConfig call: the decoded config on success, or null
     * on any kind of failure, so null is the one failure signal.
     */
    public void loadInviteConfig() {
        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A non-error response whose getJavaBean result is null falls through to the same
                // null callback as an error response.
                if (!resultBean.getError()) {
                    InviteConfigBean inviteConfigBean = resultBean.getJavaBean(InviteConfigBean.class);
                    if (inviteConfigBean != null) {
                        view.getInviteConfig(inviteConfigBean);
                        return;
                    }
                }
                view.getInviteConfig(null);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.getInviteConfig(null);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The Disposable is registered at subscribe time, so the request is held in
                // disposables before any result arrives.
                disposables.add(d);
            }
        };
        // Building and subscribing the request happens on the IO executor, not on the calling
        // thread; the runnable captures the observer built above.
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(createService(ApiService.class).inviteConfig(HttpParamsUtils.getHttpParamsJson(null)), commonObserver);
            }
        });
    }

    public void loadMultiFissionInfo() {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // Here the decoded bean is passed on even when getJavaBean returns null, and error
                // responses go to multiFissionInfoFail with the server message.
                if (!resultBean.getError()) {
                    MultiFissionInfoBean fissionRewardBean = resultBean.getJavaBean(MultiFissionInfoBean.class);
                    view.multiFissionInfo(fissionRewardBean);
                } else {
                    view.multiFissionInfoFail(resultBean.getMsg());
                }

            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.multiFissionInfoFail(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(createService(ApiService.class).getFissionInfo(HttpParamsUtils.getHttpParamsJson(null)), commonObserver);
            }
        });
    }


}
