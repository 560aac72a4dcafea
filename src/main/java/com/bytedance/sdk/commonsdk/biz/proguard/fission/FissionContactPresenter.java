/*
 * Fetches contact data for one member and reports it to a ContactCallback view. loadContact builds
 * its observer first, then, inside a Runnable handed to the IO executor, wraps the member id into
 * request parameters and subscribes the getFissionContact call with that observer. The observer
 * sends a parsed MultiFissionContactBean to multiFissionContact, and sends the message from a
 * server error or a transport failure to multiFissionContactFail.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fission;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.fission3.ContactCallback;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionContactBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class FissionContactPresenter extends BasePresenter<ContactCallback> {
    public void loadContact(final String memberId) {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // getError being true means the server answered but flagged an error, so its msg
                // is forwarded instead of parsing a bean.
                if (!resultBean.getError()) {
                    MultiFissionContactBean bean = resultBean.getJavaBean(MultiFissionContactBean.class);
                    mView.multiFissionContact(bean);
                } else {
                    mView.multiFissionContactFail(resultBean.getMsg());
                }

            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                mView.multiFissionContactFail(message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The disposable goes into the presenter's shared composite, so this request is
                // tracked together with the presenter's other subscriptions.
                mCompositeDisposable.add(d);
            }
        };

        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                // For memberId "42" the map holds the single entry queryMemberId to "42" before it
                // is turned into the JSON parameters.
                map.put("queryMemberId", memberId);
                subscribe(getApi(ApiService.class).getFissionContact(HttpParamsUtils.getHttpParamsJson(map)), observer);
            }
        });
    }
}
