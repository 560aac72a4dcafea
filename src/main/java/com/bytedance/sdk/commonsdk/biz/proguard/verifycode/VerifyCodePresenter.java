/*
 * Drives a phone-verification screen: it runs a countdown for resending codes, requests an SMS
 * code, submits a change of mobile number, and supplies the current user info to the
 * VerifyCodeView. Each request is built and subscribed on an IO executor thread with a
 * CommonObserver, and each subscription's Disposable is added to disposables. Results reach the
 * screen through view callbacks and showMessage. At most one CountDownTimer is held at a time,
 * because startCountDown cancels any earlier timer before it creates a new one.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.verifycode;

import android.os.CountDownTimer;

import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.constants.RequestCodes;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class VerifyCodePresenter extends BasePresenter<VerifyCodeView> {

    public interface CountDownCallback {
        void onTick4(int time);
        void onFinish();
    }

    /**
     * The single live timer; it is null when no timer has started or after cancelCountDown.
     */
    private CountDownTimer countDownTimer;

    public void startCountDown(long countDownMax, CountDownCallback callback){

        // A negative duration is ignored and leaves any running timer alone; zero still starts a
        // timer, which finishes at once.
        if(countDownMax < 0)return;
        cancelCountDown();
        // Ticks every 500 ms, about twice per reported second. The remaining time is floored to
        // whole seconds, so 59800 ms and 59300 ms both report 59.
        countDownTimer = new CountDownTimer(countDownMax,500) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(callback!=null){
                    callback.onTick4((int) (millisUntilFinished/1000));
                }
            }

            @Override
            public void onFinish() {
                if(callback!=null){
                    callback.onFinish();
                }
            }
        };

        countDownTimer.start();
    }

    public void cancelCountDown(){
        if(countDownTimer != null){
            countDownTimer.cancel();
            // Clearing the field lets a later call skip the cancel.
            countDownTimer = null;
        }
    }

    public void modifyPhone(String mobile, String code) {
        // The observer is created on the caller's thread; only building and subscribing the
        // request runs on the IO thread.
        CommonObserver mReceiver = new com.hz.wzsdk.common.http.CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A false getError means success, and the view then gets true with an empty
                // message; otherwise it gets false with the server message.
                if(!resultBean.getError()){
                    view.onModifyResult(true, "");
                }else{
                    view.onModifyResult(false, resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                view.onModifyResult(false, error);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Adding the Disposable to disposables keeps this request in the presenter's
                // collection of subscriptions.
                disposables.add(d);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // The new number is sent as mobile and the SMS code as code, packed into JSON by
                // HttpParamsUtils.
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("mobile", mobile);
                paramMap.put("code", code);
                subscribe(createService(ApiService.class).changeMobile(HttpParamsUtils.getHttpParamsJson(paramMap)), mReceiver);
            }
        });
    }

    public void getMineInfo() {
        // A cached user is passed to the view at once. With none, the view first gets null and a
        // refresh starts, and the refreshed info does not come back through this method.
        MineInfo mineInfo = UserInfoManager.getInstance().getUserInfo();
        if(mineInfo != null){
            view.onMineInfoResult(mineInfo);
        }else {
            view.onMineInfoResult(null);
            UserInfoManager.getInstance().refreshUserInfo();
        }
    }

    public void sendSmsCode(String mobile) {
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("mobile", mobile);
                // opt is OPT_SEND_SMS, which has the value 2, the same as OPT_VERIFY.
                paramMap.put("opt", RequestCodes.OPT_SEND_SMS);
                subscribe(createService(ApiService.class).userSendCode(HttpParamsUtils.getHttpParamsJson(paramMap)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        // The server message is shown in both outcomes; only a success also calls
                        // getSmsCodeSuccess.
                        if(!resultBean.getError()){
                            showMessage(resultBean.getMsg());
                            view.getSmsCodeSuccess();
                        }else{
                            showMessage(resultBean.getMsg());
                        }

                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        // A failed request shows the error text and does not call any view method.
                        showMessage(error);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
            }
        });
    }
}
