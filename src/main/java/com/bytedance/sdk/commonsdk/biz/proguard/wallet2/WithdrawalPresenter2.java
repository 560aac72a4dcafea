/*
 * Loads the data the withdrawal page needs and submits withdrawal applications, reporting to the
 * attached WithdrawalPageCallback. reload() starts two IO requests, one for user info and one for
 * withdrawal config. Each callback stores its parsed bean in a field and then calls
 * deliverDataIfReady, which counts responses and, after two have arrived, gives the view both
 * beans or an error. Each request captures requestGeneration, so responses left over from an
 * earlier reload are dropped rather than counted. submitWithdrawal is separate from this pair and
 * reports straight to the view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet2;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.WithdrawalPageCallback;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.DomainPoolManager;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalResultBean;
import com.hz.wzsdk.core.ui.dialog.TaskTurnWatchAdDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class WithdrawalPresenter2 extends BasePresenter<WithdrawalPageCallback> {

    /**
     * Holds the last user info that parsed successfully. reload does not reset it, so if the new
     * request fails, the earlier value can still be delivered.
     */
    private MineInfo mineInfo;
    /**
     * Holds the last withdrawal config that parsed successfully. Like mineInfo, it survives
     * reloads.
     */
    private WithdrawalConfigBean withdrawalConfig;
    /**
     * Counts the responses received in the current generation. reload sets it back to 0, and
     * delivery happens once it reaches 2.
     */
    private int requestCount = 0;
    /**
     * Identifies the current pair of page requests; responses from an earlier pair are ignored.
     */
    private int requestGeneration = 0;

    /**
     * 判断当前提现模式是否开启
     * @param modeBean 提现模式信息
     * @return true：开启，false：关闭
     */
    public boolean isAvailable(WithdrawalConfigBean.WithdrawalModeBean modeBean) {
        // A mode counts as open whenever its funcOpt string is non-empty; the content of the
        // string is not checked. modeBean must not be null.
        return !TextUtils.isEmpty(modeBean.getFuncOpt());
    }

    /**
     * 加载提现配置
     */
    private void loadWithdrawConfig() {
        // Takes a snapshot of the generation when the request starts. Both callbacks compare it
        // with the live field to spot stale responses.
        final int generation = requestGeneration;
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // Stale responses return before deliverDataIfReady, so they never count toward the
                // current pair.
                if (generation != requestGeneration) {
                    return;
                }
                if (!resultBean.getError()) {
                    WithdrawalConfigBean withdrawalConfigBean = resultBean.getJavaBean(WithdrawalConfigBean.class);
                    if (withdrawalConfigBean != null) {
                        // The config is also handed to TaskTurnWatchAdDialog through its static
                        // setter, so the dialog works from the latest config.
                        withdrawalConfig = withdrawalConfigBean;
                        TaskTurnWatchAdDialog.setWithdrawalConfig(withdrawalConfig);
                    }
                } else {
                    // A business error is reported with the endpoint URL built from the current
                    // base domain, and withdrawalConfig keeps its previous value.
                    UrlReportUtils.reportBizError(DomainPoolManager.getInstance().getBaseUrl() + "/app/api/wz/app/withdraw/cfg", resultBean.getErrCode(), resultBean.getMsg(), "提现页面", "获取提现配置");
                }
                // This call is reached on both the success and the error branch, so every current
                // response counts exactly once.
                deliverDataIfReady();
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                if (generation != requestGeneration) {
                    return;
                }
                // A network failure still counts toward the pair, so the page ends in an error
                // instead of waiting forever.
                deliverDataIfReady();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mCompositeDisposable.add(d);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                //提现配置
                Map<String, Object> params = new HashMap<>();
                // walletType 1 is the same value that submitWithdrawal sends.
                params.put("walletType", 1);
                subscribe(getService(ApiService.class).appWithdrawCfg(HttpParamsUtils.getHttpParamsJson(params)), commonObserver);
            }
        });
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        final int generation = requestGeneration;
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (generation != requestGeneration) {
                    return;
                }
                if (!resultBean.getError()) {
                    MineInfo mineInfoBean = resultBean.getJavaBean(MineInfo.class);
                    if (mineInfoBean != null) {
                        mineInfo = mineInfoBean;
                        // Besides keeping it here, the user info is saved through UserInfoManager
                        // for other screens to read.
                        UserInfoManager.getInstance().saveUserInfo(mineInfoBean);
                    }
                } else {
                    UrlReportUtils.reportBizError(DomainPoolManager.getInstance().getBaseUrl() + "/user/api/wz/user/user-info", resultBean.getErrCode(), resultBean.getMsg(), "提现页面", "获取用户信息");
                }
                deliverDataIfReady();
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                if (generation != requestGeneration) {
                    return;
                }
                deliverDataIfReady();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mCompositeDisposable.add(d);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                //用户信息
                subscribe(getService(ApiService.class).userUserInfo(HttpParamsUtils.getHttpParamsJson(null)), commonObserver);
            }
        });
    }

    /**
     * Example: after reload, the config response arrives first and raises requestCount to 1, so
     * nothing is delivered. The user-info response then raises it to 2, and the view gets
     * onWithdrawalPageDataResult if both fields are non-null, or onWithdrawalPageError otherwise.
     */
    private void deliverDataIfReady() {
        requestCount++;
        if (requestCount < 2) {
            //2个接口都返回后再交付数据
            return;
        }
        if (mineInfo != null && withdrawalConfig != null) {
            mView.onWithdrawalPageDataResult(mineInfo, withdrawalConfig);
        } else {
            mView.onWithdrawalPageError();
        }
    }

    /**
     * 重新加载当前功能数据
     */
    public void reload() {
        // The count is reset and the generation bumped before the new requests start. This way,
        // responses still in flight from the previous reload are ignored and cannot complete the
        // new pair early.
        requestCount = 0;
        requestGeneration++;
        // 加载用户信息
        loadUserInfo();
        // 加载提现配置
        loadWithdrawConfig();
    }

    /**
     * 提交提现申请
     *
     * @param withdrawId 提现ID
     * @param schemeId   提现方案ID
     */
    public void submitWithdrawal(int withdrawId, int schemeId) {
        // This method does not use requestGeneration or requestCount. Every response reaches the
        // view, even if a page reload happens at the same time.
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    //请求成功
                    WithdrawalResultBean withdrawalResult = resultBean.getJavaBean(WithdrawalResultBean.class);
                    if (withdrawalResult != null) {
                        // An isNeedCheck value of 1 becomes true in the second argument; any other
                        // value gives false.
                        mView.onWithdrawalResult(true, withdrawalResult.getIsNeedCheck() == 1, withdrawalResult.getShowAmount(), withdrawalResult.getFee(), withdrawalResult.getFeeRate());
                        return;
                    }
                }
                // The same callback carries failures. The server message and error code go in the
                // places that hold the show amount and fee on success, and the rate is 0.0.
                mView.onWithdrawalResult(false, false, resultBean.getMsg(), resultBean.getErrCode(), 0.0);
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                // A network-level failure only shows a toast and never calls onWithdrawalResult.
                mView.onToast();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mCompositeDisposable.add(d);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // 构建请求体
                Map<String, Object> params = new HashMap<>();
                params.put("withdrawId", withdrawId);
                params.put("schemeId", schemeId);
                params.put("walletType", 1);
                subscribe(getService(ApiService.class).userWithdrawApply(HttpParamsUtils.getHttpParamsJson(params)), commonObserver);
            }
        });
    }

}
