/*
 * Drives the phone binding screens: a resend countdown, the cached user profile, and four server
 * requests for deregistration, sending an SMS code, checking a phone code and unbinding. The
 * countdown lives in one CountDownTimer field that startCountDown replaces and cancelCountDown
 * clears. Each request method builds its parameter map on the IO executor, sends it through
 * ApiService from createService, and subscribes a CommonObserver. That observer adds its
 * Disposable to compositeDisposable and maps the reply to a PhoneBindView callback or to
 * showMessage. Every reply's error flag is checked before any of its data is read.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.login2;

import android.os.CountDownTimer;

import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.contract.PhoneBindView;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.login.LogoutBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class PhoneBindPresenter extends BasePresenter<PhoneBindView> {
    /**
     * Holds at most one timer; null means none is running, which lets cancelCountDown be called
     * any number of times without effect.
     */
    private CountDownTimer countDownTimer;

    /**
     * Stops the timer before it ends, so neither onTick3 nor onFinish of its listener fires
     * afterwards.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * A negative time is ignored and zero is accepted. An earlier timer is cancelled first.
     */
    public void startCountDown(long time, CountDownListener listener) {
        if (time < 0) {
            return;
        }
        // Cancelling first keeps an older timer from driving its listener alongside the new one.
        cancelCountDown();
        // Ticks every 500 ms, so most whole seconds are reported twice: with 60000 ms, ticks near
        // 59500 and 59000 both give 59 after the integer division below.
        countDownTimer = new CountDownTimer(time, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    // remaining time in whole seconds
                    listener.onTick3((int) (millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                // With a null listener the timer still runs to the end, but nothing is notified.
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Reads the cached profile without a request. When none is cached, the view first gets null
     * and a refresh is started. This method does not deliver the refreshed profile, so the view
     * never gets it through this call.
     */
    public void getMineInfo() {
        MineInfo mineInfo = UserInfoManager.getInstance().getUserInfo();
        if (mineInfo != null) {
            view.onMineInfoResult(mineInfo);
        } else {
            view.onMineInfoResult(null);
            UserInfoManager.getInstance().refreshUserInfo();
        }
    }

    public void unregisterAccount(String smsCode, String mobile) {
        // The observer is built on the calling thread; only the request itself is started from the
        // IO executor.
        CommonObserver observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if (!response.getError()) {
                    LogoutBean javaBean = response.getJavaBean(LogoutBean.class);
                    if (javaBean != null) {
                        // The new token from the reply is saved before the view hears of success.
                        HzParameter.saveToken(javaBean.getHzToken());
                        view.onUnregisterResult(true, "");
                    } else {
                        // A reply without a LogoutBean counts as a failure and gets a fixed
                        // message instead of the server's.
                        view.onUnregisterResult(false, "注销账号失败，请重试");
                    }
                } else {
                    // A flagged error passes the server's own message to the view.
                    view.onUnregisterResult(false, response.getMsg());
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                // A failed request passes the observer's failure message, so every outcome reaches
                // onUnregisterResult exactly once.
                view.onUnregisterResult(false, message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registering the Disposable lets compositeDisposable dispose of this request with
                // the presenter's others.
                compositeDisposable.add(d);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // Only smsCode and mobile go into the map, which is handed to
                // HttpParamsUtils.getHttpParamsJson for the request body.
                Map<String, Object> params = new HashMap<>();
                params.put("smsCode", smsCode);
                params.put("mobile", mobile);
                subscribe(((ApiService) createService(ApiService.class)).userDeregistration(
                        HttpParamsUtils.getHttpParamsJson(params)), observer);
            }
        });
    }

    /**
     * Asks the server to send an SMS code to mobile; opt is sent as given, with no range check
     * here.
     */
    public void sendSmsCode(String mobile, int opt) {
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("opt", opt);
                subscribe(((ApiService) createService(ApiService.class))
                                .userSendCode(HttpParamsUtils.getHttpParamsJson(params)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                if (!response.getError()) {
                                    // The server message is shown on both branches. Only a reply
                                    // without the error flag also calls getSmsCodeSuccess, so a
                                    // flagged error produces no view callback.
                                    showMessage(response.getMsg());
                                    view.getSmsCodeSuccess();
                                } else {
                                    showMessage(response.getMsg());
                                }
                            }

                            @Override
                            public void onFail(String message) {
                                super.onFail(message);
                                // A failed request is only shown as a message; the view is not
                                // told, so any countdown it started keeps running.
                                showMessage(message);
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

    /**
     * Checks an SMS code through the WeChat-unbind phone validation request, sending only the code
     * key. onPhoneValidSuccess fires only for a reply without the error flag. A flagged error
     * passes the server message to onPhoneValidFail, and a failed request passes the failure
     * message.
     */
    public void verifyPhoneCode(String code) {
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("code", code);

                subscribe(((ApiService) createService(ApiService.class))
                                .userWechatUnbindValidatePhone(HttpParamsUtils.getHttpParamsJson(params)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                if (!response.getError()) {
                                    view.onPhoneValidSuccess();
                                } else {
                                    view.onPhoneValidFail(response.getMsg());
                                }
                            }

                            @Override
                            public void onFail(String message) {
                                super.onFail(message);
                                view.onPhoneValidFail(message);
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

    /**
     * Sends only the base JSON parameters. Success reaches the view through unbindSuccess; a
     * flagged error or failed request only goes to showMessage, with no view callback.
     */
    public void unbindPhone() {
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(((ApiService) createService(ApiService.class))
                                .userWechatUnbind(HttpParamsUtils.getJsonHttpParams()),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                if (!response.getError()) {
                                    view.unbindSuccess();
                                } else {
                                    showMessage(response.getMsg());
                                }
                            }

                            @Override
                            public void onFail(String message) {
                                super.onFail(message);
                                showMessage(message);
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

    /**
     * Receives updates from startCountDown. onTick3 gets the seconds left, rounded down, and
     * onFinish runs once when the time runs out, but not after cancelCountDown.
     */
    public interface CountDownListener {
        void onTick3(int v);

        void onFinish();

    }
}
