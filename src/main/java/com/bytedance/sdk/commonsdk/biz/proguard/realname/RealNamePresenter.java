/*
 * Sends real-name verification requests and passes each outcome to the RealNameCallback view. Each
 * public method first builds a CommonObserver. On an IO executor thread, it then packs its
 * arguments into a parameter map, turns the map into JSON request parameters and subscribes the
 * ApiService call to that observer. Each observer adds its Disposable to the inherited disposables
 * collection. Server errors and failures go to onDetailUrl or onPageUrl with their message, and
 * successes go to onClose2 or onRealName.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.realname;

import com.bytedance.sdk.commonsdk.biz.proguard.callback4.RealNameCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.realname.WxRealNameBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RealNamePresenter extends BasePresenter<RealNameCallback> {
    /**
     * Sends idCard, name and aliAccount to the same userEidCertification endpoint that
     * submitRealName uses, with the extra aliAccount field.
     */
    public void submitRealNameWithAliAccount(final String idCard, final String name, final String aliAccount) {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                // getError() true means the server answered with an error, so its message is
                // shown. Any other answer closes the screen through onClose2.
                if (response.getError()) {
                    view.onDetailUrl(response.getMsg());
                } else {
                    view.onClose2();
                }
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
                // A failed request reports its message through the same onDetailUrl callback as a
                // server error, so the view receives both cases alike.
                view.onDetailUrl(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Tracking the subscription lets the presenter's disposables collection dispose of
                // it later.
                disposables.add(d);
            }
        };

        // The map is built and the request is subscribed off the caller's thread. The observer is
        // created first so this Runnable can capture it.
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("idCard", idCard);
                map.put("name", name);
                map.put("aliAccount", aliAccount);
                subscribe(getService(ApiService.class).userEidCertification(HttpParamsUtils.getHttpParamsJson(map)), observer);
            }
        });
    }

    /**
     * Takes no arguments and sends only the common JSON parameters from getJsonHttpParams to
     * userEidQueryVerifie.
     */
    public void loadWxRealName() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                // Unlike the submit methods, success here carries data: the result is converted to
                // a WxRealNameBean and passed to onRealName.
                if (!response.getError()) {
                    WxRealNameBean wxRealNameBean = response.getJavaBean(WxRealNameBean.class);
                    view.onRealName(wxRealNameBean);
                } else {
                    // Errors in this flow go to onPageUrl rather than onDetailUrl.
                    view.onPageUrl(response.getMsg());
                }
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
                // A request failure also goes to onPageUrl.
                view.onPageUrl(e);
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
                subscribe(getService(ApiService.class).userEidQueryVerifie(HttpParamsUtils.getJsonHttpParams()), observer);
            }
        });

    }

    /**
     * Sends the same idCard and name map as submitRealName, but calls the userEidVerifie endpoint
     * instead of userEidCertification. The view callbacks are the same.
     */
    public void verifyRealName(final String idCard, final String name) {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if (response.getError()) {
                    view.onDetailUrl(response.getMsg());
                } else {
                    view.onClose2();
                }
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
                view.onDetailUrl(e);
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
                Map<String, Object> map = new HashMap<>();
                map.put("idCard", idCard);
                map.put("name", name);
                subscribe(getService(ApiService.class).userEidVerifie(HttpParamsUtils.getHttpParamsJson(map)), observer);
            }
        });
    }

    /**
     * Posts idCard and name to userEidCertification. A success closes the view through onClose2,
     * and an error or failure message goes to onDetailUrl.
     */
    public void submitRealName(final String idCard, final String name) {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if (response.getError()) {
                    view.onDetailUrl(response.getMsg());
                } else {
                    view.onClose2();
                }
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
                view.onDetailUrl(e);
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
                Map<String, Object> map = new HashMap<>();
                map.put("idCard", idCard);
                map.put("name", name);
                // This is the same endpoint that submitRealNameWithAliAccount calls, minus the
                // aliAccount field.
                subscribe(getService(ApiService.class).userEidCertification(HttpParamsUtils.getHttpParamsJson(map)), observer);
            }
        });
    }
}
