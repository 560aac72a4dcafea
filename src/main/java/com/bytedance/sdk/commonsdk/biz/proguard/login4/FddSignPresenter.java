/*
 * Drives a signing screen: it runs a resend countdown and sends two network requests, one for an
 * SMS captcha and one for a signing URL, and reports each result to the attached view. Each
 * request builds its parameter map on an IO thread through AppExecutors, converts it with
 * HttpParamsUtils and subscribes through the inherited subscribe call. Each subscription's
 * Disposable goes into the shared disposables collection. The single timer field is replaced on
 * every start, so at most one countdown runs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.login4;

import android.os.CountDownTimer;

import com.bytedance.sdk.commonsdk.biz.proguard.fdd.FddSignView;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.fdd.FddSignUrlBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class FddSignPresenter extends BasePresenter<FddSignView> {

    /**
     * Holds the running timer, or null when none is running; cancelCountDown resets it to null.
     */
    private CountDownTimer countDownTimer;

    public void startCountDown(long totalTime, CountDownCallback callback) {
        // A negative total returns early and leaves any running timer untouched, while a zero
        // total still starts a new timer.
        if (totalTime < 0) {
            return;
        }
        // Stops the previous timer first, so an older countdown cannot keep firing callbacks
        // alongside the new one.
        cancelCountDown();
        // Ticks every 500 ms, so each whole-second value can be reported twice; for example, 2700
        // ms and 2200 ms left both give 2.
        countDownTimer = new CountDownTimer(totalTime, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A null callback is allowed; the timer still runs but notifies nobody.
                if (callback != null) {
                    // reports the remaining time in whole seconds
                    callback.onTick((int) (millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        countDownTimer.start();
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void requestFddSignUrl(String name, String phone, String code) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A response that arrives with its error flag set counts as a failure, and the
                // server message goes to the view.
                if(!resultBean.getError()){
                    FddSignUrlBean javaBean = resultBean.getJavaBean(FddSignUrlBean.class);
                    mView.fddSignUrl(javaBean);
                }else {
                    mView.fddSignUrlFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                mView.fddSignUrlFail(errorMsg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        };
        // The observer is created on the calling thread; only the map building and the
        // subscription run on the IO executor.
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("name", name);
                map.put("phone", phone);
                map.put("code", code);
                subscribe(getService(ApiService.class).createSignWithTemplate(HttpParamsUtils.getHttpParamsJson(map)), commonObserver);
            }
        });
    }

    public void sendSmsCode(String phone, String name) {
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                map.put("name", name);
                subscribe(getService(ApiService.class).sendSignCaptcha(HttpParamsUtils.getHttpParamsJson(map)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        if(!resultBean.getError()){
                            // On success, the server message is shown as a toast before the view
                            // is told.
                            showToast(resultBean.getMsg());
                            mView.getSmsCodeSuccess();
                        }else {
                            mView.getSmsCodeFail(resultBean.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        mView.getSmsCodeFail(errorMsg);
                    }
                });
            }
        });
    }

    /**
     * Receives countdown progress in whole seconds and a final finish call.
     */
    public interface CountDownCallback {

        void onTick(int secondsUntilFinished);

        void onFinish();
    }
}
