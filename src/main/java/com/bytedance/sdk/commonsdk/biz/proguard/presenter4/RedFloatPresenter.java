/*
 * Serves a floating reward widget and forwards each result to its view. It loads a reward notice
 * for a scene, loads the float-ball configuration, and submits a value through the event timer.
 * Network calls are issued from IO-executor tasks, and their subscriptions join the shared
 * disposables. Each failure or empty result still calls the view, passing null or false, so the
 * view can tell that nothing is to be shown.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.presenter4;

import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.callback5.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.event.EventTimer;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.window.RedFloatView;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.entity.window.RedFloatWindowBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RedFloatPresenter extends BasePresenter<RedFloatView> {

    /**
     * Counts consecutive failures of loadRedFloatWindow. Any arriving response resets it to zero,
     * and it is shared by every call on this presenter instance.
     */
    private int retryCount = 0;

    /**
     * @param sceneParam 业务场景
     */
    public void loadRewardNotice(final String sceneParam, final int noticeType) {
        // The observer is built before the IO task is queued. noticeType is never sent to the
        // server; it is handed back unchanged to the view with each result.
        final CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                // A server-side error is shown as a toast and then reported to the view as no
                // notice.
                if (response.getError()) {
                    ToastUtils.toast(response.getMsg());
                    mView.showRewardNotice(null, noticeType);
                    return;
                }
                RewardNoticeBean rewardNoticeBean = response.getJavaBean(RewardNoticeBean.class);
                // Because && binds tighter than ||, a notice is dropped when it is missing, when
                // currency type 1 has zero gold, or when currency type 2 has zero amount. For
                // example, type 2 with gold 50 and amount 0 is dropped. Any other currency type
                // passes through whatever its values.
                if (rewardNoticeBean == null ||
                        rewardNoticeBean.getCurrencyType() == 1 && rewardNoticeBean.getRewardGold() == 0 ||
                        rewardNoticeBean.getCurrencyType() == 2 && rewardNoticeBean.getRewardAmount() == 0) {
                    mView.showRewardNotice(null, noticeType);
                } else {
                    mView.showRewardNotice(rewardNoticeBean, noticeType);
                    // User info is refreshed only after a non-empty reward has been shown.
                    UserInfoManager.getInstance().refreshUserInfo();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                mView.showRewardNotice(null, noticeType);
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
                Map<String, Object> params = new HashMap<>();
                params.put("sceneParam", sceneParam);
                subscribe(getService(ApiService.class).rewardNotice(HttpParamsUtils.getHttpParamsJson(params)), observer);
            }
        });
    }

    public void submitFloatValue(int value) {
        // Finishes event action 4 with the value converted to a string. The callback's outcome
        // reaches the view as a plain true or false.
        EventTimer.finishAction(4, String.valueOf(value), new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                mView.showFloatResult(true);
            }

            @Override
            public void onFail(String msg) {
                mView.showFloatResult(false);
            }
        });
    }

    public void loadRedFloatWindow() {
        AppExecutors.getInstance().executeIo(
                new Runnable() {
                    @Override
                    public void run() {
                        subscribe(getService(ApiService.class).appFloatBallCfg(HttpParamsUtils.getJsonHttpParams()), new CommonObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                // Any arriving response resets the retry counter, even one flagged
                                // as an error.
                                retryCount = 0;
                                if (!response.getError()) {
                                    RedFloatWindowBean floatWindowBean = response.getJavaBean(RedFloatWindowBean.class);
                                    if (floatWindowBean != null) {
                                        mView.showRedFloatWindow(floatWindowBean);
                                    } else {
                                        mView.showRedFloatWindow(null);
                                    }
                                } else {
                                    mView.showRedFloatWindow(null);
                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                                // The view receives null for this attempt, and then the whole load
                                // is queued again on the IO executor. Starting from zero, failures
                                // one and two each trigger a retry and the third stops, so one run
                                // makes at most three requests.
                                mView.showRedFloatWindow(null);
                                retryCount++;
                                if (retryCount < 3) {
                                    loadRedFloatWindow();
                                }
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                disposables.add(d);
                            }
                        });
                    }
                }
        );
    }
}
