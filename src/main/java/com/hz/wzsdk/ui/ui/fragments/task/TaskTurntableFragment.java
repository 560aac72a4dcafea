/*
 * Runs a reward-task screen built around a prize wheel. The presenter loads account info, the
 * current task and side data, and onTaskListResult switches on one of several panels according to
 * the task's behavior type. For the wheel type, the round's reward is split into one prize per
 * sub-step by drawLottery's backtracking search over a fixed prize table. That split is cached as
 * JSON under "turntable_list" and mapped by valueOfIndex into matchedIndexes, which pairs each
 * step with a wheel position and an amount. A spin runs through rotateBefore, a watch-ad dialog, a
 * rewarded video, loadTaskProcess, onTaskProcess, startRotate and rotateEnd, whose result dialog
 * on dismissal either claims the bonus or reloads the task; claims end in onRewardSuccess or
 * onRewardFail, and timers gate the next spin through the tips text and poll the task every minute
 * while the cooldown panel shows.
 */
package com.hz.wzsdk.ui.ui.fragments.task;

import android.animation.ValueAnimator;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.contract.TaskView;
import com.bytedance.sdk.commonsdk.biz.proguard.task5.TaskPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.SdkLog;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RecommendNodesHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.BlackUserManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.bytedance.sdk.commonsdk.biz.proguard.view4.VideoRewardTracker;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.dp.DPSdk;
import com.hz.lib.xui.widget.popupwindow.easypopup.EasyPopup;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.AnimationUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.LiveNotification;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.common.widget.wheelsruf.listener.RotateListener;
import com.hz.wzsdk.common.widget.wheelsruf.view.WheelSurfView;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.reawrd.BonusFailBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.TaskTurnResultDialog;
import com.hz.wzsdk.core.ui.dialog.TaskTurnWatchAdDialog;
import com.hz.wzsdk.core.ui.view.RecommendedAppView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolTabBean;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;
import com.hz.wzsdk.ui.entity.task.TaskProcessBean;
import com.hz.wzsdk.ui.entity.task.TaskTurnBean;
import com.hz.wzsdk.ui.ui.dialog.LoginVipAccountDialog;
import com.hz.wzsdk.ui.ui.dialog.NewYearRewardDialog;
import com.hz.wzsdk.ui.ui.dialog.TurnNewTaskDialog;
import com.lanlara.risk.sdk.entity.ServiceRiskData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements TaskView, so the injected presenter delivers its results back through the callbacks
 * here: mine info, task list, task process, bonus success or failure, and the school tab. The
 * state a spin needs between those callbacks is kept in the fields declared next to the prize
 * table further down.
 */
public class TaskTurntableFragment extends BaseCoreFragment implements TaskView {

    @InjectPresenter
    TaskPresenter presenter;
    /**
     * Built at most once, in OnSchoolTab, and only when the school tab has data. After that it is
     * shown and hidden only through posted "Show_JwSchool_float" and "Hide_JwSchool_float" events.
     * Whether it is non-null is what onSupportVisible checks before asking for it to be shown
     * again.
     */
    private BaseWindow mJwSchoolFloat;

    private SwipeRefreshLayout swiper;
    private RelativeLayout rlHeadImage;
    private RoundImageView rivAvatar;
    private TextView stvDevId;
    private TextView tvAmount;
    private MultipleTextView mtvAmount;
    private TextView stvWithdrawal;
    private ImageView stvJoinGroup;
    private RecommendedAppView rav;

    // 风控拦截
    private LinearLayout llRiskBrushControl;
    private ImageView ivRiskBrushIcon;
    private TextView tvRiskBrushTopText;
    private TextView tvRiskBrushBotText;

    private TextView tvService;
    private MultipleTextView mtvReward;
    private MultipleTextView mtvReward2;
    private ImageView ivStrengthenProfit;
    private LinearLayoutManager linearLayoutManager;

    private LinearLayout llData;
    private ShapeTextView
            stvRule;
    private MultipleTextView mtvTotalMoney;
    private ImageView ivTotalMoney;
    private ShapeTextView stvGetReward;

    private WheelSurfView wvTurntable;
    private TextView tvTurntableTips;

    private LinearLayout llNoData;
    // 今日收益
    private LinearLayout llTodayReward;
    private MultipleTextView mtvTodayRewardTodayAmount;
    private MultipleTextView mtvTodayRewardTips;

    // 进度加速
    private LinearLayout llSlowFinish;
    private ImageView ivSlowFinishIcon;
    private TextView tvSlowFinishTips;
    private ShapeTextView stvSlowFinishBtn;

    // 任务冷却
    private RxTimerUtils taskWaitingTime; //计时器
    private LinearLayout llTaskWaiting;
    private MultipleTextView mtvTaskWaitingTime;
    private TextView tvTaskWaitingTips;

    // 开启任务
    private LinearLayout llOpenTask;
    private ImageView ivOpenTaskLogo;
    private TextView tvOpenTaskName;
    private ShapeTextView stvOpenTaskTag;
    private TextView tvOpenTaskDownload;
    private LinearLayout llOpenTaskBelow;
    private MultipleTextView mtvOpenTaskReward;
    private MultipleTextView mtvOpenTaskContent;
    private MultipleTextView mtvOpenTaskContentBelow;
    private MultipleTextView mtvOpenTaskContentTips;
    private TextView tvOpenTask;
    // 激活开启
    private RelativeLayout rlActivateOpen;
    private MultipleTextView mtvActivateOpen;
    private ImageView ivActivateOpenBtn;

    private ImageView ivBanner;
    private RelativeLayout rlBannerBtn;
    private ImageView ivBannerBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_turntable;
    }

    /**
     * Only binds views. The one behavior started here is the breathing animation on the
     * slow-finish button. The cooldown timer instance is also obtained here, so the later cancel()
     * and interval() calls in the task callbacks and visibility hooks have an object to act on.
     */
    @Override
    protected void initView() {
        swiper = findViewById(R.id.swiper);
        rlHeadImage = findViewById(R.id.rl_head_image);
        rivAvatar = findViewById(R.id.riv_avatar);
        stvDevId = findViewById(R.id.stv_devId);
        tvAmount = findViewById(R.id.tv_amount);
        mtvAmount = findViewById(R.id.mtv_amount);
        stvWithdrawal = findViewById(R.id.stv_withdrawal);
        stvJoinGroup = findViewById(R.id.stv_join_group);
        rav = findViewById(R.id.rav);
        llRiskBrushControl = findViewById(R.id.ll_risk_brush_control);
        ivRiskBrushIcon = findViewById(R.id.iv_risk_brush_icon);
        tvRiskBrushTopText = findViewById(R.id.tv_risk_brush_top_text);
        tvRiskBrushBotText = findViewById(R.id.tv_risk_brush_bot_text);
        tvService = findViewById(R.id.tv_service);
        mtvReward = findViewById(R.id.mtv_reward);
        mtvReward2 = findViewById(R.id.mtv_reward2);
        ivStrengthenProfit = findViewById(R.id.iv_strengthen_profit);
        llData = findViewById(R.id.ll_data);
        stvRule = findViewById(R.id.stv_rule);
        mtvTotalMoney = findViewById(R.id.mtv_total_money);
        ivTotalMoney = findViewById(R.id.iv_total_money);
        stvGetReward = findViewById(R.id.stv_get_reward);
        wvTurntable = findViewById(R.id.wv_turntable);
        tvTurntableTips = findViewById(R.id.tv_turntable_tips);
        llNoData = findViewById(R.id.ll_no_data);
        llTodayReward = findViewById(R.id.ll_today_reward);
        mtvTodayRewardTodayAmount = findViewById(R.id.mtv_today_reward_todayAmount);
        mtvTodayRewardTips = findViewById(R.id.mtv_today_reward_tips);
        llSlowFinish = findViewById(R.id.ll_slow_finish);
        ivSlowFinishIcon = findViewById(R.id.iv_slow_finish_icon);
        tvSlowFinishTips = findViewById(R.id.tv_slow_finish_tips);
        stvSlowFinishBtn = findViewById(R.id.stv_slow_finish_btn);
        // The scale keyframes go 1 to 1.2 and back to 1.0. This makes the speed-up button pulse
        // for as long as the view exists.
        AnimationUtils.startBreathAnimation(stvSlowFinishBtn, new float[]{1f, 1.1f, 1.2f, 1.1f, 1.0f});
        taskWaitingTime = RxTimerUtils.get();
        llTaskWaiting = findViewById(R.id.ll_task_waiting);
        mtvTaskWaitingTime = findViewById(R.id.mtv_task_waiting_time);
        tvTaskWaitingTips = findViewById(R.id.tv_task_waiting_tips);
        llOpenTask = findViewById(R.id.ll_open_task);
        ivOpenTaskLogo = findViewById(R.id.iv_open_task_logo);
        tvOpenTaskName = findViewById(R.id.tv_open_task_name);
        stvOpenTaskTag = findViewById(R.id.stv_open_task_tag);
        tvOpenTaskDownload = findViewById(R.id.tv_open_task_download);
        llOpenTaskBelow = findViewById(R.id.ll_open_task_below);
        mtvOpenTaskReward = findViewById(R.id.mtv_open_task_reward);
        mtvOpenTaskContent = findViewById(R.id.mtv_open_task_content);
        mtvOpenTaskContentBelow = findViewById(R.id.mtv_open_task_content_below);
        mtvOpenTaskContentTips = findViewById(R.id.mtv_open_task_content_tips);
        tvOpenTask = findViewById(R.id.tv_open_task_new);

        rlActivateOpen = findViewById(R.id.rl_activate_open);
        mtvActivateOpen = findViewById(R.id.mtv_activate_open);
        ivActivateOpenBtn = findViewById(R.id.iv_activate_open_btn);
        ivBanner = findViewById(R.id.iv_banner);
        rlBannerBtn = findViewById(R.id.rl_banner_btn);
        ivBannerBtn = findViewById(R.id.iv_banner_btn);
    }

    @Override
    protected void initData() {
        // The loading indicator is hidden again by whichever result callback arrives:
        // onMineInfoResult, onTaskListResult or onTaskListResultFail.
        showLoading(null);
        // Requests mine info, withdrawal config and the school tab, plus a task list request whose
        // flags are false. What those flags change is decided inside the presenter.
        getData(true, false, false);
    }

    @Override
    protected void initListener() {
        super.initListener();

        rlHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }

                // An already authorised user gets no action from the avatar tap. Only guests are
                // sent to the phone-binding flow.
                if (LoginApi.getInstance().isAuth()) {
                    return;
                }

                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.avatar_login_click.key, DelayPutStatHelper.DelayPutStatMnum.avatar_login_click.loc, true);
                // Starts the phone-binding operation with a listener. Of its callbacks, only
                // success and failure do anything here: success reloads the data and failure shows
                // the error message as a toast.
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPERATE_BIND_PHONE", "", new QuickManager.QuickListener() {
                    @Override
                    public void onSuccess(String s) {
                        // Waits 1000 ms after a successful bind before reloading, so the refresh
                        // runs after the bind callback instead of inside it.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getData(true, false, false);
                            }
                        }, 1000);
                    }

                    @Override
                    public void onRewardResult(boolean rewarded) {

                    }

                    @Override
                    public void onFail(String errCode, String errMsg) {
                        ToastUtils.toast(errMsg);
                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }

                    @Override
                    public void onAdShow(WzAdInfo info) {

                    }
                });
            }
        });

        // Pull-to-refresh repeats exactly what initData does. The spinner is stopped by the result
        // and failure callbacks.
        swiper.setOnRefreshListener(() -> {
            showLoading(null);
            getData(true, false, false);
        });

        stvJoinGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                ContactServiceManager.getInstance().openEntrance(_mActivity, 1);
            }
        });

        stvWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }

                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.MONEY_ICON_NUM.key, DelayPutStatHelper.DelayPutStatMnum.MONEY_ICON_NUM.loc, true);

                QuickManager.INSTANCE.startWithAndroid(_mActivity, "WITHDRAWAL");
            }
        });

        stvSlowFinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }

                // Routes by cultivationType. Type 2 opens short videos only when DJXSdk reports a
                // successful start, and type 3 opens the song-guessing page only when DPSdk does;
                // otherwise a network toast is shown. Any other type, or no task yet, opens the
                // draw-video page. startCultivatePage does the same, but it also reports a stat
                // and passes an extra argument for the video case.
                if (taskMainBean != null && taskMainBean.getCultivationType() == 2) {
                    // 短剧
                    if (DJXSdk.isStartSuccess()) {
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "SHORT_VIDEO");
                    } else {
                        ToastUtils.toast("网络出现点小问题，请退出后重试");
                    }
                } else if (taskMainBean != null && taskMainBean.getCultivationType() == 3) {
                    // 猜歌
                    if (DPSdk.isStartSuccess()) {
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "DRAW_VIDEO_GUESSING_SONGS");
                    } else {
                        ToastUtils.toast("网络出现点小问题，请退出后重试");
                    }
                } else {
                    // 视频
                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "DRAW_VIDEO");
                }
            }
        });

        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }

                ContactServiceManager.getInstance().openCustomerService();
            }
        });

        ivStrengthenProfit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                startCultivatePage();
            }
        });

        ivBannerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                startCultivatePage();
            }
        });

        mtvTodayRewardTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "LOOK_AROUND");
            }
        });

        // 开启任务的下载/打开
        tvOpenTaskDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // Opens the product detail page for the current task's app. The appId is passed
                // with the suffix "auto" appended to it.
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.guidance_box_open_app_click.key, DelayPutStatHelper.DelayPutStatMnum.guidance_box_open_app_click.loc, true);
                // 开启任务
                QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", taskMainBean.getAppId() + "auto");
            }
        });
        tvOpenTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.start_task_button_click.key, DelayPutStatHelper.DelayPutStatMnum.start_task_button_click.loc, true);
                // 开启任务
                presenter.loadTaskList(true, false, 1, 0);
            }
        });
        // 激活开启
        ivActivateOpenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.first_to_open_button_click.key, DelayPutStatHelper.DelayPutStatMnum.first_to_open_button_click.loc, true);
                // 开启任务
                presenter.loadTaskList(true, false, 0, 2);
            }
        });

        stvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }

                // Opens the rule page with the same appId-plus-"auto" argument that the download
                // button uses.
                QuickManager.INSTANCE.startWithAndroid(getContext(), "TASK_TURN_RULE", taskMainBean.getAppId() + "auto");
            }
        });

        ivTotalMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }

                // Shows a small tip popup anchored below the total-money icon; see showDescPop for
                // its size and offsets.
                showDescPop(view);
            }
        });

        // Three callbacks drive a spin. rotateBefore is the tap gate that starts the ad flow,
        // rotating sets the busy flag while the wheel animates, and rotateEnd shows the prize
        // dialog and decides what happens after it.
        wvTurntable.setRotateListener(new RotateListener() {

            @Override
            public void rotateBefore(ImageView needView) {
                // isTurntable is set in rotating and cleared at the end of rotateEnd. A tap while
                // the wheel is still animating only gets this toast.
                if (isTurntable) {
                    ToastUtils.toast("正在抽奖中，请勿重复点击");
                    return;
                }

                // The tips text reads "抽奖" only after the countdown's finish listener in
                // updateCountDown sets it. While a countdown is showing, taps are ignored without
                // any message.
                if (tvTurntableTips.getText().toString().equals("抽奖") == false) {
                    return;
                }

                // Once every step is done and a claim is pending, another spin is refused. The
                // user has to press stvGetReward, which is visible in exactly that state.
                if (taskMainBean != null && taskMainBean.getRunningStep() == taskMainBean.getSubTaskNum() && taskMainBean.getIsRequestReward() == 1) {
                    ToastUtils.toast("任务已完成，请点击领取奖励按钮");
                    return;
                }

                // An empty matchedIndexes means the split could not be mapped. The cache is
                // cleared so that the next task-list result rebuilds the split from scratch.
                if (taskMainBean != null && matchedIndexes.size() != 0) {
                    watchAdDialog();
                } else {
                    ToastUtils.toast("数据异常，请刷新后重试");
                    cleaTurntableList();
                    return;
                }
            }

            @Override
            public void rotating(ValueAnimator valueAnimator) {
                // Fires repeatedly during the animation. Setting the flag here, rather than when
                // the spin starts, still blocks further taps, because rotateBefore checks the flag
                // on every tap.
                isTurntable = true;
            }

            @Override
            public void rotateEnd(int position, String des, long taskProcessId) {

                // 更新轮询时间
                SPUtils.putLong("loop_watch_reward_time_taskmain", System.currentTimeMillis());

                int iCons = R.drawable.ic_turn_up;
                String amount = "";
                String title = "";
                String s = "";

                // Three fixed slots have their own titles: 2 is the reward-upgrade slot, 4 is
                // "thanks for taking part" and 6 is the upgraded big prize. Every other position
                // is treated as a plain cash prize.
                if (position == 2) {
                    iCons = R.drawable.ic_turn_up;

                    DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_task_reward_boosts.key, DelayPutStatHelper.DelayPutStatMnum.pop_task_reward_boosts.loc, true);

                    title = "恭喜您！抽中奖励升级";
                    s = "保底金额提升到";
                } else if (position == 4) {
                    iCons = R.drawable.ic_turn_thanks;
                    title = "谢谢参与";
                    s = "再来一次吧~";
                } else {
                    if (position == 6) {
                        iCons = R.drawable.ic_turn_reward_big;
                        title = "恭喜您！触发财神赐福";

                        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_god_of_wealth.key, DelayPutStatHelper.DelayPutStatMnum.pop_god_of_wealth.loc, true);
                    } else {
                        iCons = R.drawable.ic_turn_red;
                        title = "恭喜您！抽中现金奖励";
                    }
                }

                if (position != 4) {
                    // Takes the amount of the first step mapped to this position. Ordinary
                    // positions each carry one fixed amount in valueOfIndex (for example 7 is
                    // always "0.1"), so the first match gives the right figure. Slot 6 occurs only
                    // at the upgrade step.
                    for (int i = 0; i < matchedIndexes.size(); i++) {
                        if (matchedIndexes.get(i).getIndex() == position) {
                            amount = matchedIndexes.get(i).getAmount();
                            break;
                        }
                    }

                    if (position == 2) {
                        // Slot 2 is stored with amount "0", so its dialog shows the upgraded
                        // guaranteed amount, rewardUpAmount, instead.
                        amount = taskMainBean.getRewardUpAmount();
                    }

                    BaseDialog dialog = new TaskTurnResultDialog(_mActivity, title, s, "继续抽奖", amount, false, iCons);
                    // The dialog is queued through DialogQueueManager rather than shown directly,
                    // so it appears after any dialogs already waiting.
                    DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);

                    dialog.setEventListener(new BaseDialog.DialogEventListener() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onDismiss() {
                            // 发放奖励
                            VideoRewardTracker.getInstance().markTaskRewarded("watchAd");
                            updateCountDown();
                            getReward(taskProcessId);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onResume() {
                        }
                    });
                } else {
                    // The thanks slot uses a one-button dialog. Its confirm handler only dismisses
                    // it, and the dismissal listener below does the same follow-up as the prize
                    // dialog.
                    CommonOneBtnDialog dialog = new CommonOneBtnDialog(_mActivity,
                            title,
                            s,
                            0,
                            "继续抽奖", iCons);
                    DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
                    dialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setEventListener(new BaseDialog.DialogEventListener() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {
                            VideoRewardTracker.getInstance().markTaskRewarded("watchAd");
                            updateCountDown();
                            getReward(taskProcessId);
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onResume() {

                        }
                    });
                }
                // Cleared as soon as the dialog is queued, not when it is dismissed. Even so, the
                // tips text check in rotateBefore still blocks a new spin once updateCountDown has
                // started a countdown.
                isTurntable = false;
            }
        });

        // 领取奖励
        stvGetReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }

                // Asks the presenter to load the task process with true. The claim itself then
                // follows from onTaskProcess.
                presenter.loadTaskProcess(true);
            }
        });
    }

    /**
     * Mine info and the school tab are always requested. Withdrawal config is loaded only together
     * with mine info, and the task list gets both flags passed through unchanged.
     */
    private void getData(boolean isLoadMine, boolean isLoadTask, boolean isLoadWithdrawal) {

        presenter.loadMineInfo(isLoadMine);
        presenter.loadTaskList(isLoadTask, isLoadWithdrawal, 0, 0);
        if (isLoadMine) {
            presenter.loadWithdrawalConfig();
        }
        presenter.loadSchoolTab();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // A MineInfo event refreshes only the header. The string event "updateWithdrawalCfg"
        // reloads the withdrawal config, and any other event is handled only by the superclass.
        if (event instanceof MineInfo) {
            MineInfo mineInfo = (MineInfo) event;
            updateMineInfo(mineInfo);
        } else if (event instanceof String) {
            String mEvent = (String) event;
            if ("updateWithdrawalCfg".equals(mEvent)) {
                SdkLog.d("提现后刷新提现配置");
                presenter.loadWithdrawalConfig();
            }
        }
    }

    private void updateMineInfo(MineInfo mineInfo) {
        // A null MineInfo leaves the header as it is. Without a mobile number the user is shown as
        // a guest with the device id; with one, as a member with the member id.
        if (mineInfo != null) {
            GlideUtils.with(mContext, mineInfo.getAvatar(), rivAvatar, -1, R.drawable.ic_setting_avatar);
            if (TextUtils.isEmpty(mineInfo.getMobile())) {
                stvDevId.setText("游客ID：" + mineInfo.getDevId());
            } else {
                stvDevId.setText("会员ID：" + mineInfo.getMemberId());
            }
        }
    }

    @Override
    public void onMineInfoResult(MineInfo mineInfo) {

        // Any exception thrown while hiding the loader or updating the header is printed and then
        // swallowed.
        try {
            hideLoading(null);
            swiper.setRefreshing(false);
            updateMineInfo(mineInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTaskListResult(TaskMainBean data, boolean isCache, boolean isNewTask) {

        swiper.setRefreshing(false);
        hideLoading(null);

        // Stored even when it is null. A null result skips every panel update below, but it still
        // reaches the new-year dialog check at the end.
        taskMainBean = data;

        if (taskMainBean != null) {

            // The cooldown polling runs only while the cooldown panel is shown.
            taskWaitingTime.cancel();
            // The banner image is the default. Type 2 with a recommended app, and types 4, 5 and
            // 6, switch to the banner button instead.
            showBannerImage(false);
            mtvAmount.setContentText(data.getAvailableAmount());
            tvAmount.setText(Html.fromHtml(getString(R.string.task_main_reward, data.getToDayRewardAmount())));

            // Panels are shown when ads are neither banned nor fully video-limited, or when the
            // round already has a step done; a started round stays reachable even under those
            // limits. Otherwise the risk panel in the else branch is shown.
            if ((!BlackUserManager.getInstance().isBanAd() && !RiskManager.getInstance().isVideoLimitAll()) || data.getRunningStep() > 0) {

                // Type 1 is the wheel. Everything inside it runs in one try block, so a bad number
                // or a list error stops the rest of the branch and leaves the previous panel
                // visibility in place.
                if (data.getBehaviorType() == 1) {
                    // 去转盘
                    try {
                        // 当前进度奖励
                        double nowReward = Double.parseDouble(data.getReward());
                        // 基础价格
                        double basePrice = Double.parseDouble(data.getBasePrice());
                        // 升级奖励
                        double rewardUpAmount = Double.parseDouble(data.getRewardUpAmount());

                        mtvTotalMoney.setContentText(taskMainBean.getAlreadyGetAmount());

                        // A non-empty cached split means this round was already drawn. It is
                        // reused as it is, so reloads and restarts show the same prize sequence.
                        String list = SPUtils.getString("turntable_list", "");

                        if (TextUtils.isEmpty(list) == false) {
                            turntableList = GsonUtils.fromJson(list, new com.google.gson.reflect.TypeToken<List<BigDecimal>>() {
                            }.getType());
                            System.out.println("turntableList0:" + turntableList);
                            valueOfIndex();
                        } else {
                            // No cache and no step done means a fresh round, which is drawn here.
                            // If steps are already done, only the remaining steps are drawn in the
                            // else branch.
                            if (data.getRunningStep() == 0) {
                                // When the upgraded amount is above the base price, step 0 becomes
                                // the upgrade slot. For example, with subTaskNum 5 and
                                // rewardUpAmount 2.0 above basePrice 1.5, four values summing to
                                // 2.0 are drawn and then -1 is put in front, which valueOfIndex
                                // maps to wheel position 2.
                                if (rewardUpAmount > basePrice) {
                                    // 奖励升级
                                    turntableList = drawLottery(new BigDecimal(data.getRewardUpAmount()), data.getSubTaskNum() - 1);
                                    // The -1 is put in front only when the draw succeeded with
                                    // subTaskNum-1 values. An empty failed draw stays empty and is
                                    // cleared further down.
                                    if (turntableList.size() == data.getSubTaskNum() - 1) {
                                        turntableList.add(0, new BigDecimal("-1"));
                                    }
                                } else {
                                    // 正常
                                    turntableList = drawLottery(new BigDecimal(data.getRewardUpAmount()), data.getSubTaskNum());
                                }

                                try {
                                    // 最后一个不能等于0
                                    if (turntableList.size() >= 2 && turntableList.get(turntableList.size() - 1).compareTo(new BigDecimal("0")) == 0) {
                                        BigDecimal temp = turntableList.get(turntableList.size() - 1);
                                        turntableList.set(turntableList.size() - 1, turntableList.get(turntableList.size() - 1 - 1));
                                        turntableList.set(turntableList.size() - 1 - 1, temp);
                                        System.out.println("turntableList000:" + turntableList);

                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }

                                if (turntableList != null && turntableList.size() > 0) {
                                    // The split is cached only when the draw produced values. An
                                    // empty result resets the cache and the upgrade flag through
                                    // cleaTurntableList, so the next result tries the draw again.
                                    SPUtils.put("turntable_list", GsonUtils.toJson(turntableList));
                                } else {
                                    cleaTurntableList();
                                }
                                System.out.println("turntableList00:" + turntableList);
                                valueOfIndex();
                            } else {
                                // 第n次金额 与重试后金额
                                for (int i = 0; i < data.getRunningStep(); i++) {
                                    turntableList.add(i, new BigDecimal("0"));
                                }

                                // Only the part of the reward not yet paid is spread over the
                                // remaining steps. For example, with reward 1.5, alreadyGetAmount
                                // 0.6, subTaskNum 5 and runningStep 2, the values drawn are 3
                                // amounts summing to 0.9.
                                List<BigDecimal> retryTurntableList = drawLottery(new BigDecimal(data.getReward()).subtract(new BigDecimal(data.getAlreadyGetAmount())), data.getSubTaskNum() - data.getRunningStep());
                                turntableList.addAll(retryTurntableList);
                                // As in the step 0 path, only a round whose remaining steps could
                                // be split is cached; otherwise the cache is reset.
                                if (retryTurntableList.size() > 0) {
                                    SPUtils.put("turntable_list", GsonUtils.toJson(turntableList));
                                } else {
                                    cleaTurntableList();
                                }

                                System.out.println("turntableList3" + turntableList);
                                valueOfIndex();
                            }
                        }

                        // Pushes today's amount and the progress as "step/total", for example
                        // "2/5". Passing true here marks the wheel case, whereas the other
                        // branches pass the available amount with false.
                        LiveNotification.notifyText(data.getToDayRewardAmount(), data.getRunningStep() + "/" + data.getSubTaskNum(), true);

                        // The new-task dialog opens only when the presenter flags a new task and
                        // no step has been done yet, so a reload in the middle of a round does not
                        // show it again.
                        if (isNewTask && data.getRunningStep() == 0) {
                            // 开启新任务
                            newTaskDialog = new TurnNewTaskDialog(_mActivity, data.getBasePrice());
                            newTaskDialog.show();
                            // 关闭冷却
                            taskWaitingTime.cancel();
                        }
                        // Shows how many spins remain in the round.
                        mtvReward.setContentText(String.valueOf(data.getSubTaskNum() - data.getRunningStep()));

                        // A fresh round shows the base price. With an upgrade it shows reward once
                        // past the upgrade step, and rewardUpAmount until then. Without an upgrade
                        // it shows whichever of rewardUpAmount and basePrice is larger by the
                        // parsed values.
                        if (data.getRunningStep() == 0) {
                            mtvReward2.setContentText(data.getBasePrice());
                        } else {
                            // 是否升级，1 是
                            if (data.getIsUpgraded() == 1) {
                                //  当runningStep大于upgradeStep后，在任务中心展示reward；否则展示rewardUpAmount
                                if (data.getRunningStep() > data.getUpgradeStep()) {
                                    mtvReward2.setContentText(data.getReward());
                                } else {
                                    mtvReward2.setContentText(data.getRewardUpAmount());
                                }
                            } else {
                                if (rewardUpAmount > basePrice) {
                                    mtvReward2.setContentText(data.getRewardUpAmount());
                                } else {
                                    mtvReward2.setContentText(data.getBasePrice());
                                }
                            }
                        }

                        llData.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                        llSlowFinish.setVisibility(View.GONE);
                        llRiskBrushControl.setVisibility(View.GONE);
                        llTaskWaiting.setVisibility(View.GONE);
                        llTodayReward.setVisibility(View.GONE);
                        llOpenTask.setVisibility(View.GONE);
                        rlActivateOpen.setVisibility(View.GONE);
                        rav.setVisibility(View.GONE);

                        // The claim button and the full reward total appear only when every step
                        // is done and the server still expects a claim.
                        if (data.getRunningStep() == data.getSubTaskNum() && data.getIsRequestReward() == 1) {
                            // 完成所有任务 展示领取奖励
                            stvGetReward.setVisibility(View.VISIBLE);
                            mtvTotalMoney.setContentText(data.getReward());
                        } else {
                            stvGetReward.setVisibility(View.GONE);
                        }

                        // Restarts the spin countdown, so a reload shows the remaining wait in the
                        // tips text instead of a stale value.
                        updateCountDown();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else if (data.getBehaviorType() == 2) {
                    LiveNotification.notifyText(data.getToDayRewardAmount(), data.getAvailableAmount(), false);
                    // 今日收益
                    llData.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                    rlActivateOpen.setVisibility(View.GONE);
                    llRiskBrushControl.setVisibility(View.GONE);
                    llTaskWaiting.setVisibility(View.GONE);
                    llOpenTask.setVisibility(View.GONE);
                    if (data.getIsRecApp() == 0) {
                        isaccpetTask();
                    } else {
                        llSlowFinish.setVisibility(View.GONE);
                        llTodayReward.setVisibility(View.VISIBLE);
                        rav.setVisibility(View.VISIBLE);
                        rav.setButtonEnabled(true);
                        showBannerImage(true);
                        NewDynamicConfig newDynamicConfig = com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager.getInstance().getConfig();
                        // The download tip is shown only when the dynamic config's isapplistshow
                        // is 1. If the config or its app-in section is missing, the tip keeps
                        // whatever visibility and text it had before.
                        if (newDynamicConfig != null && newDynamicConfig.getAppIn() != null) {
                            // 广告区展示隐藏
                            if (newDynamicConfig.getAppIn().getIsapplistshow() == 1) {
                                mtvTodayRewardTips.setVisibility(View.VISIBLE);
                                mtvTodayRewardTips.setPrefixText("下载新应用或前往");
                                mtvTodayRewardTips.setContentText("发现页下载");
                                mtvTodayRewardTips.setSuffixText("继续赚钱");
                            } else {
                                mtvTodayRewardTips.setVisibility(View.GONE);
                            }
                        }
                        mtvTodayRewardTodayAmount.setContentText(data.getToDayRewardAmount());
                    }
                } else if (data.getBehaviorType() == 3) {
                    LiveNotification.notifyText(data.getToDayRewardAmount(), data.getAvailableAmount(), false);
                    llData.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                    llSlowFinish.setVisibility(View.VISIBLE);
                    llRiskBrushControl.setVisibility(View.GONE);
                    rlActivateOpen.setVisibility(View.GONE);
                    llTaskWaiting.setVisibility(View.GONE);
                    llTodayReward.setVisibility(View.GONE);
                    llOpenTask.setVisibility(View.GONE);

                    ivSlowFinishIcon.setImageResource(R.drawable.ic_value_not_enough);
                    stvSlowFinishBtn.setText(data.getCultivationDesc() + "加速开启任务");
                    stvSlowFinishBtn.setTextColor(ResUtils.getColor(R.color.hzwz_color_ffff));
                    stvSlowFinishBtn.setBackgroundResource(R.drawable.shape_common_button_r22_bg_6456);

                    tvSlowFinishTips.setText(data.getTipDesc());
                    rav.setVisibility(View.GONE);
                } else if (data.getBehaviorType() == 4) {
                    // 任务冷却
                    LiveNotification.notifyText(data.getToDayRewardAmount(), data.getAvailableAmount(), false);
                    showBannerImage(true);
                    llData.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                    llSlowFinish.setVisibility(View.GONE);
                    llRiskBrushControl.setVisibility(View.GONE);
                    llTaskWaiting.setVisibility(View.VISIBLE);
                    llTodayReward.setVisibility(View.GONE);
                    llOpenTask.setVisibility(View.GONE);
                    rlActivateOpen.setVisibility(View.GONE);

                    mtvTaskWaitingTime.setContentText(data.getBurialRelieveTime());
                    tvTaskWaitingTips.setText(data.getTaskBurialTips());
                    rav.setVisibility(View.VISIBLE);
                    rav.setButtonEnabled(true);
                    setTaskWaitingTimer();
                } else if (data.getBehaviorType() == 5) {
                    // 开启任务
                    LiveNotification.notifyText(data.getToDayRewardAmount(), data.getAvailableAmount(), false);
                    showBannerImage(true);
                    llData.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                    llSlowFinish.setVisibility(View.GONE);
                    llRiskBrushControl.setVisibility(View.GONE);
                    llTaskWaiting.setVisibility(View.GONE);
                    llTodayReward.setVisibility(View.GONE);
                    llOpenTask.setVisibility(View.VISIBLE);
                    llOpenTaskBelow.setVisibility(View.GONE);
                    rlActivateOpen.setVisibility(View.GONE);
                    rav.setVisibility(View.GONE);

                    // Loads the app icon with a 15 dp corner radius.
                    GlideUtils.with(getContext(), data.getIconPath(), ivOpenTaskLogo, ScreenUtils.dp2px(getContext(), 15));
                    tvOpenTaskName.setText(data.getAppName());
                    if (data.getAppType() == 0) {
                        stvOpenTaskTag.setVisibility(View.GONE);
                    } else {
                        stvOpenTaskTag.setVisibility(View.VISIBLE);
                    }
                    if (data.getAppType() == 1) {
                        stvOpenTaskTag.setText("游戏");
                    } else if (data.getAppType() == 2) {
                        stvOpenTaskTag.setText("应用");
                    }
                    mtvOpenTaskReward.setContentText(data.getReward());

                    // The button reads "打开" when the task's package is installed on the device,
                    // and "去赚钱" otherwise. Either way, its click opens the product detail page.
                    if (com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2.isInstalled(data.getAppPackageName(), getContext())) {
                        tvOpenTaskDownload.setText("打开");
                    } else {
                        tvOpenTaskDownload.setText("去赚钱");
                    }
                } else if (data.getBehaviorType() == 6) {
                    // 开启任务（含任务说明）
                    LiveNotification.notifyText(data.getToDayRewardAmount(), data.getAvailableAmount(), false);
                    showBannerImage(true);
                    llData.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                    llSlowFinish.setVisibility(View.GONE);
                    llRiskBrushControl.setVisibility(View.GONE);
                    llTaskWaiting.setVisibility(View.GONE);
                    llTodayReward.setVisibility(View.GONE);
                    llOpenTask.setVisibility(View.VISIBLE);
                    llOpenTaskBelow.setVisibility(View.VISIBLE);
                    rlActivateOpen.setVisibility(View.GONE);
                    rav.setVisibility(View.GONE);

                    GlideUtils.with(getContext(), data.getIconPath(), ivOpenTaskLogo, ScreenUtils.dp2px(_mActivity, 15));
                    tvOpenTaskName.setText(data.getAppName());
                    if (data.getAppType() == 1) {
                        stvOpenTaskTag.setText("游戏");
                    } else if (data.getAppType() == 2) {
                        stvOpenTaskTag.setText("应用");
                    }
                    mtvOpenTaskReward.setContentText(data.getReward());

                    if (com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2.isInstalled(data.getAppPackageName(), getContext())) {
                        tvOpenTaskDownload.setText("打开");
                    } else {
                        tvOpenTaskDownload.setText("去赚钱");
                    }
                    mtvOpenTaskContent.setContentText(data.getAppTaskNum() + "");
                    mtvOpenTaskContentBelow.setContentText(data.getBasePrice());
                } else if (data.getBehaviorType() == 7) {
                    // 开启任务（含加速按钮）
                    LiveNotification.notifyText(data.getToDayRewardAmount(), data.getAvailableAmount(), false);
                    llData.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                    llSlowFinish.setVisibility(View.VISIBLE);
                    llRiskBrushControl.setVisibility(View.GONE);
                    llTaskWaiting.setVisibility(View.GONE);
                    llTodayReward.setVisibility(View.GONE);
                    llOpenTask.setVisibility(View.VISIBLE);
                    llOpenTaskBelow.setVisibility(View.GONE);
                    rlActivateOpen.setVisibility(View.GONE);
                    rav.setVisibility(View.GONE);

                    stvSlowFinishBtn.setText(data.getCultivationDesc() + "提升奖励金额");
                    stvSlowFinishBtn.setTextColor(ResUtils.getColor(R.color.color_f16456));
                    stvSlowFinishBtn.setBackgroundResource(R.drawable.shape_common_button_r22_bg_6456_stroke);

                    GlideUtils.with(getContext(), data.getIconPath(), ivOpenTaskLogo, ScreenUtils.dp2px(getContext(), 15));
                    tvOpenTaskName.setText(data.getAppName());
                    if (data.getAppType() == 0) {
                        stvOpenTaskTag.setVisibility(View.GONE);
                    } else {
                        stvOpenTaskTag.setVisibility(View.VISIBLE);
                    }
                    if (data.getAppType() == 1) {
                        stvOpenTaskTag.setText("游戏");
                    } else if (data.getAppType() == 2) {
                        stvOpenTaskTag.setText("应用");
                    }
                    mtvOpenTaskReward.setContentText(data.getReward());

                    if (com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2.isInstalled(data.getAppPackageName(), getContext())) {
                        tvOpenTaskDownload.setText("打开");
                    } else {
                        tvOpenTaskDownload.setText("去赚钱");
                    }

                } else if (data.getBehaviorType() == 8) {
                    // 激活开启
                    LiveNotification.notifyText(data.getToDayRewardAmount(), data.getAvailableAmount(), false);
                    // Type 8 shows the activate-open block with the base price. The speed-up panel
                    // is shown alongside it in the outlined style with the text "…加速".
                    llData.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                    llSlowFinish.setVisibility(View.VISIBLE);
                    llRiskBrushControl.setVisibility(View.GONE);
                    llTaskWaiting.setVisibility(View.GONE);
                    llTodayReward.setVisibility(View.GONE);
                    llOpenTask.setVisibility(View.GONE);
                    rlActivateOpen.setVisibility(View.VISIBLE);
                    rav.setVisibility(View.GONE);

                    mtvActivateOpen.setContentText(data.getBasePrice());
                    ivSlowFinishIcon.setImageResource(R.drawable.ic_value_not_enough);
                    tvSlowFinishTips.setText(data.getTipDesc());

                    stvSlowFinishBtn.setText(data.getCultivationDesc() + "加速");
                    stvSlowFinishBtn.setTextColor(ResUtils.getColor(R.color.color_f16456));
                    stvSlowFinishBtn.setBackgroundResource(R.drawable.shape_common_button_r22_bg_6456_stroke);
                }
            } else {
                // This is the risk panel, shown when ads are unavailable and no step has been
                // done. Its wording depends on whether the user is ad-banned or has risk data with
                // a tip word.
                llRiskBrushControl.setVisibility(View.VISIBLE);
                llData.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
                llSlowFinish.setVisibility(View.GONE);
                llTaskWaiting.setVisibility(View.GONE);
                llTodayReward.setVisibility(View.GONE);
                llOpenTask.setVisibility(View.GONE);
                rlActivateOpen.setVisibility(View.GONE);

                if (BlackUserManager.getInstance().isBanAd()) {
                    ivRiskBrushIcon.setImageResource(R.drawable.ic_risk_control);
                    tvRiskBrushTopText.setText("暂无可用广告");
                    tvRiskBrushBotText.setText("下次再来试试吧");
                } else {
                    // When the risk data has a tip word, the device-unavailable text is shown,
                    // together with the retry time from relieveTime when one is present. Without a
                    // tip word, the generic "no ads available" text is shown.
                    ServiceRiskData riskData = RiskManager.getInstance().riskData;
                    if (!TextUtils.isEmpty(riskData.getTipWord())) {
                        ivRiskBrushIcon.setImageResource(R.drawable.ic_brush_control);
                        tvRiskBrushTopText.setText("当前设备不可用,请在重试时间结束后再试");
                        if (!TextUtils.isEmpty(riskData.getRelieveTime())) {
                            tvRiskBrushBotText.setText("重试时间：" + riskData.getRelieveTime());
                        } else {
                            tvRiskBrushBotText.setText("重试时间：2099-12-31 00:00:00");
                        }
                    } else {
                        ivRiskBrushIcon.setImageResource(R.drawable.ic_risk_control);
                        tvRiskBrushTopText.setText("暂无可用广告");
                        tvRiskBrushBotText.setText("下次再来试试吧");
                    }
                }

                // 广告不可用的情况下上报
                DataApi.getInstance().reportVideoFailReason();
                LiveNotification.notifyText(data.getToDayRewardAmount(), data.getAvailableAmount(), false);
            }
        }

        // 新年红包
        showNewYearRewardDialog();
    }

    /**
     * 今日已结束
     */
    private void isaccpetTask() {
        // A providers limit of 1 ends the day: the today's-earnings panel shows the amount and a
        // fixed message, and the tip's content and suffix are emptied. Otherwise the
        // accumulate-style speed-up panel is shown with taskLimitDesc.
        if (taskMainBean.getIsProvidersLimit() == 1) {
            llSlowFinish.setVisibility(View.GONE);
            llTodayReward.setVisibility(View.VISIBLE);
            mtvTodayRewardTodayAmount.setContentText(taskMainBean.getToDayRewardAmount());
            mtvTodayRewardTips.setPrefixText("今日活动已结束，请明天再来吧~");
            mtvTodayRewardTips.setContentText("");
            mtvTodayRewardTips.setSuffixText("");
        } else {
            llTodayReward.setVisibility(View.GONE);
            llSlowFinish.setVisibility(View.VISIBLE);
            stvSlowFinishBtn.setText(taskMainBean.getCultivationDesc() + "积累");
            stvSlowFinishBtn.setTextColor(ResUtils.getColor(R.color.hzwz_color_ffff));
            stvSlowFinishBtn.setBackgroundResource(R.drawable.shape_common_button_r22_bg_6456);

            tvSlowFinishTips.setText(taskMainBean.getTaskLimitDesc());
        }
    }

    @Override
    public void onTaskListResultFail(String msg, boolean isCache) {
        // Unlike a success, a failure leaves every panel as it was and only stops the spinners and
        // shows the message.
        swiper.setRefreshing(false);
        hideLoading(null);
        ToastUtils.toast(msg);
    }

    @Override
    public void onTaskProcess(TaskProcessBean processBean, boolean skipAd) {
        swiper.setRefreshing(false);
        // Closes the progress dialog opened in showRewardAd's onClosed before any spin or claim
        // starts.
        CustomProgressDialog.disMissYetDialog();

        if (processBean != null) {
            // Three outcomes are handled. A final step that is ready to claim either claims
            // directly or spins first. An ordinary completed step spins with id 0. Anything else
            // is a failed watch, which counts as used time but adds no spin.
            if (processBean.isReward()) {
                // 完成任务直接领奖
                if (skipAd) {
                    // With skipAd, the bonus is claimed directly, without any wheel animation.
                    presenter.loadBonusInfo(processBean.getPrepareRewardTaskProcessId());
                } else {
                    try {
                        if (taskMainBean != null && matchedIndexes.size() > 0) {
                            // matchedIndexes is indexed by step, so the entry at runningStep gives
                            // the amount to report and the wheel slot to stop on. An index beyond
                            // the list throws and is caught below, and in that case no spin
                            // happens.
                            presenter.reportBonusAmount(matchedIndexes.get(taskMainBean.getRunningStep()).getAmount());
                            // Passing the prepare id makes the dismissal in rotateEnd claim the
                            // bonus through loadBonusInfo.
                            wvTurntable.startRotate(matchedIndexes.get(taskMainBean.getRunningStep()).getIndex(), processBean.getPrepareRewardTaskProcessId());

                        } else {
                            ToastUtils.toast("数据异常，请刷新后重试");
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            } else if (processBean.isCompeteCurrentStepTask()) {
                try {
                    if (taskMainBean != null && matchedIndexes.size() > 0) {
                        presenter.reportBonusAmount(matchedIndexes.get(taskMainBean.getRunningStep()).getAmount());
                        // 完成本次任务播转盘
                        wvTurntable.startRotate(matchedIndexes.get(taskMainBean.getRunningStep()).getIndex(), 0);
                    } else {
                        ToastUtils.toast("数据异常，请刷新后重试");
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_ads_succeed.key, DelayPutStatHelper.DelayPutStatMnum.pop_ads_succeed.loc, true);

            } else {
                // 观看失败 - 弹框
                CommonDialog dialog = new CommonDialog(_mActivity, "观看失败", "奖励视频观看失败，本轮不增加抽奖次数", "", R.drawable.ic_identity_fail);
                DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);

                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_ads_fail.key, DelayPutStatHelper.DelayPutStatMnum.pop_ads_fail.loc, true);
                // Records the same poll time, reward mark and countdown as rotateEnd, so a failed
                // watch also starts the wait before the next spin.
                SPUtils.putLong("loop_watch_reward_time_taskmain", System.currentTimeMillis());
                VideoRewardTracker.getInstance().markTaskRewarded("watchAd");
                updateCountDown();
            }
        } else {
            // A null process result only shows a toast. The spinner and progress dialog were
            // already closed above.
            ToastUtils.toast("更新任务进度失败");
        }
    }

    @Override
    public void onTaskProcessFail(String msg) {
        swiper.setRefreshing(false);
        // Closes the progress dialog with disMissDialog, whereas the success paths use
        // disMissYetDialog.
        CustomProgressDialog.disMissDialog();
        ToastUtils.toast(msg);

        // Shares the static counter with onRewardFail. With the starting value of 1, the
        // customer-service dialog appears only for a "连接超时" message once the count is above 3.
        rewardFailTimes = rewardFailTimes + 1;
        if (TextUtils.equals(msg, "连接超时") && rewardFailTimes > 3) {
            CommonDialog dialog = new CommonDialog(_mActivity, "领奖失败", "领奖失败，请联系客服", "如有疑问，请联系", R.drawable.ic_identity_fail);
            DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
        }
    }

    /**
     * The order matters. The search only moves forward through this array, so in a plain split the
     * zero and 1.5 can only follow smaller cash values. Each value also has a fixed wheel position
     * in valueOfIndex; a value not listed there is skipped when mapping.
     */
    private static final BigDecimal[] prizes = {
            new BigDecimal("0.1"),
            new BigDecimal("0.2"),
            new BigDecimal("0.3"),
            new BigDecimal("0.4"),
            new BigDecimal("0.5"),
            new BigDecimal("0.6"),
            new BigDecimal("0"),
            new BigDecimal("1.5")
    };

    /**
     * A single static generator, shared by drawLottery's parity roll and the choice of where the
     * zero is inserted.
     */
    private static final Random RANDOM = new Random();

    /**
     * Tolerance for sum checks during the search. Even though every prize is built from a string,
     * equality still goes through this margin rather than through compareTo alone.
     */
    private static final BigDecimal EPSILON = new BigDecimal("0.000001");

    /**
     * Prize amount per step of the current round, with the list index equal to the step number. A
     * -1 marks the upgrade slot and placeholder zeros fill steps already done. The list is
     * mirrored as JSON under "turntable_list".
     */
    private List<BigDecimal> turntableList = new ArrayList<>();

    /**
     * One TaskTurnBean (wheel position, amount) per step, built from turntableList by
     * valueOfIndex. onTaskProcess reads the entry at runningStep to choose where the wheel stops.
     */
    private List<TaskTurnBean> matchedIndexes = new ArrayList<>();

    /**
     * Busy flag for the spin animation. It is set in rotating and cleared at the end of rotateEnd.
     */
    private boolean isTurntable = false;

    /**
     * Reset each time an ad is requested, so that the process request after onClosed runs once per
     * ad shown.
     */
    private boolean isClosedAd = false;

    private TurnNewTaskDialog newTaskDialog;

    /**
     * The last task-list result, or null. Every click handler and callback reads its steps,
     * amounts and types from here.
     */
    private TaskMainBean taskMainBean;


    /**
     * Compares with an absolute difference below EPSILON, so 0.3 and 0.3000001 count as equal
     * while 0.3 and 0.301 do not.
     */
    private static boolean isEqual(BigDecimal value1, BigDecimal value2) {
        return value1.subtract(value2).abs().compareTo(EPSILON) < 0;
    }

    /**
     * A depth-first search for length prizes summing to target, with result as the working stack.
     * For example, target 1.0 with length 3 tries 0.1, 0.1 and 0.1, 0.2 and fails, then finds
     * [0.1, 0.3, 0.6]. It returns true with result filled in, or false with result empty.
     */
    private static boolean findCombination(BigDecimal target, int length, List<BigDecimal> result, int startIndex) {
        if (isEqual(target, BigDecimal.ZERO) && length == 0) {
            return true;
        }
        // A negative remainder or no slots left ends this branch. Slots running out with money
        // still remaining also fails here, because the success check above needs both conditions
        // at once.
        if (target.compareTo(BigDecimal.ZERO) < 0 || length <= 0) {
            return false;
        }
        for (int i = startIndex; i < prizes.length; i++) {
            BigDecimal prize = prizes[i];
            // 最后一项必须正好补齐剩余金额
            if (length == 1 && !isEqual(prize, target)) {
                continue;
            }

            result.add(prize);
            // The recursion passes i rather than i+1, so a prize may repeat while the picks never
            // go back to an earlier array index. On failure, the remove below pops the pick, so
            // only a complete answer stays in result.
            if (findCombination(target.subtract(prize), length - 1, result, i)) {
                return true;
            }
            result.remove(result.size() - 1);
        }
        return false;
    }

    /**
     * Finds length-1 prizes and then adds one zero, which keeps the total while adding a "thanks
     * for taking part" spin. The caller guarantees length > 2, so there are at least two prizes
     * around the zero.
     */
    private static boolean findCombinationWithZero(BigDecimal target, int length, List<BigDecimal> result) {
        if (findCombination(target, length - 1, result, 0)) {
            // nextInt(size-1)+1 picks an index from 1 to size-1. The zero therefore never lands
            // first or last: with three prizes it goes at index 1 or 2 of the four.
            result.add(RANDOM.nextInt(result.size() - 1) + 1, BigDecimal.ZERO);
            return true;
        }
        return false;
    }

    public List<BigDecimal> drawLottery(BigDecimal target, int length) {

        // Odd results (1, 3, 5, 7, 9) are five of the ten, so about half of the draws insert a
        // zero.
        int randomNum = RANDOM.nextInt(10);

        boolean isRandomEqual = randomNum % 2 != 0;

        List<BigDecimal> result = new ArrayList<>();
        // When the reward equals the base price, a zero is always inserted. Both strings are
        // parsed with new BigDecimal, so a non-numeric value throws into the caller's try block.
        if (taskMainBean != null && new BigDecimal(taskMainBean.getReward()).compareTo(new BigDecimal(taskMainBean.getBasePrice())) == 0) {
            System.out.println("奖励金额==基础价格，默认是奇数");
            isRandomEqual = true;
        }

        // Insertion needs at least three slots; shorter rounds fall through to the plain search,
        // whichever way the roll went. If the search with a zero fails, no plain search is tried,
        // and the empty list below is returned.
        if (isRandomEqual && length > 2) {
            System.out.println("随机数是奇数，强制插入 0");
            if (findCombinationWithZero(target, length, result)) {
                System.out.println("分配结果1：" + result);
                return result;
            }
        } else {
            System.out.println("随机数是偶数，正常返回结果");
            if (findCombination(target, length, result, 0)) {
                System.out.println("分配结果2：" + result);
                return result;
            }
        }

        System.out.println("无法满足条件的中奖金额组合");
        // An empty list signals failure. Callers test for it and then clear the cache rather than
        // store it.
        return new ArrayList<>();
    }

    /**
     * Resets the split in memory and on disk, and also resets the upgrade flag. The next
     * valueOfIndex therefore applies the upgrade step again to the newly drawn list.
     */
    private void cleaTurntableList() {
        turntableList.clear();
        matchedIndexes.clear();
        SPUtils.put("is_upgraded_turntableList", false);
        SPUtils.put("turntable_list", "");
    }

    /**
     * Maps each drawn amount to its wheel slot and then rewrites the upgrade step. Exceptions,
     * such as an upgrade step beyond the list or non-numeric amounts, are printed and swallowed,
     * which leaves the lists partly built.
     */
    private void valueOfIndex() {

        try {
            // Entries are appended to whatever matchedIndexes already holds. Once it holds
            // subTaskNum entries, the next matched value reaches the break, so calling this again
            // with a full list adds nothing. Amounts not in the table are skipped.
            for (BigDecimal bigDecimal : turntableList) {
                if (new BigDecimal("-1").compareTo(bigDecimal) == 0) {
                    if (matchedIndexes.size() != taskMainBean.getSubTaskNum()) {
                        matchedIndexes.add(new TaskTurnBean(2, "0"));
                        continue;
                    }
                } else if (new BigDecimal("0").compareTo(bigDecimal) == 0) {
                    // 谢谢参与
                    if (matchedIndexes.size() != taskMainBean.getSubTaskNum()) {
                        matchedIndexes.add(new TaskTurnBean(4, "0"));
                        continue;
                    }
                } else if (new BigDecimal("0.1").compareTo(bigDecimal) == 0) {
                    if (matchedIndexes.size() != taskMainBean.getSubTaskNum()) {
                        matchedIndexes.add(new TaskTurnBean(7, "0.1"));
                        continue;
                    }
                } else if (new BigDecimal("0.2").compareTo(bigDecimal) == 0) {
                    if (matchedIndexes.size() != taskMainBean.getSubTaskNum()) {
                        matchedIndexes.add(new TaskTurnBean(3, "0.2"));
                        continue;
                    }
                } else if (new BigDecimal("0.4").compareTo(bigDecimal) == 0) {
                    if (matchedIndexes.size() != taskMainBean.getSubTaskNum()) {
                        matchedIndexes.add(new TaskTurnBean(9, "0.4"));
                        continue;
                    }
                } else if (new BigDecimal("0.5").compareTo(bigDecimal) == 0) {
                    if (matchedIndexes.size() != taskMainBean.getSubTaskNum()) {
                        matchedIndexes.add(new TaskTurnBean(1, "0.5"));
                        continue;
                    }
                } else if (new BigDecimal("0.6").compareTo(bigDecimal) == 0) {
                    if (matchedIndexes.size() != taskMainBean.getSubTaskNum()) {
                        matchedIndexes.add(new TaskTurnBean(5, "0.6"));
                        continue;
                    }
                } else if (new BigDecimal("0.3").compareTo(bigDecimal) == 0) {
                    if (matchedIndexes.size() != taskMainBean.getSubTaskNum()) {
                        matchedIndexes.add(new TaskTurnBean(10, "0.3"));
                        continue;
                    }
                } else if (new BigDecimal("1.5").compareTo(bigDecimal) == 0) {
                    if (matchedIndexes.size() != taskMainBean.getSubTaskNum()) {
                        matchedIndexes.add(new TaskTurnBean(8, "1.5"));
                        continue;
                    }
                } else {
                    continue;
                }
                // 已凑满子任务数
                break;
            }

            // 判断是否升级，否则按原值传
            if (taskMainBean.getIsUpgraded() == 1) {
                // The upgrade rewrite runs once per cached split. The flag stored after it keeps
                // reloads from cache from adding the difference a second time.
                if (SPUtils.getBoolean("is_upgraded_turntableList", false) == false) {
                    // The amount rewrite happens only while the upgrade step has not yet been
                    // passed. Once the round is past it, that slot's amount no longer matters and
                    // is zeroed instead.
                    if (taskMainBean.getRunningStep() <= taskMainBean.getUpgradeStep()) {
                        // 各步金额之和
                        BigDecimal sum = new BigDecimal("0");

                        // 升级那一步原本的金额
                        String upGradeStepAmount = matchedIndexes.get(taskMainBean.getUpgradeStep()).getAmount();

                        for (int a = 0; a < matchedIndexes.size(); a++) {
                            sum = sum.add(new BigDecimal(matchedIndexes.get(a).getAmount()));
                        }
                        System.out.println("count:" + sum.toString());

                        //  各步之和 与 加上已得金额后 都不等于 总奖励
                        if (sum.compareTo(new BigDecimal(taskMainBean.getReward())) != 0 && sum.add(new BigDecimal(taskMainBean.getAlreadyGetAmount())).compareTo(new BigDecimal(taskMainBean.getReward())) != 0) {
                            // The missing difference is added onto the upgrade step, truncated to
                            // one decimal. For example, step amounts 0.1, 0.3, 0.6 and 0.5 sum to
                            // 1.5; with reward 1.8, alreadyGetAmount 0 and upgradeStep 1, the
                            // value is 0.3 + 0.3 = 0.6, shown at position 6. An extra of 0.35
                            // would truncate to 0.3.
                            BigDecimal value = new BigDecimal(upGradeStepAmount).add(new BigDecimal(taskMainBean.getReward()).subtract(sum)).setScale(1, RoundingMode.DOWN);
                            matchedIndexes.set(taskMainBean.getUpgradeStep(), new TaskTurnBean(6, value.toString()));
                            turntableList.set(taskMainBean.getUpgradeStep(), value);
                        } else {
                            //  保底不相加
                            matchedIndexes.set(taskMainBean.getUpgradeStep(), new TaskTurnBean(6, upGradeStepAmount));
                            turntableList.set(taskMainBean.getUpgradeStep(), new BigDecimal(upGradeStepAmount));
                        }
                    } else {
                        // 已过升级那一步
                        matchedIndexes.set(taskMainBean.getUpgradeStep(), new TaskTurnBean(6, "0"));
                        // Past the upgrade step, that slot is zeroed in both lists, but it keeps
                        // position 6.
                        turntableList.set(taskMainBean.getUpgradeStep(), new BigDecimal("0"));
                    }

                    // The adjusted amounts are saved, so a later reload from cache sees the
                    // upgraded values. Without the flag below, they would be adjusted again.
                    SPUtils.put("turntable_list", GsonUtils.toJson(turntableList));
                    SPUtils.put("is_upgraded_turntableList", true);
                } else {
                    // A list rebuilt from cache maps the upgrade step's value to an ordinary slot,
                    // so position 6 is restored here. The size guard avoids touching an index that
                    // does not exist.
                    if (matchedIndexes.size() >= taskMainBean.getSubTaskNum()) {
                        matchedIndexes.get(taskMainBean.getUpgradeStep()).setIndex(6);
                    }
                }
            }

            System.out.println("turntableList2:" + GsonUtils.toJson(matchedIndexes));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void watchAdDialog() {
        // Queues the ad prompt. Confirming reports a stat, closes the prompt and starts the
        // rewarded video; cancelling ends the flow without spinning.
        final TaskTurnWatchAdDialog dialog = new TaskTurnWatchAdDialog(_mActivity, "抽奖", "点击看广告，开始抽奖", "看广告", true, R.drawable.ic_turn_watchad);
        DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
        dialog.setConfirmListener(new TaskTurnWatchAdDialog.ConfirmListener() {
            @Override
            public void onConfirm() {

                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_to_ads_click.key, DelayPutStatHelper.DelayPutStatMnum.pop_to_ads_click.loc, true);

                dialog.dismiss();
                showRewardAd();
            }
        });
    }

    private void getReward(long taskProcessId) {
        // A positive id comes only from a final step that is ready to claim, and it is claimed
        // through loadBonusInfo. An id of 0 reloads just the task list, so the step counter
        // advances.
        if (taskProcessId > 0) {
            presenter.loadBonusInfo(taskProcessId);
        } else {
            getData(false, true, false);
        }
    }

    /**
     * 转盘倒计时
     */
    private void updateCountDown() {
        // Any countdown already kept in the tips view's tag is cancelled first, so two timers
        // never write to the same text.
        if (tvTurntableTips.getTag() instanceof RxTimerUtils) {
            ((RxTimerUtils) tvTurntableTips.getTag()).cancel();
        }
        // A countdown starts only after a watch has been marked as rewarded. When it finishes it
        // sets "抽奖", which is the exact text rotateBefore requires before a spin.
        if (VideoRewardTracker.getInstance().isTaskRewarded("watchAd")) {
            VideoRewardTracker.getInstance().startLotteryCountdown(tvTurntableTips, "watchAd", "taskmain", new VideoRewardTracker.OnFinishListener() {
                @Override
                public void finish() {
                    tvTurntableTips.setText("抽奖");
                }
            });
        }
    }


    @Override
    public void onRewardSuccess(BonusResultBean bonusResultBean) {
        swiper.setRefreshing(false);
        // The claim itself succeeded, so the round's split and cache are cleared and the failure
        // counter goes back to its start value of 1.
        CustomProgressDialog.disMissYetDialog();

        cleaTurntableList();
        rewardFailTimes = 1;

        // A null result only clears state; no dialog is shown and nothing is reloaded.
        if (bonusResultBean != null) {
            TaskTurnResultDialog dialog = new TaskTurnResultDialog(_mActivity, "本轮任务共累计获得", "", "领取奖励", bonusResultBean.getShowRewardAmount(), true, R.drawable.ic_turn_reward);
            DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
            DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_ads_reward_succeed.key, DelayPutStatHelper.DelayPutStatMnum.pop_ads_reward_succeed.loc, true);

            dialog.setEventListener(new BaseDialog.DialogEventListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {
                    Log.d(TAG, "===========调用发奖接口============");


                    // The recommendation step runs after the total dialog is dismissed. Its onDone
                    // then triggers the app-list update event and either the achievement dialog or
                    // a full reload.
                    DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_recommend.key, DelayPutStatHelper.DelayPutStatMnum.pop_recommend.loc, true);

                    RecommendNodesHelper.getInstance().tryShowRecommend(_mActivity, bonusResultBean, 0, new RecommendNodesHelper.DismissCallback() {
                        @Override
                        public void onDone() {

                            // 更新应用列表
                            com.bytedance.sdk.commonsdk.biz.proguard.eventpost.ConfigStore.getInstance().postEvent("update_app_list");
                            // An achievement is announced by a dialog. Dismissing it reloads
                            // everything, while confirming it goes to the achievement page.
                            if (bonusResultBean.getIsAchievement() == 1) {

                                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.achievement_in_home_page.key, DelayPutStatHelper.DelayPutStatMnum.achievement_in_home_page.loc, true);

                                CommonOneBtnDialog dialog = new CommonOneBtnDialog(_mActivity, "完成新的成就", "恭喜，您完成了新的成就任务，\n请前往成就页面领取奖励", 0, "去领奖", R.drawable.ic_task_look_success);
                                dialog.setDismissCallback(new CommonOneBtnDialog.DismissCallback() {
                                    @Override
                                    public void onDismiss() {
                                        // 关闭弹框 -》更新首页数据
                                        getData(true, true, true);
                                    }
                                });
                                dialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // 关闭弹框
                                        dialog.dismiss();
                                        // Drops the current queue entry before navigating away, so
                                        // the queue does not wait on this dialog.
                                        DialogQueueManager.INSTANCE.removeTask(_mActivity);
                                        // 跳转成就页
                                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "ACHIEVE_TASK");
                                    }
                                });
                                DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
                            } else {
                                // 关闭弹框 - 更新首页数据
                                getData(true, true, true);
                            }
                        }
                    });
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onResume() {

                }
            });
        }
    }


    @Override
    public void onRewardFail(String msg, String code) {
        swiper.setRefreshing(false);
        CustomProgressDialog.disMissYetDialog();

        // Every failure reports a stat. The code then decides between the fail dialog, the account
        // dialog, or counting the failure and retrying.
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_ads_reward_fail.key, DelayPutStatHelper.DelayPutStatMnum.pop_ads_reward_fail.loc, true);

        // Codes "1001" and "1002" show the contact dialog right away and reload the task, without
        // touching the counter.
        if (TextUtils.equals(code, "1001") || TextUtils.equals(code, "1002")) {
            showRewardFailDialog();
            presenter.loadTaskList(true, false, 0, 0);
        } else if (TextUtils.equals(code, "1003")) {
            try {
                // For "1003", the message body is JSON that describes the member account, which
                // the account dialog then shows.
                BonusFailBean bonusFailBean = GsonUtils.fromJson(msg, BonusFailBean.class);
                LoginVipAccountDialog dialog = new LoginVipAccountDialog(_mActivity, bonusFailBean.getMemberId() + "", bonusFailBean.getMobile());
                dialog.setOnConfirmListener(new CommonOneBtnDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "OPERATE_BIND_PHONE", "", new QuickManager.QuickListener() {
                            @Override
                            public void onSuccess(String s) {
                                // After a successful bind, the process request is sent again so
                                // the claim can continue, and the dialog is closed.
                                presenter.loadTaskProcess(true);
                                dialog.dismiss();
                            }

                            @Override
                            public void onRewardResult(boolean rewarded) {

                            }

                            @Override
                            public void onFail(String s, String s2) {

                            }

                            @Override
                            public void onVideoPlayComplete() {

                            }

                            @Override
                            public void onAdShow(WzAdInfo info) {

                            }
                        });
                    }
                });
                dialog.show();

                // The task is reloaded right away, whether or not the user goes on to bind.
                presenter.loadTaskList(true, false, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Other codes count toward the limit. Starting from 1, the fourth counted failure is
            // the first to show the dialog; before that, each failure silently reloads the task.
            rewardFailTimes = rewardFailTimes + 1;
            if (rewardFailTimes > 3) {
                showRewardFailDialog();
            } else {
                // 领奖失败 -》更新任务列表
                presenter.loadTaskList(true, false, 0, 0);
            }
        }
    }

    /**
     * Static, so the count lives as long as the process and is shared by every instance. A
     * successful claim resets it to 1. It starts at 1, so the third counted failure (1→2→3→4) is the
     * first above 3.
     */
    private static int rewardFailTimes = 1;

    /**
     * Queued like the other dialogs. Its single button closes it and opens customer service.
     */
    private void showRewardFailDialog() {
        CommonOneBtnDialog dialog = new CommonOneBtnDialog(_mActivity,
                "领奖失败",
                "请联系客服", 0, "联系客服", R.drawable.ic_turn_reward_fail);
        DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
        dialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                ContactServiceManager.getInstance().openCustomerService();
            }
        });
    }

    /**
     * 可加速
     * 开启新任务
     */
    private void startCultivatePage() {

        // Reports the boost-earnings stat and then routes exactly like the slow-finish button. The
        // one difference is that the video page here gets the extra argument "strengthenProfit".
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.boost_earnings_button_click.key, DelayPutStatHelper.DelayPutStatMnum.boost_earnings_button_click.loc, true);

        if (taskMainBean != null && taskMainBean.getCultivationType() == 2) {
            // 短剧
            if (DJXSdk.isStartSuccess()) {
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "SHORT_VIDEO");
            } else {
                ToastUtils.toast("网络出现点小问题，请退出后重试");
            }
        } else if (taskMainBean != null && taskMainBean.getCultivationType() == 3) {
            // 猜歌
            if (DPSdk.isStartSuccess()) {
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "DRAW_VIDEO_GUESSING_SONGS");
            } else {
                ToastUtils.toast("网络出现点小问题，请退出后重试");
            }
        } else {
            // 视频
            QuickManager.INSTANCE.startWithAndroid(_mActivity, "DRAW_VIDEO", "strengthenProfit");
        }

    }

    /**
     * 展示Banner
     */
    private void showBannerImage(boolean isShow) {
        // The banner image and the banner button are never visible together. onTaskListResult
        // switches to the image first, and the branches that want the button turn it back on.
        if (isShow) {
            rlBannerBtn.setVisibility(View.VISIBLE);
            ivBanner.setVisibility(View.GONE);
        } else {
            rlBannerBtn.setVisibility(View.GONE);
            ivBanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 任务冷却时间计时器
     */
    private void setTaskWaitingTimer() {
        // Polls every 60000 ms with the task-list call that passes true as its second flag. Each
        // result first cancels this timer in onTaskListResult, and only a result that is again
        // type 4 starts it once more.
        taskWaitingTime.interval(60 * 1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                Log.d(TAG, "----------冷却时间查询中...--------");
                presenter.loadTaskList(false, true, 0, 0);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Stops cooldown polling while the fragment is hidden and asks for the floating entry to
        // be hidden. onSupportVisible undoes both.
        taskWaitingTime.cancel();
        com.bytedance.sdk.commonsdk.biz.proguard.eventpost.ConfigStore.getInstance().postEvent("Hide_JwSchool_float");
    }

    @Override
    public void onSupportVisible(boolean firstCreate) {
        // The floating entry is shown again only if it was ever built. Polling resumes only if the
        // cooldown panel is still visible, and a data reload happens only on visits after the
        // first, because initData covers the first one.
        super.onSupportVisible(firstCreate);
        if (mJwSchoolFloat != null) {
            com.bytedance.sdk.commonsdk.biz.proguard.eventpost.ConfigStore.getInstance().postEvent("Show_JwSchool_float");
        }
        if (llTaskWaiting != null && llTaskWaiting.getVisibility() == View.VISIBLE) {
            setTaskWaitingTimer();
        }
        if (!firstCreate) {
            getData(false, false, false);
        }
    }

    @Override
    public void OnSchoolTab(JwSchoolTabBean tabBean) {
        // Any non-empty tab list creates and shows the float the first time only. Later non-empty
        // results do nothing, because a shown float is reopened through events instead.
        if ((tabBean != null && tabBean.getData() != null && tabBean.getData().size() > 0)) {
            if (mJwSchoolFloat == null) {
                mJwSchoolFloat = UiApi.getInstance().buildJwSchoolFloat(getActivity());
                mJwSchoolFloat.show();
            }
        } else {
            if (mJwSchoolFloat != null) {
                com.bytedance.sdk.commonsdk.biz.proguard.eventpost.ConfigStore.getInstance().postEvent("Hide_JwSchool_float");
            }
        }
    }

    @Override
    public void OnSchoolTabFail(String msg) {
        // A failure only hides an existing float; it never creates one.
        if (mJwSchoolFloat != null) {
            com.bytedance.sdk.commonsdk.biz.proguard.eventpost.ConfigStore.getInstance().postEvent("Hide_JwSchool_float");
        }
    }

    /**
     * 点击转盘播放广告
     */
    private void showRewardAd() {
        // Resetting the guard lets this new ad's close trigger the process request once, even
        // though the same listener style was used for the previous ad.
        isClosedAd = false;
        // Shows the rewarded video at the task2ad location from the base config. Only the failure
        // and close callbacks do anything here.
        com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper.getInstance().showRewardVideo(_mActivity, ContentConfig.mBaseFinalBean.getHzAdLocation().getTask2ad(), new com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper.AdCloseListener() {

            @Override
            public void onAdShown(WzAdInfo adInfo) {
            }

            @Override
            public void onAdFailed(int errorCode) {
                // Error code 5 reports the failed-ad stat and requests another ad immediately.
                // Code 1 shows the failed-watch dialog. Any other code ends the flow with no
                // feedback to the user.
                if (errorCode == 5) {
                    DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_ads_fail.key, DelayPutStatHelper.DelayPutStatMnum.pop_ads_fail.loc, true);
                    // 重新拉取广告
                    showRewardAd();
                } else if (errorCode == 1) {
                    // 广告加载失败
                    CommonDialog dialog = new CommonDialog(_mActivity, "观看失败", "奖励视频观看失败，本轮不增加抽奖次数", "", R.drawable.ic_identity_fail);
                    DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
                    SdkLog.d("观看失败：广告加载失败");
                }
            }

            @Override
            public void onReward() {

            }

            @Override
            public void onClosed() {
                // The guard makes repeated close callbacks start only one process request and one
                // progress dialog per ad.
                if (!isClosedAd) {
                    isClosedAd = true;
                    CustomProgressDialog.show(_mActivity);
                    // Waits 1000 ms after the ad closes. It then sends the process request with
                    // false, whose result in onTaskProcess either spins the wheel or shows the
                    // failure dialog.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 进入抽奖动画 - 需要关闭广告后执行后续逻辑
                            presenter.loadTaskProcess(false);
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Builds a 70 dp wide popup from the tips layout with outside-touch dismissal and background
     * dimming. It is shifted 33 dp left and 4 dp down from the anchor's lower-left corner.
     */
    private void showDescPop(View view) {
        EasyPopup mVerticalEasyPopup = new EasyPopup(_mActivity);
        mVerticalEasyPopup.setContentView(LayoutInflater.from(_mActivity).inflate(R.layout.layout_easy_tips, null))
                .setWidth(getResources().getDimensionPixelSize(R.dimen.dp_70))
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .createPopup();
        mVerticalEasyPopup.showAsDropDown(view, -_mActivity.getResources().getDimensionPixelSize(R.dimen.dp_33),
                _mActivity.getResources().getDimensionPixelSize(R.dimen.dp_4));
    }

    /**
     * 新年红包弹框
     */
    private void showNewYearRewardDialog() {
        // Runs after every task-list result. Once the flag is stored through TodaySpUtils, the
        // dialog is not queued again for as long as that flag reads true.
        if (!TodaySpUtils.getBoolean("is_new_year_reward_showed", false)) {
            NewYearRewardDialog dialog = new NewYearRewardDialog(_mActivity);
            DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
            TodaySpUtils.putBoolean("is_new_year_reward_showed", true);
        }
    }

}
