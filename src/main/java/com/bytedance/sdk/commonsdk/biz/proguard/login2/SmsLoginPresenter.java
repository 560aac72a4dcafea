/*
 * Runs the requests for a phone-number login screen. It sends code requests, SMS-code logins and
 * one-key token logins on the IO executor, subscribes to the matching ApiService call, and turns
 * each reply into a LoginView call or a message. All three requests add their Disposable to the
 * inherited disposables collection. The countDownTimer field holds at most one resend countdown:
 * startCountDown replaces it and cancelCountDown clears it. After a 400028 reply and a
 * confirmation in the view's dialog, the confirm methods resend the same login with the caller's
 * popFlag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.login2;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.view.LoginView;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.login.UserInfo;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class SmsLoginPresenter extends BasePresenter<LoginView> {
    /**
     * Set by startCountDown and reset to null only by cancelCountDown, so a timer that finishes on
     * its own stays referenced until the next start or cancel.
     */
    private CountDownTimer countDownTimer;

    public SmsLoginPresenter(LoginView view) {
        // view is the field inherited from BasePresenter, and every callback below casts it to
        // LoginView.
        this.view = view;
    }


    /**
     * Receives the remaining time in whole seconds and the end of the countdown. startCountDown
     * accepts a null callback and then just runs the timer silently.
     */
    public interface Callback2 {
        void onTick2(int tick);

        void onFinish();
    }

    /**
     * mins is handed to CountDownTimer as its total time, so it is read as milliseconds. A
     * negative value returns before the cancel, so a running timer keeps going.
     */
    public void startCountDown(long mins, final Callback2 callback) {
        if (mins < 0) {
            return;
        }
        // Each call cancels the previous timer before replacing it, so only one timer runs.
        cancelCountDown();
        // The 500 ms interval gives at least one tick per remaining second, so the displayed
        // seconds never skip a value.
        countDownTimer = new CountDownTimer(mins, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (callback != null){
                    // Integer division truncates, so 4700 ms left is reported as 4 and the last
                    // ticks before onFinish report 0.
                    callback.onTick2((int) (millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                if (callback != null){
                    callback.onFinish();
                }
            }
        };
        // Nothing ticks until start is called. The timer is stored before it starts, so
        // cancelCountDown can always reach it.
        countDownTimer.start();
    }

    /**
     * Does nothing when no timer is stored. Nulling the field makes a second call a no-op.
     */
    public void cancelCountDown(){
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 手机号登录
     */
    public void loginWithSmsCode(final String phoneNum, final String smsCode) {
        // The plain SMS login always sends popFlag 0. Only confirmAuditLogin passes another value.
        loginWithSmsCodeAndPopFlag(phoneNum, smsCode, 0);
    }

    /**
     * 免密登录
     */
    public void loginWithToken(final String appKey, final String token) {
        // The plain one-key login always sends popFlag 0. Only confirmLogin passes another value.
        loginWithTokenAndPopFlag(appKey, token, 0);
    }


    /**
     * The SMS login again after the user confirmed it in the deregistration-audit dialog
     * (showDeregisterAudit gave back the phone and code); popFlag 1 tells the server so.
     */
    public void confirmAuditLogin(final String phoneNum, final String smsCode, final int popFlag) {
        loginWithSmsCodeAndPopFlag(phoneNum, smsCode, popFlag);
    }

    /**
     * The one-key login again after the user confirmed it in the deregistration-review dialog
     * (showDeregisterReviewing gave back the appKey and token); popFlag 1 tells the server so.
     */
    public void confirmLogin(final String appKey, final String token, final int popFlag) {
        loginWithTokenAndPopFlag(appKey, token, popFlag);
    }

    /**
     * 请求短信验证码
     */
    public void requestSmsCode(final String phoneNum) {
        // The request is built and subscribed from an IO executor task, so the caller returns
        // before any network work starts.
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                // The map is turned into the JSON request body by HttpParamsUtils, together with
                // the fixed opt value 1.
                params.put("mobile", phoneNum);
                params.put("opt", 1);

                subscribe(createService(ApiService.class).userSendCode(HttpParamsUtils.getHttpParamsJson(params)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean response) {
                        super.onSuccess(response);
                        // Both branches show the server message. Only a non-error reply also calls
                        // getSmsCodeSuccess on the view.
                        if (!response.getError()) {
                            showMessage(response.getMsg());
                            ((LoginView) view).getSmsCodeSuccess();
                        } else {
                            showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // A transport failure shows its message but gives the view no separate
                        // failure callback.
                        showMessage(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Each subscription's Disposable joins the inherited disposables
                        // collection, which is shared by every request of this presenter.
                        disposables.add(d);
                    }
                });
            }
        });

    }


    /**
     * @param popFlag  是否弹窗注册
     */
    public void loginWithSmsCodeAndPopFlag(final String phoneNum, final String smsCode, final int popFlag) {
        // Same flow as the token login, but it reports through onLoginSuccess and onLoginFailed.
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", phoneNum);
                params.put("code", smsCode);
                // Sent as isPopRegister: 0 from loginWithSmsCode, or the caller's value from
                // confirmAuditLogin.
                params.put("isPopRegister", popFlag);
                subscribe(createService(ApiService.class).userSmsRegister(HttpParamsUtils.getHttpParamsJson(params)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean response) {
                        super.onSuccess(response);
                        // The user counts as logged in only if the reply parses to a UserInfo with
                        // a non-empty hzToken. A missing bean and an empty token both report the
                        // same phone-login failure text.
                        if (!response.getError()) {
                            UserInfo userInfo = response.getJavaBean(UserInfo.class);
                            if (userInfo != null) {
                                if (!TextUtils.isEmpty(userInfo.getHzToken())) {
                                    ((LoginView) view).onLoginSuccess(userInfo);
                                } else {
                                    ((LoginView) view).onLoginFailed(ResUtils.getString(R.string.hzwz_tips_login_phone_fail));
                                }
                            } else {
                                ((LoginView) view).onLoginFailed(ResUtils.getString(R.string.hzwz_tips_login_phone_fail));
                            }
                        } else {
                            // Only error code 400028 returns the phone and SMS code to the view
                            // through showDeregisterAudit. Every other error shows the server
                            // message.
                            if ("400028".equals(response.getErrCode())) {
                                ((LoginView) view).showDeregisterAudit(phoneNum, smsCode);
                            } else {
                                ((LoginView) view).onLoginFailed(response.getMsg());
                            }

                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // A transport failure both shows the message and passes the same text to
                        // onLoginFailed, so the view sees the failure twice.
                        showMessage(msg);
                        ((LoginView) view).onLoginFailed(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Stored in the shared disposables collection, like the other requests.
                        disposables.add(d);
                    }
                });
            }
        });

    }

    /**
     * @param popFlag 是否弹窗注册
     */
    public void loginWithTokenAndPopFlag(final String appKey, final String token, final int popFlag) {
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("appKey", appKey);
                params.put("token", token);
                // Sent as isPopRegister: 0 from loginWithToken, or the caller's value from
                // confirmLogin.
                params.put("isPopRegister", popFlag);
                subscribe(createService(ApiService.class).userOnekeyRegister(HttpParamsUtils.getHttpParamsJson(params)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean response) {
                        super.onSuccess(response);
                        // On success this calls onLoginComplete rather than onLoginSuccess.
                        // Failures here only show a message and never call onLoginFailed.
                        if (!response.getError()) {
                            UserInfo userInfo = response.getJavaBean(UserInfo.class);
                            if (userInfo != null) {
                                if (!TextUtils.isEmpty(userInfo.getHzToken())) {
                                    // In this flow, view is null-checked before each LoginView
                                    // call, but showMessage is called without that check.
                                    if (view != null && view != null) {
                                        ((LoginView) view).onLoginComplete(userInfo);
                                    }
                                } else {
                                    // An empty hzToken and a missing UserInfo give the same
                                    // phone-login failure text, shown as a message only.
                                    showMessage(ResUtils.getString(R.string.hzwz_tips_login_phone_fail));
                                }
                            } else {
                                showMessage(ResUtils.getString(R.string.hzwz_tips_login_phone_fail));
                            }
                        } else {
                            // Error code 400028 returns the appKey and token through
                            // showDeregisterReviewing.
                            if ("400028".equals(response.getErrCode())) {
                               if (view != null){
                                   ((LoginView) view).showDeregisterReviewing(appKey,token);
                               }
                            } else {
                                // Any error code other than 400028 shows the server message and
                                // nothing else.
                                showMessage(response.getMsg());
                            }

                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // The message is shown first, then the view is sent to the review path
                        // with blank values.
                        showMessage(msg);
                        // A transport failure also calls showDeregisterReviewing, but with empty
                        // strings, so the view gets no credentials back.
                        if (view != null){
                            ((LoginView) view).showDeregisterReviewing("","");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Stored in the shared disposables collection, like the other requests.
                        disposables.add(d);
                    }
                });
            }
        });

    }

}
