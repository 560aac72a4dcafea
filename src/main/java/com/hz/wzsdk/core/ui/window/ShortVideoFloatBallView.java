/*
 * Drives a floating ball window that shows task progress and lets the user watch a rewarded video
 * ad to start a cooldown. Progress comes from getProgress, which sends the task process detail
 * request on an IO thread and, based on its type argument, either redraws one of three layouts
 * (quick-open progress, get-reward, accumulate-reward) or starts one of two countdowns. A
 * self-rearming progressTimer polls at intervals, window events show, hide or refresh the ball,
 * and a click on the visible layout shows an ad whose close queues a dialog whose dismissal calls
 * getProgress again. The flags mutex and isCountDown are shared by all these callbacks: polling,
 * updateView and showProgress act only while mutex is true, and clicks act only while isCountDown
 * is true.
 */
package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.ShortVideoCircleProgressBar;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.home.TaskProcessDetailBean;
import com.hz.wzsdk.core.ui.dialog.ActivateOpenDialog;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.ProgressTaskDialog;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ShortVideoFloatBallView extends BaseWindow implements NetworkChangeReceiver.NetStateChangeObserver {

    /**
     * Quick-open layout, visible in state 1 and during the quick-start countdown; its
     * tvSvFloatQuickCountDown label holds either the progress percentage from showProgress or the
     * remaining seconds.
     */
    private RelativeLayout rlSvFloatQuickOpen;
    /**
     * Visible in state 2 with a fixed label, and during a type 2 cooldown with the remaining
     * seconds; a click while it is visible shows the ad with floatType 2.
     */
    private TextView tvSvGetReward;
    /**
     * Visible in state 3 with a fixed label, and during a type 3 cooldown with the remaining
     * seconds; a click while it is visible shows the ad with floatType 3.
     */
    private TextView tvSvAccReward;
    private TextView tvSvFloatQuickCountDown;
    private ImageView ivSvFloatQuickOpenPg;
    /**
     * Written only by showProgress, so it changes only while mutex is true.
     */
    private ShortVideoCircleProgressBar cpbSvFloatProgress;
    /**
     * progressTimer is created once in initView and re-armed after each tick; rewardTimer and
     * quickTimer are replaced each time a cooldown starts, so onDestroy cancels only the latest
     * one.
     */
    private RxTimerUtils progressTimer;
    private RxTimerUtils rewardTimer;
    private RxTimerUtils quickTimer;
    /**
     * Polling interval read from the dynamic config and passed to progressTimer.countdown; a value
     * of zero or less turns polling off.
     */
    private int taskprogresstime;
    /**
     * Offset from 3000 to 4900 or 5000 in steps of 100, persisted under "taskprogressRandom" so
     * the displayed percentage keeps the same base across instances.
     */
    private int taskprogressRandom = 0;

    //是否在冷却中
    private boolean mutex = true;
    //是否弹领取新任务的弹框
    private boolean isShowNewTask = true;
    //只弹一次
    private boolean isFirst = true;
    //是否在冷却时间中
    private boolean isCountDown = true;
    //防止广告回调多次关闭
    boolean isClosedAd = false;
    //接口请求是否需要判断激活试玩
    private boolean isActivate = true;
    //剩余冷却时间(毫秒)
    private static int recoverTime;
    private CommonOneBtnDialog commonDialog;
    private View.OnClickListener mListener;
    Activity activity;


    /**
     * Registers as a network observer, which onDestroy removes; onConnect and onDisconnect are
     * empty, so connectivity changes have no effect.
     */
    public ShortVideoFloatBallView(Activity activity) {
        super(activity);
        this.activity = activity;
        NetworkUtils.addNetworkChangeObserver(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_short_video_float;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Without an inflated view, no widgets are bound and polling never starts.
        if (mFloatView == null) return;
        rlSvFloatQuickOpen = mFloatView.findViewById(R.id.rl_sv_float_quick_open);
        tvSvGetReward = mFloatView.findViewById(R.id.tv_sv_get_reward);
        tvSvAccReward = mFloatView.findViewById(R.id.tv_sv_acc_reward);
        tvSvFloatQuickCountDown = mFloatView.findViewById(R.id.tv_sv_float_quick_count_down);
        ivSvFloatQuickOpenPg = mFloatView.findViewById(R.id.iv_sv_float_quick_open_pg);
        cpbSvFloatProgress = mFloatView.findViewById(R.id.cpb_sv_float_progress);
        // The checks run in a fixed order, so only the first visible layout decides the floatType:
        // get-reward (2), then accumulate-reward (3), then quick-open (1).
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) return;
                // isCountDown is false while either countdown runs, so clicks during a cooldown do
                // nothing.
                if (isCountDown) {
                    if (tvSvGetReward.getVisibility() == View.VISIBLE) {
                        showRewardAdVideo(2, false);
                        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.sithdrawal_value_click_in_value_page.key,
                                DelayPutStatHelper.DelayPutStatMnum.sithdrawal_value_click_in_value_page.loc, true);
                    } else if (tvSvAccReward.getVisibility() == View.VISIBLE) {
                        showRewardAdVideo(3, false);
                        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.cumulative_value_click_in_value_page.key,
                                DelayPutStatHelper.DelayPutStatMnum.cumulative_value_click_in_value_page.loc, true);
                    } else if (rlSvFloatQuickOpen.getVisibility() == View.VISIBLE) {
                        // Clearing mutex before the ad stops polling, updateView and showProgress
                        // from redrawing the quick-open layout while the ad and its dialog are up;
                        // a request failure, a type 1 error response or an ad failure other than
                        // code 5 sets it back to true.
                        mutex = false;
                        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.hasten_start_task_click_in_value_page.key,
                                DelayPutStatHelper.DelayPutStatMnum.hasten_start_task_click_in_value_page.loc, true);
                        showRewardAdVideo(1, true);
                    }
                }
            }
        });

        // Polling begins as soon as the views are bound, even before the window is shown.
        progressTimer = RxTimerUtils.get();
        setProgressCountTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the polling and cooldown timers and removes the network observer.
        progressTimer.cancel();
        if (rewardTimer != null) rewardTimer.cancel();
        if (quickTimer != null) quickTimer.cancel();
        NetworkUtils.removeNetworkChangeObserver(this);
    }

    @Override
    protected void layout(WindowManager.LayoutParams params) {
    }

    @Override
    public void onConnect(boolean isWifi) {
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof String) {
            String type = (String) event;
            // Showing and unlocking both refresh through processSource 3 and type 0, but only when
            // no cooldown holds mutex.
            if (StringUtils.equals(type, "show_short_video_float")) {
                show();
                if (mutex) {
                    getProgress(3, 0);
                }
            } else if (StringUtils.equals(type, "hide_short_video_float")) {
                if (isShown())
                    hide();
            } else if (StringUtils.equals(type, "unlock_short_video")) {
                if (mutex)
                    getProgress(3, 0);
            }
        }
    }

    /**
     * 获取任务进度
     */
    final void getProgress(int processSource, int type) {
        // processSource goes into the request body (1 after an ad, 2 from polling, 3 from events
        // and cooldown ends), and type picks the reaction: 0 redraws the layout, 1 starts the
        // quick-start countdown, and 2 or 3 start the reward countdown for that layout.
        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                // On an error response the message is shown as a toast and no layout or timer
                // changes.
                if (!response.getError()) {
                    TaskProcessDetailBean bean = response.getJavaBean(TaskProcessDetailBean.class);
                    double currentProgress = bean.getCurrentProgress();
                    //首次激活时弹激活弹框
                    if (bean.getIsActivateFirst() == 1 && isActivate) {
                        // Cleared once, so the activation dialog is queued at most once for this
                        // instance, whatever later responses report.
                        isActivate = false;
                        ActivateOpenDialog activateDialog = new ActivateOpenDialog(activity, bean.getBasePrice());
                        activateDialog.setTwoButtonCallback(new ActivateOpenDialog.TwoButtonCallback() {
                            @Override
                            public void onConfirm() {
                                // Confirming sends the task query with isActivateFirstButton 1 and
                                // then starts QuickManager with "JW_HOME" before dismissing.
                                getTaskList(1);
                                QuickManager.INSTANCE.startWithAndroid(activity, "JW_HOME");
                                activateDialog.dismiss();
                            }

                            @Override
                            public void onCancel() {
                                activateDialog.dismiss();
                            }
                        });
                        // Queued through DialogQueueManager rather than shown directly, so it
                        // waits behind other queued dialogs.
                        DialogQueueManager.INSTANCE.addTask(activity, activateDialog);
                    }
                    switch (type) {
                        case 0:
                            // A task counts as done when its status is 1 or the raw progress has
                            // reached 100, whichever the response reports first.
                            if (bean.getTaskStatus() == 1 || currentProgress >= 100) {
                                updateView(2);
                                // isFirst starts true and is cleared only by an unfinished
                                // response, so "newTaskWindow" is posted only after this instance
                                // has seen the task go from unfinished to finished, and
                                // isShowNewTask makes it happen once.
                                if (isShowNewTask && !isFirst) {
                                    ConfigStore.getInstance().postEvent("newTaskWindow");
                                    isShowNewTask = false;
                                    isFirst = true;
                                }
                            } else {
                                isFirst = false;
                                // Progress and the quick-open layout appear only for users who are
                                // not whitelisted and whose task limit status is nonzero; others
                                // get the accumulate layout.
                                if (!RiskManager.getInstance().isWhite() && bean.getTaskLimitStatus() != 0) {
                                    // The stored value wins over the field, so a previously saved
                                    // offset is reused and a new one is drawn only when none has
                                    // been stored.
                                    taskprogressRandom = SPUtils.getInt("taskprogressRandom", taskprogressRandom);
                                    if (taskprogressRandom > 0) {
                                        showProgress(currentProgress, taskprogressRandom);
                                    } else {
                                        Random rand = new Random();
                                        int min = 30;
                                        int max = 50;
                                        // nextInt(21) yields 0 to 20, so for example 10 gives (30
                                        // + 10) * 100 = 4000.
                                        taskprogressRandom = (min + rand.nextInt(max - min + 1)) * 100;
                                        SPUtils.putInt("taskprogressRandom", taskprogressRandom);
                                        showProgress(currentProgress, taskprogressRandom);
                                    }
                                    updateView(1);
                                } else {
                                    updateView(3);
                                }
                            }
                            break;
                        case 1:
                            // Reached only after an ad with floatType 1, whose click already
                            // cleared mutex.
                            setQuickStartCount(0);
                            break;
                        case 2:
                        case 3:
                            // The type doubles as the layout choice inside setOpentaskCount: 2 for
                            // get-reward, otherwise accumulate-reward.
                            setOpentaskCount(0, type);
                            break;
                    }
                } else {
                    ToastUtils.toast(response.getMsg());
                    // Only type 1 releases mutex here, since only the quick-open click cleared it
                    // beforehand.
                    if (type == 1) mutex = true;
                }
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                if (type == 1) mutex = true;
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        };
        // The request is built and executed on the IO executor; the observer's callbacks touch the
        // views, so they rely on HttpClient delivering results on the main thread.
        AppExecutors.getInstance()
                .executeIo(new Task() {
            @Override
            public void work(Object... args) {
                Map<String, Object> param = new HashMap<>();
                param.put("processSource", processSource);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class)
                                .userJwTaskProcessDetail(HttpParamsUtils.getHttpParamsJson(param)),
                        commonObserver);
            }
        });
    }

    /**
     * 普通加速冷却
     */
    private void setOpentaskCount(int backTime, int type) {
        // Starts the reward cooldown; if the config, its practice section or a positive
        // tvCountdown is missing, nothing changes and the current layout stays.
        NewDynamicConfig dynamicConfig = com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager.getInstance()
                .getConfig();
        if (dynamicConfig != null && dynamicConfig.getAppIn() != null && dynamicConfig.getAppIn().getPractice() != null && dynamicConfig.getAppIn().getPractice().getTvCountdown() > 0) {
            // Every call passes 0, so the duration always comes from tvCountdown, read in
            // milliseconds.
            if (backTime <= 0) {
                backTime = dynamicConfig.getAppIn().getPractice().getTvCountdown();
            }
            // Both flags go false before the timer starts, which blocks clicks, polling and layout
            // redraws for the whole cooldown.
            isCountDown = false;
            mutex = false;
            rlSvFloatQuickOpen.setVisibility(View.GONE);
            if (type == 2) {
                tvSvGetReward.setVisibility(View.VISIBLE);
                tvSvAccReward.setVisibility(View.GONE);
                // The label shows whole seconds, for example a tvCountdown of 30000 gives "30秒".
                tvSvGetReward.setText(String.valueOf(backTime / 1000) + "秒");
            } else {
                tvSvGetReward.setVisibility(View.GONE);
                tvSvAccReward.setVisibility(View.VISIBLE);
                tvSvAccReward.setText(String.valueOf(backTime / 1000) + "秒");
            }
            rewardTimer = RxTimerUtils.get();
            // rewardTimer is replaced here without cancelling any earlier instance.
            rewardTimer.countdown(backTime, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {
                    // Each tick writes the remaining value to the static recoverTime and updates
                    // both labels, including the hidden one.
                    mutex = false;
                    tvSvGetReward.setEnabled(false);
                    tvSvAccReward.setEnabled(false);
                    recoverTime = (int) number;
                    tvSvGetReward.setText(String.valueOf(number / 1000) + "秒");
                    tvSvAccReward.setText(String.valueOf(number / 1000) + "秒");
                    isCountDown = false;
                }

                @Override
                public void onComplete() {
                    // Releasing mutex and isCountDown before the refresh lets the getProgress(3,
                    // 0) response redraw the layout through updateView.
                    mutex = true;
                    recoverTime = 0;
                    tvSvGetReward.setEnabled(true);
                    tvSvAccReward.setEnabled(true);
                    isCountDown = true;
                    getProgress(3, 0);
                }
            });
        }
    }

    /**
     * Reschedules itself after every tick, so polling continues at taskprogresstime intervals
     * until onDestroy cancels progressTimer.
     */
    private void setProgressCountTimer() {
        NewDynamicConfig dynamicConfig = com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager.getInstance()
                .getConfig();
        if (dynamicConfig != null && dynamicConfig.getAppIn() != null && dynamicConfig.getAppIn().getTaskvalue() != null) {
            taskprogresstime = dynamicConfig.getAppIn().getTaskvalue().getTaskprogresstime();
            if (taskprogresstime > 0) {
                progressTimer.countdown(taskprogresstime, new RxTimerUtils.OnRxCountdown() {
                    @Override
                    public void doNext(long number) {

                    }

                    @Override
                    public void onComplete() {
                        // While a cooldown or ad holds mutex, the tick is skipped, but the timer
                        // is still re-armed.
                        if (mutex) {
                            getProgress(2, 0);
                        }
                        setProgressCountTimer();
                    }
                });
            }
        }
    }

    /**
     * 立即开始
     */
    private void setQuickStartCount(int backTime) {
        // Quick-start cooldown: it shows the quick-open layout with a seconds countdown in place
        // of the percentage; with no usable tvCountdown config, nothing changes.
        NewDynamicConfig dynamicConfig = com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager.getInstance()
                .getConfig();
        if (dynamicConfig != null && dynamicConfig.getAppIn() != null && dynamicConfig.getAppIn().getPractice() != null && dynamicConfig.getAppIn().getPractice().getTvCountdown() > 0) {
            if (backTime <= 0) {
                backTime = dynamicConfig.getAppIn().getPractice().getTvCountdown();
            }
            isCountDown = false;
            mutex = false;
            tvSvGetReward.setVisibility(View.GONE);
            tvSvAccReward.setVisibility(View.GONE);
            // The same label that showProgress fills with the percentage now holds the seconds,
            // for example 30000 becomes "30秒".
            rlSvFloatQuickOpen.setVisibility(View.VISIBLE);
            tvSvFloatQuickCountDown.setText(String.valueOf(backTime / 1000) + "秒");
            quickTimer = RxTimerUtils.get();
            quickTimer.countdown(backTime, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {
                    mutex = false;
                    // The layout is disabled while counting, and the click handler also ignores it
                    // because isCountDown is false.
                    rlSvFloatQuickOpen.setEnabled(false);
                    recoverTime = (int) number;
                    tvSvFloatQuickCountDown.setText(String.valueOf(number / 1000) + "秒");
                    isCountDown = false;
                }

                @Override
                public void onComplete() {
                    mutex = true;
                    recoverTime = 0;
                    rlSvFloatQuickOpen.setEnabled(true);
                    // The refresh is requested before isCountDown is restored, but the response
                    // arrives asynchronously, so clicks are open again by then.
                    getProgress(3, 0);
                    isCountDown = true;
                }
            });
        }
    }

    /**
     * Skipped while mutex is false, so a countdown label in tvSvFloatQuickCountDown is not
     * overwritten.
     */
    private void showProgress(double currentProgress, int taskprogressRandom) {
        if (mutex) {
            DecimalFormat df = new DecimalFormat("0.00");
            // The random offset is the starting floor and the rest scales with progress: with r =
            // 4000 and progress 50, 0.58 * (4000 + 50 * 6000 * 0.01) = 4060, shown as 4060 / 5800
            // * 100 = "70.00%"; progress 0 gives "40.00%" and progress 100 gives "100.00%".
            double showproresss = 0.58 * (taskprogressRandom + currentProgress * (10000 - taskprogressRandom) * 0.01);
            cpbSvFloatProgress.setProgress((long) showproresss);
            tvSvFloatQuickCountDown.setText(df.format(showproresss / 5800 * 100) + "%");
        }
    }

    /**
     * 展示激励视频广告
     */
    final void showRewardAdVideo(final int floatType, boolean isCloseAd) {
        // Reset on every call, including the retry from onAdFailed, so each ad show can trigger
        // its close flow once.
        isClosedAd = false;
        com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper.getInstance()
                .showRewardVideo(activity, ContentConfig.mBaseFinalBean.getHzAdLocation().getValuetaskad(),
                new com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper.AdCloseListener() {

            // Nothing happens on reward; the follow-up runs from onClosed instead.
            @Override
            public void onReward() {
            }

            @Override
            public void onClosed() {
                // The guard keeps a repeated close callback for the same show from queuing a
                // second dialog.
                if (!isClosedAd) {
                    isClosedAd = true;
                    BaseDialog baseDialog = new ProgressTaskDialog(activity);
                    DialogQueueManager.INSTANCE.addTask(activity, baseDialog);
                    baseDialog.setDialogEventListener(new BaseDialog.DialogEventListener() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onDismiss() {
                            // The progress request runs when the queued dialog is dismissed, not
                            // when the ad closes, with processSource 1 and floatType as the type.
                            getProgress(1, floatType);
                        }

                        @Override
                        public void onResume() {

                        }
                    });
                }
            }

            @Override
            public void onAdShown(WzAdInfo adInfo) {

            }

            @Override
            public void onAdFailed(int errCode) {
                // Code 5 shows the ad again with the same floatType, code 1 shows a failure
                // dialog, and any code other than 5 releases mutex.
                if (errCode != 5) mutex = true;
                if (errCode == 5) {
                    // Retries with the same floatType, with no retry limit in this method.
                    showRewardAdVideo(floatType, false);
                } else if (errCode == 1) {
                    // Queued through DialogQueueManager like the other dialogs; after any failure
                    // code other than 5, mutex is already released.
                    CommonDialog commonDialog = new CommonDialog(activity, "观看失败", "广告播放失败，请重新再试", "如有疑问，请联系", R.drawable.ic_video_load_fail);
                    DialogQueueManager.INSTANCE.addTask(activity, commonDialog);
                }
            }
        });
    }

    /**
     * Sends the task query with isActivateFirstButton set to the given value; the observer only
     * forwards to CommonObserver, so the response does not change this view.
     */
    public void getTaskList(int isActivateFirst) {
        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        };
        AppExecutors.getInstance()
                .executeSerial(new Runnable() {
            @Override
            public void run() {
                Map param = new HashMap();
                param.put("isActivateFirstButton", isActivateFirst);
                AppExecutors.getInstance()
                        .executeIo(new Task() {
                    @Override
                    public void work(Object... args) {
                        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class)
                                        .userJwTaskQuery(HttpParamsUtils.getHttpParamsJson(param)),
                                commonObserver);
                    }
                });
            }
        });
    }

    /**
     * State 1 shows quick-open, state 2 the get-reward label and state 3 the accumulate-reward
     * label; any other value changes nothing.
     */
    public void updateView(int state) {
        // Ignored while mutex is false, so a running countdown or ad flow keeps its layout until
        // it ends and refreshes.
        if (mutex) {
            if (state == 1) {
                tvSvGetReward.setVisibility(View.GONE);
                tvSvAccReward.setVisibility(View.GONE);
                rlSvFloatQuickOpen.setVisibility(View.VISIBLE);
            } else if (state == 2) {
                tvSvGetReward.setVisibility(View.VISIBLE);
                tvSvAccReward.setVisibility(View.GONE);
                rlSvFloatQuickOpen.setVisibility(View.GONE);
                tvSvGetReward.setText("提升\n收益");
            } else if (state == 3) {
                tvSvGetReward.setVisibility(View.GONE);
                tvSvAccReward.setVisibility(View.VISIBLE);
                rlSvFloatQuickOpen.setVisibility(View.GONE);
                tvSvAccReward.setText("积累\n收益");
            }
        }
    }

    @Override
    public void remove() {
        super.remove();
    }
}
