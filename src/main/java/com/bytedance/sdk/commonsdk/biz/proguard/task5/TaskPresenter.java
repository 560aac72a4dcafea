/*
 * Presenter for the task screen that loads user info, withdrawal settings, the task list, task
 * progress and school tabs, reports a lottery amount, and claims a task reward in two chained
 * requests. Each network method builds a CommonObserver, puts its Disposable into the shared
 * compositeDisposable on subscribe, and posts the request to the IO executor from AppExecutors.
 * Each response is a ResultBean: when getError() is false, getJavaBean parses the payload for the
 * view; when it is true, getMsg() goes to a failure callback, and the reward calls also pass
 * getErrCode(). The claim runs loadBonusInfo first, then the private requestReward with the
 * returned reward sign and the same task process id.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task5;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.contract.TaskView;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.DomainPoolManager;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.ui.dialog.TaskTurnWatchAdDialog;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolTabBean;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;
import com.hz.wzsdk.ui.entity.task.TaskProcessBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Results go to the TaskView held in the inherited mView field, and every request's subscription
 * is kept in the inherited compositeDisposable.
 */
public class TaskPresenter extends BasePresenter<TaskView> {

    /**
     * 获取用户信息
     */
    public void loadMineInfo(boolean refresh) {
        MineInfo mineInfo = UserInfoManager.getInstance().getUserInfo();
        // The cached user goes to the view at once, on the calling thread, only when one exists
        // and refresh is false. Otherwise only refreshUserInfo runs and this method calls no view
        // method. For example, refresh=true takes the refresh branch even when a user is cached.
        if (mineInfo == null || refresh) {
            UserInfoManager.getInstance().refreshUserInfo();
        } else {
            // The cached user is handed over only while a view is attached.
            if (mView != null) {
                mView.onMineInfoResult(mineInfo);
            }
        }
    }

    /**
     * 获取提现配置
     */
    public void loadWithdrawalConfig() {
        CommonObserver observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Adding the subscription here links this request to the presenter's shared
                // disposable set, as every observer in this class does.
                compositeDisposable.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    WithdrawalConfigBean withdrawalConfig = resultBean.getJavaBean(WithdrawalConfigBean.class);
                    if (withdrawalConfig != null) {
                        // The config is not sent to the view. It is stored statically on
                        // TaskTurnWatchAdDialog, so that dialog only gets a value after a
                        // successful call.
                        TaskTurnWatchAdDialog.setWithdrawalConfig(withdrawalConfig);
                    }
                }else {
                    // A server-side error is reported with the full endpoint URL, built from the
                    // current base domain plus the withdraw config path, along with two labels
                    // naming the scene and the action.
                    UrlReportUtils.reportBizError(DomainPoolManager.getInstance().getBaseUrl() + "/app/api/wz/app/withdraw/cfg", resultBean.getErrCode(), resultBean.getMsg(), "奖励告知弹窗", "获取提现配置");
                }
            }

            @Override
            public void onFail(String msg) {
                // A transport failure is left to CommonObserver's own handling, and the view is
                // not told.
                super.onFail(msg);
            }
        };
        // The request is built and subscribed on an IO thread, so this method returns before any
        // result arrives.
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(getService(ApiService.class).appWithdrawCfg(HttpParamsUtils.getHttpParamsJson(null)), observer);
            }
        });
    }

    /**
     * 上报抽奖金额
     */
    public void reportBonusAmount(String amount) {
        CommonObserver observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                compositeDisposable.add(disposable);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // Failures reach the user only as a toast. Success only logs, so the view gets no
                // success callback from this report.
                mView.onToast(msg);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    LogUtil.debug5("上报抽奖金额成功:" + amount);
                } else {
                    mView.onToast(resultBean.getMsg());
                }
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                // A null or empty amount leaves the reportAmount key out, but the request is still
                // sent.
                if (!TextUtils.isEmpty(amount)) {
                    params.put("reportAmount", amount);
                }
                subscribe(getService(ApiService.class).reportTurnTable(HttpParamsUtils.getHttpParamsJson(params)), observer);
            }
        });
    }

    /**
     * 获取任务列表
     */
    public void loadTaskList(final boolean refresh, boolean firstCarouselImpression, int firstGraphicBox, int taskAbnormal) {
        CommonObserver observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                compositeDisposable.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    TaskMainBean taskMainBean = resultBean.getJavaBean(TaskMainBean.class);
                    if (taskMainBean != null) {
                        // refresh and firstCarouselImpression are never sent to the server. They
                        // are captured by the observer and handed back with the parsed list.
                        mView.onTaskListResult(taskMainBean, refresh, firstCarouselImpression);
                    } else {
                        // A success response whose payload does not parse into a TaskMainBean is
                        // reported as a failure with a null message.
                        mView.onTaskListResultFail(null, refresh);
                    }
                } else {
                    mView.onTaskListResultFail(resultBean.getMsg(), refresh);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // Transport failures and server errors both end in onTaskListResultFail, carrying
                // the same refresh flag as the request.
                mView.onTaskListResultFail(msg, refresh);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                // The two int flags are sent under server keys that differ from the parameter
                // names. For example, loadTaskList(true, false, 1, 0) sends isOpenTaskButton=1 and
                // isActivateFirstButton=0.
                params.put("isOpenTaskButton", firstGraphicBox);
                params.put("isActivateFirstButton", taskAbnormal);
                subscribe(getService(ApiService.class).userJwTaskQuery(HttpParamsUtils.getHttpParamsJson(params)), observer);
            }
        });
    }

    /**
     * 获取奖励参数
     */
    public void loadBonusInfo(long prepareRewardTaskProcessId) {
        CommonObserver observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                compositeDisposable.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    BonusInfoBean bonusInfoBean = resultBean.getJavaBean(BonusInfoBean.class);
                    if (bonusInfoBean != null) {
                        // This is the first step of the claim. The reward sign from this response
                        // is what requestReward sends back with the same task process id, so the
                        // view hears of success only after that second request finishes.
                        requestReward(bonusInfoBean.getRewardSign(), prepareRewardTaskProcessId);
                    } else {
                        // Server errors and an unparsed payload both go to onRewardFail with the
                        // server message and code, while transport failures below only show a
                        // toast.
                        mView.onRewardFail(resultBean.getMsg(), resultBean.getErrCode());
                    }
                } else {
                    mView.onRewardFail(resultBean.getMsg(), resultBean.getErrCode());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                mView.onToast(msg);
            }
        };
        // Unlike the Runnable-based methods, both reward calls run as a Task and send through
        // HttpClient.INSTANCE.execute, using a service obtained from HttpClient rather than the
        // presenter's subscribe and getService.
        AppExecutors.getInstance().executeIo(new Task() {
            @Override
            public void work(Object... args) {
                Map<String, Object> params = new HashMap<>();
                // The scene value is a fixed string, and the task process id is sent as a long.
                params.put("sceneParam", "jianwan#reward");
                params.put("prepareRewardTaskProcessId", prepareRewardTaskProcessId);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class)
                        .appValueRewardInfo(HttpParamsUtils.getHttpParamsJson(params)), observer);
            }
        });
    }

    /**
     * 领取奖励
     */
    private void requestReward(String rewardSign, long prepareRewardTaskProcessId) {
        // This is the second step, reached only from the success path of loadBonusInfo. rewardSign
        // is forwarded exactly as the bonus info returned it.
        CommonObserver observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                compositeDisposable.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    BonusResultBean bonusResultBean = resultBean.getJavaBean(BonusResultBean.class);
                    if (bonusResultBean != null) {
                        // This is the only place where the view learns that the claim succeeded,
                        // receiving the parsed BonusResultBean.
                        mView.onRewardSuccess(bonusResultBean);
                    } else {
                        mView.onRewardFail(resultBean.getMsg(), resultBean.getErrCode());
                    }
                } else {
                    mView.onRewardFail(resultBean.getMsg(), resultBean.getErrCode());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // As in loadBonusInfo, a transport failure shows a toast instead of calling
                // onRewardFail, so the view gets no error code.
                mView.onToast(msg);
            }
        };
        AppExecutors.getInstance().executeIo(new Task() {
            @Override
            public void work(Object... args) {
                Map<String, Object> bodyParams = new HashMap<>();
                bodyParams.put("rewardSign", rewardSign);
                bodyParams.put("prepareRewardTaskProcessId", prepareRewardTaskProcessId);
                HttpClient.INSTANCE.execute((HttpClient.INSTANCE.getService(ApiService.class)
                        .appValueGetReward(HttpParamsUtils.getHttpParamsJson(bodyParams))), observer);
            }
        });
    }

    /**
     * 获取学堂主页Tab
     */
    public void loadSchoolTab() {
        CommonObserver observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                compositeDisposable.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    JwSchoolTabBean refreshConf = resultBean.getJavaBean(JwSchoolTabBean.class);
                    // The parsed tab bean goes to the view without a null check, unlike the task
                    // list and reward paths.
                    mView.OnSchoolTab(refreshConf);
                } else {
                    mView.OnSchoolTabFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                mView.OnSchoolTabFail(msg);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // The request uses getJsonHttpParams() with no argument, instead of passing a
                // built map to getHttpParamsJson as the other requests do.
                subscribe(getService(ApiService.class).getSchoolTab(HttpParamsUtils.getJsonHttpParams()), observer);
            }
        });
    }

    /**
     * 查询任务进度
     */
    public void loadTaskProcess(boolean toastTip) {
        CommonObserver observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                compositeDisposable.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    TaskProcessBean bean = resultBean.getJavaBean(TaskProcessBean.class);
                    // toastTip is not sent to the server. It is captured by the observer and
                    // passed back to onTaskProcess together with the bean, which is also not
                    // null-checked here.
                    mView.onTaskProcess(bean, toastTip);
                } else {
                    mView.onTaskProcessFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A transport failure and a server error share onTaskProcessFail, and the toastTip
                // flag is not passed on either failure path.
                mView.onTaskProcessFail(msg);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(getService(ApiService.class).updateTaskProcess(HttpParamsUtils.getJsonHttpParams()), observer);
            }
        });
    }
}
