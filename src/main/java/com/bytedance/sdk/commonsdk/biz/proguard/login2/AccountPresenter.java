/*
 * Runs the account re-check and logout requests for an AccountView and turns each server reply
 * into a view callback. Each public method hands a Runnable to the IO executor. That Runnable
 * builds ApiService through createService, sends the base JSON parameters from HttpParamsUtils,
 * and subscribes a CommonObserver. Every observer adds its Disposable to the compositeDisposable
 * inherited from BasePresenter. Every callback goes to the view field stored by the constructor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.login2;

import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.view.AccountView;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.login.LogoutBean;
import com.hz.wzsdk.core.entity.login.UserCheckBean;

import io.reactivex.disposables.Disposable;

public class AccountPresenter extends BasePresenter<AccountView> {
    /**
     * Stores the view that every callback of resetLogin and logout uses; no null check is made, so
     * it has to be set before either request is sent.
     */
    public AccountPresenter(AccountView userLoginView) {
        this.view = userLoginView;
    }

    /**
     * Re-checks the user after the login state changed (bindings of phone and WeChat). The view
     * gets null both when the server flags an error and when the body has no
     * UserCheckBean. onNoLogin is called only when the request itself fails, so a null
     * result and a failed request are separate cases.
     */
    public void resetLogin() {
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(((ApiService) createService(ApiService.class))
                                .userCheck(HttpParamsUtils.getJsonHttpParams()),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean response) {
                                // The CommonObserver base handling runs before the error flag is
                                // read, so anything it does happens ahead of the view callback.
                                super.onSuccess(response);
                                if (!response.getError()) {
                                    UserCheckBean javaBean = response.getJavaBean(UserCheckBean.class);
                                    if (javaBean == null) {
                                        view.onUserChecked(null);
                                        return;
                                    }
                                    view.onUserChecked(javaBean);
                                    return;
                                }
                                view.onUserChecked(null);
                            }

                            @Override
                            public void onFail(String message) {
                                super.onFail(message);
                                view.onNoLogin();
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                // Registering the Disposable in compositeDisposable lets the
                                // presenter dispose of this request together with the others it
                                // holds.
                                compositeDisposable.add(d);
                            }
                        });
            }
        });
    }

    /**
     * Asks the server to log the user out. The view gets true and the hzToken from LogoutBean only
     * when the reply has no error flag and a LogoutBean is parsed. A flagged error, a missing bean
     * and a failed request all give false with an empty token, so the view cannot tell these three
     * apart.
     */
    public void logout() {
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(((ApiService) createService(ApiService.class))
                        .userLogout(HttpParamsUtils.getJsonHttpParams()), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean response) {
                        super.onSuccess(response);
                        if (!response.getError()) {
                            // The bean is read only after the error flag is clear; it can still be
                            // null if the body holds no LogoutBean.
                            LogoutBean javaBean = response.getJavaBean(LogoutBean.class);
                            if (javaBean != null) {
                                view.onLogoutResult(true, javaBean.getHzToken());
                            } else {
                                view.onLogoutResult(false, "");
                            }
                            // Only whether a result arrived is logged; the bean carries the token
                            Logger2.debug5("SettingFragment 解绑手机号结果：" + (javaBean != null));
                        } else {
                            // A server-flagged error is reported without any log line, unlike the
                            // other two outcomes.
                            view.onLogoutResult(false, "");
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        // Here the failure message itself is logged, while the success path logs
                        // only a boolean.
                        Logger2.debug5("SettingFragment 解绑手机号结果：" + message);
                        view.onLogoutResult(false, "");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }
                });
            }
        });
    }
}
