/*
 * Hosts a drama player widget from the DJX SDK inside a child fragment, gates locked episodes
 * behind rewarded ads, and layers banner, interstitial and task prompts over playback. initView
 * shows the banner, builds the player from the "params" argument, reads the task popup delay and
 * creates the timer, while initData asks for the task list with type 1. While the page is visible,
 * a countdown asks for the list with type 2. onTaskListResult may then queue a new-task dialog
 * whose dismissal restarts the countdown. The flags isShowTaskDialog and isClickUnlock let a task
 * prompt raised during an unlock wait until the unlock success dialog closes.
 */
package com.hz.wzsdk.ui.ui.fragments.shortvideo;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.BlackUserManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.drawad.DramaDrawAdView;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.bytedance.sdk.commonsdk.biz.proguard.listener.TaskListener;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.presenter2.TaskListPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.ConfigStore;
import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.djx.model.DJXUnlockModeType;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;
import com.hz.wzsdk.ui.ui.fragments.video.VideoInterstitialFragment;

import java.util.Map;

/**
 * Implements TaskListener so onTaskListResult and onTaskListResultFail can receive the task list
 * responses that the injected presenter requests.
 */
public class ShortVideoDetailFragment extends BaseCoreFragment implements TaskListener {
    private FrameLayout videoLayout;

    private FrameLayout flAdBannerContainer;
    private TextView tvVideoOpenTask; //视频任务页 打开 任务
    //头条短视频免费集数
    private int freeSet = 2;

    //头条短视频看广告解锁集数
    private int lockSet = 1;

    /**
     * Filled by showShortVideo from the ad-control config and left at 0 when the config is
     * missing. The first two gate interstitials in onDJXPageChange, where 0 disables that check,
     * while the draw value is only stored.
     */
    private int tvintervaltime; //插屏广告时间间隔
    private int tvinformationnumber; //插屏广告集数间隔
    private int tvdrawInformationnumber; //信息流广告集数间隔

    //当前剧集
    private int index;

    /**
     * Player widget created in showShortVideo. It stays null when params are absent or malformed,
     * so every use is null-checked. Its fragment receives visibility hints, and the widget is
     * destroyed in onDestroy.
     */
    private IDJXWidget dramaDetail;
    private DramaDrawAdView dramaDrawAdView;
    //total 总剧集个数
    private int total;

    /**
     * Page changes since the last interstitial launch. It is reset to 0 only when an interstitial
     * is actually started.
     */
    private int insideAdCount = 0; //进到内页刷新次数
    /**
     * Most recent new-task dialog. onEvent and onTaskListResult check isShowing on it so a second
     * task dialog is not queued while one is on screen.
     */
    private CommonOneBtnDialog commonBtnDialog;

    @InjectPresenter
    TaskListPresenter presenter;

    /**
     * Raised when the new-task event arrives. The unlock success dialog's dismiss handler consumes
     * and clears it to show a deferred task prompt.
     */
    private boolean isShowTaskDialog = false; //是否是弹出窗任务
    private RxTimerUtils taskCountTimer; //页面timer
    private int poptaskvaluetime; //开始弹窗任务时间
    /**
     * Becomes true on the first unlock confirmation and is not cleared in this class. From then
     * on, onEvent only raises isShowTaskDialog and leaves the prompt to the unlock success path.
     */
    private boolean isClickUnlock = false;
    /**
     * Reset before each reward ad. onClosed sets it so a repeated close callback for the same ad
     * queues the success dialog only once.
     */
    private boolean isClosedAd = false;


    /**
     * 获取配置文件中任务弹窗时间
     */
    private void getShortVideoDym() {
        // When any config level is missing, poptaskvaluetime keeps its value (0 by default), which
        // turns setTaskCountTimer into a no-op.
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        if (config != null && config.getAppIn() != null && config.getAppIn().getTaskvalue() != null) {
            poptaskvaluetime = config.getAppIn().getTaskvalue().getPoptaskvaluetime();
        }

    }

    /**
     * 设置任务Timer
     */
    private void setTaskCountTimer() {
        // A zero or negative delay starts nothing. When the countdown completes, the list is
        // requested with type 2, the only type for which onTaskListResult may queue a new-task
        // dialog. That dialog's dismissal calls back here, so the cycle repeats while the page
        // stays visible.
        if (poptaskvaluetime > 0) {
            taskCountTimer.countdown(poptaskvaluetime, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {

                }

                @Override
                public void onComplete() {
                    presenter.requestTaskList(0, 2);
                }
            });
        }
    }

    private void showShortVideo() {
        try {
            // The interstitial thresholds are read before the player is built, so the page-change
            // listener sees them from the first page.
            NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
            if (config != null && config.getAdcontrol() != null && config.getAdcontrol().getTvdrawInformation() != null) {
                tvdrawInformationnumber = config.getAdcontrol().getTvdrawInformation().getTvdrawInformationnumber();
                tvinformationnumber = config.getAdcontrol().getTvdrawInformation().getTvinformationnumber();
                tvintervaltime = config.getAdcontrol().getTvdrawInformation().getTvintervaltime();
            }
            // Expects params as id-index-total. For example, "123-4-20" gives drama id 123, start
            // index 4 and total 20. Without a dash, nothing is built and no message is shown. A
            // non-numeric part, or fewer than three parts, throws and is reported by the catch
            // below.
            String content = getSupportArguments().getString("params");
            if (content != null && content.contains("-")) {
                String[] adStr = content.split("-");
                long id = Long.parseLong(adStr[0]);
                index = Integer.parseInt(adStr[1]);
                total = Integer.parseInt(adStr[2]);

                // The listener passed here supplies the unlock flow. unlockFlowStart shows the
                // app's own unlock dialog, and showCustomAd plays the app's rewarded video and
                // reports its outcome through customAdCallback.
                DJXDramaDetailConfig detailConfig = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_SPECIFIC, freeSet, new IDJXDramaUnlockListener() {

                    //弹窗广告解锁
                    @Override
                    public void showCustomAd(@NonNull DJXDrama djxDrama, @NonNull CustomAdCallback customAdCallback) {
                        // Cleared before each ad so that the first onClosed of this ad can queue
                        // the success dialog.
                        isClosedAd = false;
                        AdManager.getInstance().showRewardVideo(_mActivity, ContentConfig.mBaseFinalBean.getHzAdLocation().getTvadinvideo(), new AdManager.AdCloseListener() {
                            @Override
                            public void onReward() {

                            }

                            @Override
                            public void onAdShown(WzAdInfo adInfo) {
                                //广告解锁回调头条
                                customAdCallback.onShow(adInfo.getEcpm());
                            }

                            @Override
                            public void onClosed() {
                                //广告解锁回调头条
                                index = djxDrama.index;
                                if (!isClosedAd) {
                                    isClosedAd = true;
                                    BaseDialog watchSuccessDialog = new CommonDialog(_mActivity, "解锁成功", "当前短剧已解锁，多解锁有机会获得更多收益", "", R.drawable.ic_watch_success);
                                    watchSuccessDialog.setEventListener(new BaseDialog.DialogEventListener() {
                                        @Override
                                        public void onShow() {

                                        }

                                        @Override
                                        public void onResume() {

                                        }

                                        @Override
                                        public void onDismiss() {
                                            // The SDK learns of the successful reward only once
                                            // the user dismisses the success dialog, not when the
                                            // ad closes.
                                            customAdCallback.onRewardVerify(new DJXRewardAdResult(true, null));
                                            //增加短剧任务入口
                                            if (isShowTaskDialog) {
                                                isShowTaskDialog = false;

                                                commonBtnDialog = new CommonOneBtnDialog(_mActivity,
                                                        "新的任务", "恭喜，您已经触发新的任务，现在就可以去完成赚钱，获得奖励哦~", 0,
                                                        "去做任务", R.drawable.ic_video_new_task);
                                                commonBtnDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                                                    @Override
                                                    public void onConfirm() {
                                                        commonBtnDialog.dismiss();
                                                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                                                    }
                                                });
                                                DialogQueueManager.INSTANCE.addTask(_mActivity, commonBtnDialog);

                                                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page.key,
                                                        DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page.loc, true);
                                            }
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });

                                    DialogQueueManager.INSTANCE.addTask(_mActivity, watchSuccessDialog);
                                }
                            }

                            @Override
                            public void onAdFailed(int code) {
                                // On failure the SDK gets the error, and the player jumps back to
                                // index, the last episode recorded by onDJXVideoPlay or by a
                                // completed unlock.
                                customAdCallback.onError();
                                if (dramaDetail != null) {
                                    dramaDetail.setCurrentDramaIndex(index);
                                }
                            }

                        });
                    }

                    @Override
                    public void unlockFlowStart(@NonNull DJXDrama djxDrama, @NonNull UnlockCallback unlockCallback, @Nullable Map<String, ?> map) {
                        // Both confirming and dismissing report METHOD_AD with lockSet episodes
                        // back to the SDK. The two reports differ only in the sixth argument,
                        // false on confirm and true on dismiss, and dismiss also returns the
                        // player to index.
                        CommonOneBtnDialog unlockDialog = new CommonOneBtnDialog(_mActivity,
                                "解锁短剧", "解锁短剧，同时积累收益", 0, "点击解锁", R.drawable.ic_short_video_unlock);
                        unlockDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // Marks that an unlock was started, which from now on defers
                                // onEvent task prompts to the unlock success path.
                                isClickUnlock = true;
                                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pnlock_short_play.key,
                                        DelayPutStatHelper.DelayPutStatMnum.pnlock_short_play.loc, true);

                                DJXDramaUnlockInfo unlockInfo = new DJXDramaUnlockInfo(djxDrama.id, lockSet, DJXDramaUnlockMethod.METHOD_AD, false, null, false, DJXUnlockModeType.UNLOCKTYPE_DEFAULT);
                                unlockCallback.onConfirm(unlockInfo);
                                unlockDialog.dismiss();
                            }
                        });

                        //关闭按钮回调
                        unlockDialog.setDismissCallback(new CommonOneBtnDialog.DismissCallback() {
                            @Override
                            public void onDismiss() {
                                DJXDramaUnlockInfo unlockInfo = new DJXDramaUnlockInfo(djxDrama.id, lockSet, DJXDramaUnlockMethod.METHOD_AD, false, null, true, DJXUnlockModeType.UNLOCKTYPE_DEFAULT);
                                unlockCallback.onConfirm(unlockInfo);
                                if (dramaDetail != null) {
                                    dramaDetail.setCurrentDramaIndex(index);
                                }

                            }
                        });

                        unlockDialog.show();
                    }

                    @Override
                    public void unlockFlowEnd(@NonNull DJXDrama djxDrama, @Nullable UnlockErrorStatus unlockErrorStatus, @Nullable Map<String, ?> map) {

                    }
                }).hideRewardDialog(true) //true的时候不显示默认的解锁对话框
                        .hideMore(true)  //不显示dialog更多功能
                        .hideCellularToast(false) //不隐藏移动网络提示
                        .hideLikeButton(true)//不显示喜欢按钮
                        .hideFavorButton(true)//不显示收藏按钮
                        .listener(new IDJXDramaListener() {
                            @Override
                            public void onDJXPageChange(int index, Map<String, Object> extraMap) {
                                super.onDJXPageChange(index, extraMap);
                                //刷新内页广告
                                insideAdCount++;
                                // Either condition triggers an interstitial. The first is more
                                // than tvintervaltime between the current time in milliseconds and
                                // VideoInterstitialFragment.interstitialCloseTime. The second is
                                // more page changes than tvinformationnumber: with
                                // tvinformationnumber 3, the fourth change qualifies. A value of 0
                                // disables its check.
                                if ((tvintervaltime > 0 && (System.currentTimeMillis() - VideoInterstitialFragment.interstitialCloseTime) > tvintervaltime) ||
                                        (tvinformationnumber > 0 && insideAdCount > tvinformationnumber)) {

                                    // When the risk or ban checks block the ad, the counter is
                                    // kept, so the next page change tries again.
                                    if (!RiskManager.getInstance().isInterstitialLimitAll() && !BlackUserManager.getInstance().isBanAd()) {
                                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "DRAW_VIDEO_INTERSTITIAL", ContentConfig.mBaseFinalBean.getHzAdLocation().getDjtimerad());
                                        ConfigStore.getInstance().post("hide_short_video_float"); //隐藏看广告入口按钮
                                        insideAdCount = 0;
                                    }
                                }
                            }

                            @Override
                            public void onDJXVideoPlay(Map<String, Object> extraMap) {
                                super.onDJXVideoPlay(extraMap);
                                // Tracks the playing episode. The index parameter of
                                // onDJXPageChange shadows this field, so only this callback and a
                                // completed unlock update it.
                                index = (int) extraMap.get("index");
                                //页面不可见时暂停视频
                                if (!isSupportVisible() && dramaDetail != null) {
                                    // Playback can begin after onSupportInvisible has already
                                    // cleared the hint, so it is cleared again here.
                                    dramaDetail.getFragment().setUserVisibleHint(false);
                                }
                            }

                            @Override
                            public void onDJXRequestFail(int code, String msg, @Nullable Map<String, Object> extraMap) {
                                super.onDJXRequestFail(code, msg, extraMap);
                                LogUtil.info4(TAG, "onDJXRequestFail: " + msg);
                            }
                        })
                        .hideBack(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The back button is kept visible and closes this fragment through
                                // pop.
                                pop();
                            }
                        });

                // The parsed id and index select the drama and its starting episode for the
                // widget.
                dramaDetail = DJXSdk.factory().createDramaDetail(DJXWidgetDramaDetailParams
                        .obtain(id, index,
                                detailConfig
                        )
                );
                if (dramaDetail != null) {
                    Fragment fragment = dramaDetail.getFragment();
                    // The player's fragment is added as a child into the video_layout container.
                    // commitAllowingStateLoss lets the add proceed even after state has been
                    // saved.
                    getChildFragmentManager().beginTransaction().add(R.id.video_layout, fragment, "shortVideoFragment").commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            // Any parse or setup exception ends here with a generic parameter-error toast, leaving
            // dramaDetail null if creation never ran.
            e.printStackTrace();
            ToastUtils.toast("参数错误");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvVideoOpenTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat taps inside the fast-click window of ClickUtils are ignored.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.start_task_click_in_value_page.key,
                        DelayPutStatHelper.DelayPutStatMnum.start_task_click_in_value_page.loc, true);
            }
        });
    }

    @Override
    protected void initView() {
        videoLayout = findViewById(R.id.video_layout);
        flAdBannerContainer = findViewById(R.id.fl_ad_banner_container);
        tvVideoOpenTask = findViewById(R.id.tv_video_open_task);
        // The bottom banner is requested before the player is built.
        AdManager.getInstance().showBanner(_mActivity, flAdBannerContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getTvpagebottomad());
        showShortVideo();
        getShortVideoDym(); //获取任务开始弹窗时间

        // The timer is created last, and setTaskCountTimer uses it without a null check, so that
        // method must not run before initView has finished.
        taskCountTimer = RxTimerUtils.get();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dramaDetail != null) {
            // Releases the player widget, which is built once per fragment and not replaced.
            dramaDetail.destroy();
        }
    }

    @Override
    public void onEvent(Object o) {
        super.onEvent(o);
        // Responds only to the "newTaskWindow" string event and returns early if a task dialog is
        // already on screen. Otherwise it records isShowTaskDialog and, before any unlock click,
        // queues the prompt right away. After an unlock click, the prompt waits for the unlock
        // success dialog.
        if (o instanceof String && TextUtils.equals((String) o, "newTaskWindow")) {

            if (commonBtnDialog != null && commonBtnDialog.isShowing()) {
                return;
            }

            isShowTaskDialog = true;

            if (!isClickUnlock) {
                commonBtnDialog = new CommonOneBtnDialog(_mActivity,
                        "新的任务", "恭喜，您已经触发新的任务，现在就可以去完成赚钱，获得奖励哦~", 0,
                        "去做任务", R.drawable.ic_video_new_task);
                commonBtnDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        commonBtnDialog.dismiss();
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                    }
                });
                DialogQueueManager.INSTANCE.addTask(_mActivity, commonBtnDialog);

                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page.key,
                        DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page.loc, true);
            }
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Stops the countdown and pauses the player while hidden. onSupportVisible starts a fresh
        // countdown from poptaskvaluetime rather than resuming the old one.
        if (taskCountTimer != null) {
            taskCountTimer.cancel();
        }
        if (dramaDetail != null) {
            dramaDetail.getFragment().setUserVisibleHint(false);
        }
    }

    @Override
    public void onSupportVisible(boolean isNeedResume) {
        super.onSupportVisible(isNeedResume);
        ConfigStore.getInstance().post("show_short_video_float"); //弹出看广告入口按钮

        // Each return to visibility restarts the countdown toward a type 2 task request.
        setTaskCountTimer();
        if (dramaDetail != null) {
            dramaDetail.getFragment().setUserVisibleHint(true);

        }
    }

    @Override
    public void onTaskListResult(TaskMainBean taskMainBean, int interfaceType) {
        // Only behaviorType 1 reveals the task button and the float entry. A null result or any
        // other type hides the button.
        if (taskMainBean != null && taskMainBean.getBehaviorType() == 1) {
            tvVideoOpenTask.setVisibility(View.VISIBLE);
            ConfigStore.getInstance().post("show_short_video_float"); //弹出看广告入口按钮

            // When all video is risk-limited, a failure reason is reported and no dialog is
            // queued, though the button stays visible.
            if (RiskManager.getInstance().isVideoLimitAll()) {
                DataApi.getInstance().reportVideoFailReason();
                return;
            }

            // Type 1 comes from the initial getData request and only toggles visibility. Type 2
            // comes from the countdown.
            if (interfaceType == 2) { //视频任务校验更新时才进行弹窗
                if (commonBtnDialog != null && commonBtnDialog.isShowing()) {
                    return;
                }

                commonBtnDialog = new CommonOneBtnDialog(_mActivity,
                        "新的任务", "恭喜，您已经触发新的任务，现在就可以去完成赚钱，获得奖励哦~", 0,
                        "去做任务", R.drawable.ic_video_new_task);

                commonBtnDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        commonBtnDialog.dismiss();
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                    }
                });

                commonBtnDialog.setEventListener(new BaseDialog.DialogEventListener() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onResume() {

                    }

                    @Override
                    public void onDismiss() {
                        // Dismissing this dialog restarts the countdown, which chains the next
                        // type 2 request.
                        setTaskCountTimer();
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                DialogQueueManager.INSTANCE.addTask(_mActivity, commonBtnDialog);
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page.key,
                        DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page.loc, true);
            }

        } else {
            tvVideoOpenTask.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTaskListResultFail(String msg) {
        // A failure only shows the message as a toast. Neither this nor a result that queues no
        // dialog restarts the countdown; only onSupportVisible or a dialog dismissal does.
        ToastUtils.toast(msg);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video_detail;
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        // Type 1 is the initial check. It can show or hide the task button but never queues a
        // new-task dialog.
        presenter.requestTaskList(0, 1);
    }
}
