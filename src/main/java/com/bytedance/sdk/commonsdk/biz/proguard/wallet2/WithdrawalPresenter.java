/*
 * Presenter for the withdrawal page. start() launches two requests side by side on the IO
 * executor: one for user info and one for the withdrawal config. Each callback stores its result
 * and then calls tryDeliver. Once both have answered, the view gets either both objects or a
 * single error. A generation counter discards answers that belong to an earlier start().
 * submitWithdraw and loadWithdrawDetail are independent one-shot requests that pass their outcome
 * straight to the view. Every subscription is added to disposables.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet2;

import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.WithdrawCallback;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.DomainPoolManager;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.ui.dialog.TaskTurnWatchAdDialog;
import com.hz.wzsdk.ui.entity.fission.FissionApplyWithdrawBean;
import com.hz.wzsdk.ui.entity.fission.FissionWithdrawRequestBean;
import com.hz.wzsdk.ui.entity.fission.FissionWithdrawResultBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class WithdrawalPresenter extends BasePresenter<WithdrawCallback> {

    /**
     * Not cleared by start(), so a value from an earlier load survives a later load whose answer
     * carries no bean.
     */
    private MineInfo mineInfo;
    private WithdrawalConfigBean withdrawalConfig;
    /**
     * Counts the answers received for the current generation; tryDeliver acts once it reaches 2.
     */
    private int loadCount = 0;
    /**
     * Identifies the current pair of page loads; answers to an earlier start() are ignored.
     */
    private int loadGeneration = 0;

    /**
     * The counter is reset before the generation is bumped. Callbacks from older generations
     * return before reaching tryDeliver, so they can never add to the new count.
     */
    public void start() {
        loadCount = 0;
        loadGeneration++;
        loadMineInfo();
        loadWithdrawalConfig();
    }


    private void loadMineInfo() {
        // Captures the generation at call time so the callback can tell whether start() has run
        // again since the request was made.
        final int generation = loadGeneration;
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onSuccess(ResultBean value) {
                super.onSuccess(value);
                if (generation != loadGeneration) {
                    return;
                }
                // A business error is reported but still falls through to tryDeliver, so the pair
                // completes even when this half yields nothing.
                if (!value.getError()) {
                    //请求成功
                    MineInfo mineInfo = value.getJavaBean(MineInfo.class);
                    // A null bean leaves the field unchanged; tryDeliver then judges with whatever
                    // value the field already holds.
                    if (null != mineInfo) {
                        WithdrawalPresenter.this.mineInfo = mineInfo;
                        UserInfoManager.getInstance().saveUserInfo(mineInfo);
                    }
                } else {
                    // 业务错误上报
                    UrlReportUtils.reportBizError(
                            DomainPoolManager.getInstance().getBaseUrl() + "/user/api/wz/user/user-info",
                            value.getErrCode(),
                            value.getMsg(),
                            "提现页面",
                            "获取用户信息"
                    );
                }
                // Called on both the success and the error branches so that exactly one count is
                // added per answer.
                tryDeliver();
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                if (generation != loadGeneration) {
                    return;
                }
                // A transport failure also counts as an answer; otherwise the count would stay at
                // 1 and the view would never hear back.
                tryDeliver();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registering the subscription lets the presenter dispose of it together with the
                // others.
                disposables.add(d);
            }
        };

        // The service is created and the request subscribed inside the IO task rather than on the
        // calling thread.
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(createService(ApiService.class)
                        .userUserInfo(HttpParamsUtils.getHttpParamsJson(null)), observer);
            }
        });
    }

    private void loadWithdrawalConfig() {
        final int generation = loadGeneration;
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onSuccess(ResultBean value) {
                super.onSuccess(value);
                if (generation != loadGeneration) {
                    return;
                }

                if (!value.getError()) {
                    //请求成功
                    WithdrawalConfigBean configBean = value.getJavaBean(WithdrawalConfigBean.class);
                    if (null != configBean) {
                        // The config is kept for tryDeliver and also handed to the dialog class
                        // through its static setter, so the dialog sees the same config.
                        withdrawalConfig = configBean;

                        TaskTurnWatchAdDialog.setWithdrawalConfig(withdrawalConfig);
                    }
                } else {
                    // 业务错误上报
                    UrlReportUtils.reportBizError(
                            DomainPoolManager.getInstance().getBaseUrl() + "/app/api/wz/app/withdraw/cfg",
                            value.getErrCode(),
                            value.getMsg(),
                            "提现页面",
                            "获取提现配置"
                    );
                }

                tryDeliver();
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                if (generation != loadGeneration) {
                    return;
                }
                // Same rule as for user info: a failure still counts toward the pair.
                tryDeliver();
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
                // The config request is sent with walletType fixed at 2.
                map.put("walletType", 2);

                subscribe(createService(ApiService.class)
                        .appWithdrawCfg(HttpParamsUtils.getHttpParamsJson(map)), observer);
            }
        });
    }

    /**
     * Example: user info fails and the config succeeds on the first load. loadCount goes 1 and
     * then 2, mineInfo is still null, so onWithdrawalPageError is called once.
     */
    private void tryDeliver() {
        loadCount++;
        // The first answer of a pair only counts; the view is not touched until the second
        // arrives.
        if (loadCount < 2) {
            return;
        }
        // Both objects must be present. Having one of them alone still yields the error callback.
        if (null != mineInfo && null != withdrawalConfig) {
            mView.onWithdrawalPageDataResult(mineInfo, withdrawalConfig);
        } else {
            mView.onWithdrawalPageError();
        }
    }


    /**
     * 提交提现到后端
     *
     * @param requestBean
     */
    public void submitWithdraw(FissionWithdrawRequestBean requestBean) {
        // Unlike the page load, there is no generation guard here, so every answer reaches the
        // view.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onSuccess(ResultBean value) {
                super.onSuccess(value);
                if (!value.getError()) {
                    FissionWithdrawResultBean resultBean = value.getJavaBean(FissionWithdrawResultBean.class);
                    // The withdraw type is read from the request bean captured by this call, not
                    // from the response.
                    mView.withdrawSuccess(requestBean.getWithdrawType(), resultBean);
                } else {
                    mView.withdrawFail(value.getErrCode(), value.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                // Transport failures only show the error text as a toast; withdrawFail is reserved
                // for business errors carrying a code.
                mView.onToast(error);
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
                // The fields are read from requestBean when the IO task runs, not when
                // submitWithdraw is called.
                HashMap<String, Object> params = new HashMap<>();
                params.put("availableWithdrawal", requestBean.getAvailableWithdrawal());
                params.put("bankAccount", requestBean.getBankAccount());
                params.put("bankAccountIdCard", requestBean.getBankAccountIdCard());
                params.put("bankAccountMobile", requestBean.getBankAccountMobile());
                params.put("bankAccountNumber", requestBean.getBankAccountNumber());
                params.put("withdrawType", requestBean.getWithdrawType());
                params.put("withdrawnAmount", requestBean.getWithdrawnAmount());
                params.put("name", requestBean.getName());
                params.put("identity", requestBean.getIdentity());
                params.put("mobile", requestBean.getMobile());
                params.put("alipayAccount", requestBean.getAlipayAccount());

                subscribe(createService(ApiService.class).applyFissionWithdraw(HttpParamsUtils.getHttpParamsJson(params)), observer);
            }
        });
    }

    /**
     * 查询裂变提现详情
     */
    public void loadWithdrawDetail() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onSuccess(ResultBean value) {
                super.onSuccess(value);
                if (!value.getError()) {
                    FissionApplyWithdrawBean bean = value.getJavaBean(FissionApplyWithdrawBean.class);
                    mView.applyWithdrawDetail(bean);
                } else {
                    // Business errors and transport failures both end in applyWithdrawDetailFail:
                    // the first with the server message, the second with the observer's error
                    // string.
                    mView.applyWithdrawDetailFail(value.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                mView.applyWithdrawDetailFail(error);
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
                // This request sends only the common parameters from getJsonHttpParams, with no
                // extra fields.
                subscribe(createService(ApiService.class).getFissionWithdrawDetail(HttpParamsUtils.getJsonHttpParams()), observer);
            }
        });
    }
}
