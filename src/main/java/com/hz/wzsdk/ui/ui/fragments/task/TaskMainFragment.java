/*
 * Builds the task home screen: the user's balance and ID, and one task panel chosen from the
 * server's behavior type, plus the loop of reward-video steps. initView binds the views and builds
 * the list adapter, and initListener wires the clicks. initData and getData then ask the injected
 * presenter for the profile, the task list, the withdrawal config and the school tab, and the
 * presenter answers through the TaskView callbacks here. A watched step runs from the list button
 * through watchAdDialog and showRewardAd, then loadTaskProcess and onTaskProcess, which either
 * requests bonus info or shows a result dialog and reloads. Dialogs go through DialogQueueManager,
 * and SPUtils flags written by several callbacks decide whether the upgrade dialogs and the
 * newcomer guide appear.
 */
package com.hz.wzsdk.ui.ui.fragments.task;

import android.graphics.Rect;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.OnClickCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.contract.TaskView;
import com.bytedance.sdk.commonsdk.biz.proguard.account.BlackUserManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RecommendNodesHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.task5.TaskPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.bytedance.sdk.commonsdk.biz.proguard.view4.VideoRewardTracker;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.dp.DPSdk;
import com.google.android.material.appbar.AppBarLayout;
import com.hz.lib.xui.widget.guidview.FocusShape;
import com.hz.lib.xui.widget.guidview.GuideCaseView;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.RVAdapter;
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
import com.hz.wzsdk.core.ui.dialog.NewerGuideStartDialog;
import com.hz.wzsdk.core.ui.dialog.RewardFailedDialog;
import com.hz.wzsdk.core.ui.dialog.RuleExplanationDialog;
import com.hz.wzsdk.core.ui.dialog.TaskDescriptionDialog;
import com.hz.wzsdk.core.ui.view.RecommendedAppView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolTabBean;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;
import com.hz.wzsdk.ui.entity.task.TaskProcessBean;
import com.hz.wzsdk.ui.ui.adapter.task.TaskMainAdapter;
import com.hz.wzsdk.ui.ui.dialog.LoginVipAccountDialog;
import com.hz.wzsdk.ui.ui.dialog.NewTaskDialog;
import com.hz.wzsdk.ui.ui.dialog.NewYearRewardDialog;
import com.hz.wzsdk.ui.ui.dialog.NormalUpRewardDialog;
import com.hz.wzsdk.ui.ui.dialog.SplendidUpRewardDialog;
import com.hz.wzsdk.ui.ui.dialog.TaskRewardDialog;
import com.hz.wzsdk.ui.ui.dialog.ToRewardVideoDialog;
import com.lanlara.risk.sdk.entity.ServiceRiskData;

import java.util.ArrayList;
import java.util.List;

public class TaskMainFragment extends BaseCoreFragment implements TaskView {
    @InjectPresenter
    TaskPresenter presenter;

    private SwipeRefreshLayout swiper;
    private RelativeLayout rlHeadImage;
    private TextView stvDevId;
    private TextView tvAmount;
    private RoundImageView rivAvatar;
    private MultipleTextView mtvAmount;
    private TextView stvWithdrawal;
    private ImageView stvJoinGroup;
    private RelativeLayout rlTaskMainTopWithdraw;
    private AppBarLayout appbar;
    private RecommendedAppView rav;
    private FrameLayout flAdContainer;
    private LinearLayout llRiskBrushControl;
    private TextView tvRiskBrushBotText;
    private TextView tvRiskBrushTopText;
    private ImageView ivRiskBrushIcon;
    private TextView tvService;
    private MultipleTextView mtvReward;
    private MultipleTextView mtvReward2;
    private TextView tvStrengthenProfit;
    private TextView tvRule;
    private RecyclerView rvList;
    private LinearLayoutManager linearLayoutManager;
    private TaskMainAdapter taskMainAdapter;
    /**
     * Rebuilt by the loop-task branch of onTaskListResult, so index k is step k. Button status 1
     * is the step that can be watched now, 2 is not started, 3 is done and 5 is waiting for its
     * reward. watchAdDialog and the ad-failure retry scan it for the first status-1 entry.
     */
    private List<TaskMainBean.TaskCommonCfgListBean> taskList = new ArrayList<>();
    private LinearLayout llData;
    private LinearLayout llTodayReward;
    private MultipleTextView mtvTodayRewardTodayAmount;
    private MultipleTextView mtvTodayRewardTips;
    private LinearLayout llSlowFinish;
    private ImageView ivSlowFinishIcon;
    private TextView tvSlowFinishTips;
    private ShapeTextView stvSlowFinishBtn;
    /**
     * Started only by setTaskWaitingTimer for behavior type 4. It is cancelled by any other
     * behavior type, by the new-task dialog and in onDestroyView.
     */
    private RxTimerUtils taskWaitingTime;
    private LinearLayout llTaskWaiting;
    private MultipleTextView mtvTaskWaitingTime;
    private TextView tvTaskWaitingTips;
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
    /**
     * Holds the last task-list result and may be null. The rule, cultivation, open-task and
     * reward-video dialog handlers read it after the result has been replaced.
     */
    private TaskMainBean taskMainBean;
    private TextView tvOpenTask;
    /**
     * Kept so that a later loop result can chain the normal upgrade dialog onto this dialog's
     * dismissal instead of showing both at once.
     */
    private NewTaskDialog newTaskDialog;
    /**
     * Built at most once, on the first school-tab result with data. After that it is only hidden
     * or shown by posting events through ConfigStore.
     */
    private BaseWindow mJwSchoolFloat;
    private RelativeLayout rlActivateOpen;
    private MultipleTextView mtvActivateOpen;
    private ImageView ivActivateOpenBtn;
    private ImageView ivBanner;
    private RelativeLayout rlBannerBtn;
    private ImageView ivBannerBtn;
    /**
     * Index of the status-1 step when the ad was started. onTaskProcess uses it to build the
     * SPUtils key for the watch time.
     */
    private int currentClickPosition;
    /**
     * Lets onClosed schedule only one progress report per ad. showRewardAd resets it for each new
     * ad.
     */
    private boolean isClosedAd = false;
    boolean isStepFinish = true;//是否可以弹出奖励提升弹窗
    boolean NotProgressShow = true;//是否可以弹出财神弹窗
    /**
     * Static, so it is shared by every instance of this fragment, and both failure handlers
     * increment it. It starts at 1, so the third counted failure takes it to 4 and is the first to
     * pass the "> 3" checks. A successful reward resets it to 1.
     */
    private static int rewardFailTimes = 1;
    /**
     * isFirstPageGuide and newerVIPGuide are reloaded from SPUtils on each loop-task result.
     * isStartGuide lives only in memory, so the start-guide dialog is queued at most once per
     * fragment instance.
     */
    boolean isFirstPageGuide = false;//新手指引
    boolean newerVIPGuide = false;//新人引导
    boolean isStartGuide = true;//新手引导开始弹窗
    /**
     * Kept in a field so the hide step in showGuide can reach the view built inside the posted
     * runnable.
     */
    private GuideCaseView guideCaseView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_main_new;
    }

    @Override
    protected void initData() {
        // The spinner started here is stopped by onMineInfoResult and onTaskListResult, and
        // onTaskListResultFail also stops it.
        showLoading(null);
        getData(true, false, false);
    }

    /**
     * isFirstLoad is passed to loadMineInfo and is the only way the withdrawal config gets
     * reloaded here. isRefresh and showNewTask go to loadTaskList, and the school tab is requested
     * on every call. Callers use (true, false, false) for the first load, a pull refresh or a
     * phone bind, (false, false, false) for an adapter update or a return to the page, (true,
     * true, true) after a reward, and (false, true, false) after a task-process result.
     */
    private void getData(boolean isFirstLoad, boolean isRefresh, boolean showNewTask) {
        presenter.loadMineInfo(isFirstLoad);
        // The two trailing ints are 0 here. The open-task button sends 1, 0 and the activate
        // button sends 0, 2, and the presenter decides what they change.
        presenter.loadTaskList(isRefresh, showNewTask, 0, 0);
        if (isFirstLoad) {
            presenter.loadWithdrawalConfig();
        }
        presenter.loadSchoolTab();
    }


    @Override
    protected void initListener() {
        super.initListener();
        //头像
        rlHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (LoginApi.getInstance().isLogin()) {
                    return;
                }
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.avatar_login_click.key, DelayPutStatHelper.DelayPutStatMnum.avatar_login_click.loc,true);
                //跳转到绑定手机号页面
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPERATE_BIND_PHONE", "", new QuickManager.QuickListener() {
                    @Override
                    public void onRewardResult(boolean isSuccess) {

                    }

                    @Override
                    public void onFail(String errorCode, String errorDesc) {
                        ToastUtils.toast(errorDesc);
                    }

                    @Override
                    public void onSuccess(String params) {
                        showLoading(null);
                        // The reload runs 1000 ms after the bind succeeds rather than at once,
                        // with the loading spinner already showing.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getData(true, false, false);
                            }
                        }, 1000);
                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }

                    @Override
                    public void onAdShow(WzAdInfo wzAdInfo) {

                    }
                });
            }
        });
        // Pull-to-refresh is allowed only while the app bar is fully expanded, meaning offset 0.
        // Any collapse, even a partial one, disables it, so pulling down inside the collapsed
        // content does not start a reload.
        appbar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    swiper.setEnabled(true);
                } else {
                    swiper.setEnabled(false);
                }
            }
        });
        // A pull runs the same full load as initData. The refresh indicator is cleared in the
        // result and failure callbacks.
        swiper.setOnRefreshListener(() -> {
            showLoading(null);
            getData(true, false, false);
        });
        stvJoinGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                ContactServiceManager.getInstance().openEntrance(_mActivity, 1);
            }
        });
        stvWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.MONEY_ICON_NUM.key, DelayPutStatHelper.DelayPutStatMnum.MONEY_ICON_NUM.loc,true);
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "WITHDRAWAL");
            }
        });
        // The adapter is created in initView, so initView must run before this method. If it has
        // not, the list buttons get no listener and the user sees a data-error toast instead.
        if (taskMainAdapter != null) {
            taskMainAdapter.setOnItemChildClickListener(R.id.tv_btn_content, new RVAdapter.OnItemChildClickListener<TaskMainBean.TaskCommonCfgListBean>() {
                @Override
                public void onItemChildClick(View view, TaskMainBean.TaskCommonCfgListBean item, int position) {
                    // A status-1 click opens the watch dialog only when the button shows the watch
                    // label, but the click stat is sent for every status-1 click. A status-5
                    // button whose label is the claim text calls loadTaskProcess with true, where
                    // the ad-close path passes false.
                    if (item != null && item.getBtnStatus() == 1) {
                        String btnContent = ((TextView) view.findViewById(R.id.tv_btn_content)).getText().toString();
                        if ("点击观看".equals(btnContent)) {
                            watchAdDialog();
                        }
                        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.to_task_click.key, DelayPutStatHelper.DelayPutStatMnum.to_task_click.loc,true);

                    } else if (item != null && item.getBtnStatus() == 5) {
                        String btnContent = ((TextView) view.findViewById(R.id.tv_btn_content)).getText().toString();
                        if ("领取奖励".equals(btnContent)) {
                            //循环任务发放奖励
                            presenter.loadTaskProcess(true);
                        }
                    }
                }
            });
        } else {
            ToastUtils.toast("数据异常，请刷新后重试");
        }
        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.event_rules_click.key, DelayPutStatHelper.DelayPutStatMnum.event_rules_click.loc,true);
                // The dialog needs the description from the last task result. With no result, or
                // an empty description, only a toast is shown.
                if (taskMainBean == null || TextUtils.isEmpty(taskMainBean.getDesc())) {
                    ToastUtils.toast("暂无数据");
                    return;
                }
                RuleExplanationDialog description = new RuleExplanationDialog(_mActivity, "规则说明", taskMainBean.getDesc(), R.drawable.ic_explain_rules);
                DialogQueueManager.INSTANCE.addTask(_mActivity,description);
            }
        });
        // Routes by cultivation type. Type 2 needs DJXSdk to have started and type 3 needs DPSdk;
        // if the SDK has not started, a toast is shown instead. Any other type, including a null
        // result, opens DRAW_VIDEO with no extra parameter, unlike startCultivatePage.
        stvSlowFinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (taskMainBean != null && taskMainBean.getCultivationType() == 2) {//短剧
                    if (DJXSdk.isStartSuccess()) {
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "SHORT_VIDEO");
                    } else {
                        ToastUtils.toast("网络出现点小问题，请退出后重试");
                    }
                } else if (taskMainBean != null && taskMainBean.getCultivationType() == 3) {//猜歌视频
                    if (DPSdk.isStartSuccess()) {
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "DRAW_VIDEO_GUESSING_SONGS");
                    } else {
                        ToastUtils.toast("网络出现点小问题，请退出后重试");
                    }
                } else {
                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "DRAW_VIDEO");
                }
            }
        });
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                ContactServiceManager.getInstance().openCustomerService();
            }
        });
        // This button and the banner button both go through startCultivatePage, so they share its
        // stat and routing.
        tvStrengthenProfit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                startCultivatePage();
            }
        });
        ivBannerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                startCultivatePage();

            }
        });
        // Opens the LOOK_AROUND page. The tip is only made visible by the type-2 branch when the
        // dynamic config allows the app list.
        mtvTodayRewardTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去发现下载app
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "LOOK_AROUND");
            }
        });
        tvOpenTaskDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.guidance_box_open_app_click.key, DelayPutStatHelper.DelayPutStatMnum.guidance_box_open_app_click.loc,true);
                // The product page gets the app id from the last task result with "auto" appended
                // to it.
                QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL",taskMainBean.getAppId()+"auto");
            }
        });
        tvOpenTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.start_task_button_click.key, DelayPutStatHelper.DelayPutStatMnum.start_task_button_click.loc,true);
                //展开任务
                presenter.loadTaskList(true, false, 1, 0);
            }
        });
        ivActivateOpenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //展开任务
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.first_to_open_button_click.key, DelayPutStatHelper.DelayPutStatMnum.first_to_open_button_click.loc,true);
                // Same request as the open-task button but with 0, 2 as the trailing ints. This
                // button sits on the activate panel shown for behavior type 8.
                presenter.loadTaskList(true, false, 0, 2);
            }
        });

    }

    /**
     * An empty or failed tab result only hides an existing float; it never discards it. Because
     * the float is created only while the field is null, a later non-empty result does not show it
     * again here, and onSupportVisible re-shows it by event.
     */
    @Override
    public void OnSchoolTab(JwSchoolTabBean bean) {
        if (bean == null || bean.getData() == null || bean.getData().size() <= 0) {
            if (mJwSchoolFloat != null) {
                ConfigStore.getInstance().postEvent("Hide_JwSchool_float");
            }
            return;
        }
        if (mJwSchoolFloat == null) {
            mJwSchoolFloat = UiApi.getInstance().buildJwSchoolFloat(getActivity());
            mJwSchoolFloat.show();

        }

    }

    @Override
    public void OnSchoolTabFail(String msg) {
        if (mJwSchoolFloat != null) {
            ConfigStore.getInstance().postEvent("Hide_JwSchool_float");
        }

    }

    /**
     * Exactly one of the two banners is visible afterward: true shows the clickable banner button
     * and false shows the plain image. Each task result starts with false, and some behavior types
     * switch to true.
     */
    private void showBannerImage(boolean isShow) {
        if (isShow) {
            rlBannerBtn.setVisibility(View.VISIBLE);
            ivBanner.setVisibility(View.GONE);
        } else {
            rlBannerBtn.setVisibility(View.GONE);
            ivBanner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        // Every view must be found here before initListener and the result callbacks use it.
        // rlTaskMainTopWithdraw is read only by showGuide, which positions its focus from it.
        swiper = findViewById(R.id.swiper);
        rlHeadImage = findViewById(R.id.rl_head_image);
        stvDevId = findViewById(R.id.stv_devId);
        tvAmount = findViewById(R.id.tv_amount);
        rivAvatar = findViewById(R.id.riv_avatar);
        mtvAmount = findViewById(R.id.mtv_amount);
        stvWithdrawal = findViewById(R.id.stv_withdrawal);
        stvJoinGroup = findViewById(R.id.stv_join_group);
        rlTaskMainTopWithdraw = findViewById(R.id.rl_task_main_top_withdraw);
        appbar = findViewById(R.id.appbar);
        rav = findViewById(R.id.rav);
        flAdContainer = findViewById(R.id.fl_ad_container);
        llRiskBrushControl = findViewById(R.id.ll_risk_brush_control);
        ivRiskBrushIcon = findViewById(R.id.iv_risk_brush_icon);
        tvRiskBrushTopText = findViewById(R.id.tv_risk_brush_top_text);
        tvRiskBrushBotText = findViewById(R.id.tv_risk_brush_bot_text);
        tvService = findViewById(R.id.tv_service);
        mtvReward = findViewById(R.id.mtv_reward);
        mtvReward2 = findViewById(R.id.mtv_reward2);
        tvStrengthenProfit = findViewById(R.id.tv_strengthen_profit);
        tvRule = findViewById(R.id.tv_rule);
        rvList = findViewById(R.id.rv_list);
        llData = findViewById(R.id.ll_data);
        //rv
        linearLayoutManager = new LinearLayoutManager(_mActivity);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item, the last included, gets a bottom gap of the dp_10 dimension converted
                // to whole pixels.
                outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dp_10);
            }
        });
        // The adapter calls back when a task changes. That reloads without the first-load extras,
        // so neither the loading spinner nor the withdrawal config request runs.
        taskMainAdapter = new TaskMainAdapter(_mActivity, new TaskMainAdapter.TaskUpdateCallback() {
            @Override
            public void update() {
                getData(false, false, false);
            }
        });
        rvList.setAdapter(taskMainAdapter);
        llTodayReward = findViewById(R.id.ll_today_reward);
        mtvTodayRewardTodayAmount = findViewById(R.id.mtv_today_reward_todayAmount);
        mtvTodayRewardTips = findViewById(R.id.mtv_today_reward_tips);
        llSlowFinish = findViewById(R.id.ll_slow_finish);
        ivSlowFinishIcon = findViewById(R.id.iv_slow_finish_icon);
        // The button field is assigned inside the argument, so the breathing scale cycle 1.0, 1.1,
        // 1.2, 1.1, 1.0 is attached to the same view that the click listener later uses.
        AnimationUtils.startBreathAnimation(stvSlowFinishBtn = findViewById(R.id.stv_slow_finish_btn), new float[]{1.0f, 1.1f, 1.2f, 1.1f, 1.0f});
        tvSlowFinishTips = findViewById(R.id.tv_slow_finish_tips);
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
    public void onEvent(Object data) {
        super.onEvent(data);
        if (data instanceof MineInfo) {
            updateMineInfo((MineInfo) data);
        } else if (data instanceof String) {
            String tag = (String) data;
            switch (tag) {
                case "updateWithdrawalCfg":
                    Logger2.debug5("提现后刷新提现配置");
                    presenter.loadWithdrawalConfig();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A null profile leaves the views as they were. An empty mobile number means a guest, shown
     * with the device ID; otherwise the member ID is shown.
     */
    private void updateMineInfo(MineInfo mineInfo) {
        if (mineInfo != null) {
            GlideUtils.with(mContext,mineInfo.getAvatar(),rivAvatar,-1,R.drawable.ic_setting_avatar);
            if (TextUtils.isEmpty(mineInfo.getMobile())) {//没有手机号，为游客状态
                stvDevId.setText("游客ID：" + mineInfo.getDevId());

            } else {
                stvDevId.setText("会员ID：" + mineInfo.getMemberId());
            }

        }
    }

    @Override
    public void onMineInfoResult(MineInfo mineInfo) {
        //用户信息回来
        try {
            // Any exception while hiding the loader or redrawing is printed and dropped, so a
            // failed redraw does not stop the fragment.
            hideLoading(null);
            swiper.setRefreshing(false);
            updateMineInfo(mineInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onTaskListResult(TaskMainBean taskMainBean, boolean isFirstLoad, boolean isNewFreedom) {
        //拉取任务信息
        swiper.setRefreshing(false);
        hideLoading(null);

        // Queued only when the user info asks for the guide and this instance has not queued it
        // yet. The flag is cleared before the dialog is built, so a second result cannot queue
        // another.
        if(UserInfoManager.getInstance().getUserInfo().getIsNeedGuide() ==1 && isStartGuide){
            isStartGuide=false;
            NewerGuideStartDialog newerGuideStartDialog = new NewerGuideStartDialog(_mActivity);
            newerGuideStartDialog.setStartCallback(new NewerGuideStartDialog.OnStartCallback() {
                @Override
                public void onStart() {
                    newerGuideStartDialog.dismiss();
                    DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_novice_guide.key, DelayPutStatHelper.DelayPutStatMnum.pop_novice_guide.loc,true);
                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "GUIDE_PAGE");
                }
            });
            DialogQueueManager.INSTANCE.addTask(_mActivity,newerGuideStartDialog);
        }

        // Only behavior type 4 keeps the one-minute polling alive. Any other type stops it, so
        // polling ends once the server leaves the waiting state, and type 4 restarts it below.
        if (taskMainBean != null && taskMainBean.getBehaviorType() != 4) {
            taskWaitingTime.cancel();
        }
        this.taskMainBean = taskMainBean;
        if (taskMainBean != null) {
            showBannerImage(false);
            mtvAmount.setContentText(taskMainBean.getAvailableAmount());
            tvAmount.setText(Html.fromHtml(getString(R.string.task_main_reward, taskMainBean.getToDayRewardAmount())));
            // The normal panels need both ad checks to pass, unless the user has already started
            // steps. For example, a user barred from ads with runningStep 2 still gets the loop
            // list so they can finish it, while the same user at step 0 gets the risk panel.
            if ((!BlackUserManager.getInstance().isBanAd() && !RiskManager.getInstance().isVideoLimitAll())||taskMainBean.getRunningStep() > 0) {//大黑用户权限拦截

                //behaviorType 1 循环任务 2 每日红包任务 3 竞速开启任务 4 埋藏任务 5 登录打开app任务
                if (taskMainBean.getBehaviorType() == 1) {
                    //循环任务
                    try {
                        // The notification gets today's reward and the progress as running/total,
                        // for example "2/5".
                        LiveNotification.notifyText(taskMainBean.getToDayRewardAmount(), taskMainBean.getRunningStep() + "/" + taskMainBean.getSubTaskNum(), true);//灵动条
                        // Shown directly, not queued, only for a new free task that has not
                        // started. The remaining count is total minus running, which at step 0 of
                        // 5 is "5". The polling timer is stopped while it is open.
                        if (isNewFreedom&&taskMainBean.getRunningStep() == 0){//新自由任务开启弹窗
                            newTaskDialog = new NewTaskDialog(_mActivity,taskMainBean.getBasePrice(),""+(taskMainBean.getSubTaskNum() - taskMainBean.getRunningStep()));
                            newTaskDialog.show();
                            taskWaitingTime.cancel();
                        }
                        // Both strings must parse as numbers. Otherwise the NumberFormatException
                        // jumps to the catch below, and the list, counters and guide for this
                        // result are skipped.
                        double UpPrice = Double.parseDouble(taskMainBean.getReward());
                        double Price = Double.parseDouble(taskMainBean.getBasePrice());
                        isStepFinish = SPUtils.getBoolean("isStepFinish", true);
                        NotProgressShow = SPUtils.getBoolean("isStepFinish", true);
                        isFirstPageGuide = SPUtils.getBoolean("isFirstPageGuide", false);
                        newerVIPGuide = SPUtils.getBoolean("newerGuide",false);
                        // Needs a reward above the base price, for example "0.30" against "0.20",
                        // plus both flags read from SPUtils. An upgraded task gets the splendid
                        // dialog. Otherwise the normal dialog is queued, or deferred until the
                        // new-task dialog closes if that dialog is still showing.
                        if (UpPrice > Price && isStepFinish&&isFirstPageGuide) {//UpPrice > Price的话，已经视为开启任务了
                            if (taskMainBean.getIsUpgraded() == 1 && NotProgressShow) {
                                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_god_of_wealth.key, DelayPutStatHelper.DelayPutStatMnum.pop_god_of_wealth.loc,true);
                                SplendidUpRewardDialog dialog = new SplendidUpRewardDialog(_mActivity, "" + taskMainBean.getReward(), "" + (taskMainBean.getSubTaskNum() - taskMainBean.getRunningStep()));
                                DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
                            } else {
                                if (newTaskDialog!=null&&newTaskDialog.isShowing()){
                                    newTaskDialog.setDialogEventListener(new BaseDialog.DialogEventListener() {
                                        @Override
                                        public void onDismiss() {
                                            DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_task_reward_boosts.key, DelayPutStatHelper.DelayPutStatMnum.pop_task_reward_boosts.loc,true);
                                            NormalUpRewardDialog dialog = new NormalUpRewardDialog(_mActivity, taskMainBean.getReward(), "" + (taskMainBean.getSubTaskNum() - taskMainBean.getRunningStep()));
                                            DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
                                        }

                                        @Override
                                        public void onResume() {

                                        }

                                        @Override
                                        public void onCancel() {

                                        }

                                        @Override
                                        public void onShow() {

                                        }
                                    });
                                }else {
                                    DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_task_reward_boosts.key, DelayPutStatHelper.DelayPutStatMnum.pop_task_reward_boosts.loc,true);
                                    NormalUpRewardDialog dialog = new NormalUpRewardDialog(_mActivity, taskMainBean.getReward(), "" + (taskMainBean.getSubTaskNum() - taskMainBean.getRunningStep()));
                                    DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
                                }
                            }
                            //若弹窗了，则更改
                            SPUtils.putBoolean("isStepFinish", false);
                            SPUtils.putBoolean("NotProgressShow", false);
                        }
                        // The loop-task layout shows only the list area. The waiting, open-task,
                        // activate and slow-finish panels are hidden, and so are the recommended
                        // apps and the ad container.
                        llData.setVisibility(View.VISIBLE);
                        llSlowFinish.setVisibility(View.GONE);
                        llRiskBrushControl.setVisibility(View.GONE);
                        llTaskWaiting.setVisibility(View.GONE);
                        llTodayReward.setVisibility(View.GONE);
                        llOpenTask.setVisibility(View.GONE);
                        rlActivateOpen.setVisibility(View.GONE);
                        rav.setVisibility(View.GONE);
                        taskList.clear();
                        // Copies the first subTaskNum entries from the config list, so that list
                        // must hold at least that many, or the catch below ends the redraw. For
                        // example, runningStep 2 of 5 gives statuses 3, 3, 1, 2, 2.
                        for (int k = 0; k < taskMainBean.getSubTaskNum(); k++) {
                            taskList.add(taskMainBean.getTaskCommonCfgList().get(k));
                            //如果进度已经走到该位置表明当前任务已经开始执行，但是还未完成
                            if (taskMainBean.getRunningStep() == k) {
                                //当前可以观看的位置
                                taskList.get(k).setBtnStatus(1);
                                // The current step index is marked in the tracker only on a first
                                // load, not on the refreshes that follow a watch.
                                if (isFirstLoad){
                                    VideoRewardTracker.getInstance().markTaskRewarded(""+k);
                                }

                            } else if (taskMainBean.getRunningStep() > k) {
                                //已经完成
                                taskList.get(k).setBtnStatus(3);
                            } else {
                                //未开始
                                taskList.get(k).setBtnStatus(2);
                            }
                        }
                        //最后一个已发任务未领取奖励
                        if (taskMainBean.getRunningStep() == taskMainBean.getSubTaskNum() && taskMainBean.getIsRequestReward() == 1) {
                            taskList.get(taskMainBean.getSubTaskNum() - 1).setBtnStatus(5);

                        }
                        if (taskMainAdapter != null) {
                            taskMainAdapter.replaceAll(taskList);
                        }
                        // The counter shows progress as running/total and the second counter shows
                        // the current reward string. The ad container is hidden in this layout
                        // only.
                        mtvReward.setContentText(taskMainBean.getRunningStep() + "/" + taskMainBean.getSubTaskNum());
                        mtvReward2.setContentText(taskMainBean.getReward());
                        flAdContainer.setVisibility(View.GONE);
                        // The guide runs only while the newerGuide flag in SPUtils is true.
                        // showGuide clears that flag once the guide is shown.
                        if(newerVIPGuide){
                            showGuide();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (taskMainBean.getBehaviorType() == 2) {
                    //每日红包任务
                    appbar.setExpanded(true);
                    LiveNotification.notifyText(taskMainBean.getToDayRewardAmount(), taskMainBean.getAvailableAmount(), false);//灵动条
                    llData.setVisibility(View.GONE);
                    rlActivateOpen.setVisibility(View.GONE);
                    llRiskBrushControl.setVisibility(View.GONE);
                    llTaskWaiting.setVisibility(View.GONE);
                    llOpenTask.setVisibility(View.GONE);
                    if (taskMainBean.getIsRecApp() == 0) {
                       isaccpetTask();
                    } else {
                        llSlowFinish.setVisibility(View.GONE);
                        llTodayReward.setVisibility(View.VISIBLE);
                        rav.setVisibility(View.VISIBLE);
                        rav.setButtonEnabled(true);
                        //专用显示banner
                        showBannerImage(true);
                        NewDynamicConfig dConfig = DynamicConfigManager.getInstance().getConfig();
                        if (dConfig!=null&&dConfig.getAppIn()!=null){
                            if (dConfig.getAppIn().getIsapplistshow() == 1) {
                                mtvTodayRewardTips.setVisibility(View.VISIBLE);
                                mtvTodayRewardTips.setPrefixText("下载新应用或前往");
                                mtvTodayRewardTips.setContentText("发现页下载");
                                mtvTodayRewardTips.setSuffixText("继续赚钱");
                            } else {
                                mtvTodayRewardTips.setVisibility(View.GONE);
                            }
                        }

                        //信息流广告
                        AdManager.getInstance().showInfoFlow(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad());
                        mtvTodayRewardTodayAmount.setContentText(taskMainBean.getToDayRewardAmount());
                    }
                } else if (taskMainBean.getBehaviorType() == 3) {
                    //竞速开启任务
                    LiveNotification.notifyText(taskMainBean.getToDayRewardAmount(), taskMainBean.getAvailableAmount(), false);//灵动条
                    appbar.setExpanded(true);
                    llData.setVisibility(View.GONE);
                    llSlowFinish.setVisibility(View.VISIBLE);
                    llRiskBrushControl.setVisibility(View.GONE);
                    rlActivateOpen.setVisibility(View.GONE);
                    llTaskWaiting.setVisibility(View.GONE);
                    llTodayReward.setVisibility(View.GONE);
                    llOpenTask.setVisibility(View.GONE);
                    //任务值不足以开启任务
                    ivSlowFinishIcon.setImageResource(R.drawable.ic_value_not_enough);
                    stvSlowFinishBtn.setText(taskMainBean.getCultivationDesc() + "加速开启任务");
                    //设置字体的颜色和字体的背景色
                    stvSlowFinishBtn.setTextColor(ResUtils.getColor( R.color.hzwz_color_ffff));
                    stvSlowFinishBtn.setBackgroundResource(R.drawable.shape_common_button_r22_bg_6456);
                    tvSlowFinishTips.setText(taskMainBean.getTipDesc());
                    rav.setVisibility(View.GONE);
                    //信息流广告
                    AdManager.getInstance().showInfoFlow(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad());
                } else if (taskMainBean.getBehaviorType() == 4) {
                    //埋藏任务
                    LiveNotification.notifyText(taskMainBean.getToDayRewardAmount(), taskMainBean.getAvailableAmount(), false);//灵动条
                    appbar.setExpanded(true);
                    showBannerImage(true);
                    llData.setVisibility(View.GONE);
                    llSlowFinish.setVisibility(View.GONE);
                    llRiskBrushControl.setVisibility(View.GONE);
                    rlActivateOpen.setVisibility(View.GONE);
                    llTaskWaiting.setVisibility(View.VISIBLE);
                    llTodayReward.setVisibility(View.GONE);
                    llOpenTask.setVisibility(View.GONE);
                    mtvTaskWaitingTime.setContentText(taskMainBean.getBurialRelieveTime());
                    tvTaskWaitingTips.setText(taskMainBean.getTaskBurialTips());
                    rav.setVisibility(View.VISIBLE);
                    rav.setButtonEnabled(true);
                    //开启定时器
                    setTaskWaitingTimer();
                } else if (taskMainBean.getBehaviorType() == 5) {
                    //登录打开app任务
                    LiveNotification.notifyText(taskMainBean.getToDayRewardAmount(), taskMainBean.getAvailableAmount(), false);//灵动条
                    appbar.setExpanded(true);
                    showBannerImage(true);
                    llData.setVisibility(View.GONE);
                    llSlowFinish.setVisibility(View.GONE);
                    llRiskBrushControl.setVisibility(View.GONE);
                    llTaskWaiting.setVisibility(View.GONE);
                    llTodayReward.setVisibility(View.GONE);
                    llOpenTask.setVisibility(View.VISIBLE);
                    llOpenTaskBelow.setVisibility(View.GONE);
                    rlActivateOpen.setVisibility(View.GONE);
                    rav.setVisibility(View.GONE);
                    GlideUtils.with(getContext(), taskMainBean.getIconPath(), ivOpenTaskLogo,
                            ScreenUtils.dp2px(getContext(), 15));
                    tvOpenTaskName.setText(taskMainBean.getAppName());
                    if (taskMainBean.getAppType() == 0) {
                        stvOpenTaskTag.setVisibility(View.GONE);
                    } else {
                        stvOpenTaskTag.setVisibility(View.VISIBLE);
                    }
                    //0未知 1游戏 2应用
                    if (taskMainBean.getAppType() == 1) {
                        stvOpenTaskTag.setText("游戏");
                    } else if (taskMainBean.getAppType() == 2) {
                        stvOpenTaskTag.setText("应用");
                    }
                    mtvOpenTaskReward.setContentText(taskMainBean.getReward());
                    if (AppInfo2.isAppInstalled(taskMainBean.getAppPackageName(), getContext())) {
                        tvOpenTaskDownload.setText("打开");
                    } else {
                        tvOpenTaskDownload.setText("去赚钱");
                    }

                } else if (taskMainBean.getBehaviorType() == 6) {
                    LiveNotification.notifyText(taskMainBean.getToDayRewardAmount(), taskMainBean.getAvailableAmount(), false);//灵动条
                    appbar.setExpanded(true);
                    showBannerImage(true);
                    llData.setVisibility(View.GONE);
                    llSlowFinish.setVisibility(View.GONE);
                    llRiskBrushControl.setVisibility(View.GONE);
                    llTaskWaiting.setVisibility(View.GONE);
                    llTodayReward.setVisibility(View.GONE);
                    llOpenTask.setVisibility(View.VISIBLE);
                    llOpenTaskBelow.setVisibility(View.VISIBLE);

                    rlActivateOpen.setVisibility(View.GONE);
                    rav.setVisibility(View.GONE);
                    GlideUtils.with(getContext(), taskMainBean.getIconPath(), ivOpenTaskLogo,
                            ScreenUtils.dp2px(_mActivity, 15));
                    tvOpenTaskName.setText(taskMainBean.getAppName());
                    if (taskMainBean.getAppType() == 1) {
                        stvOpenTaskTag.setText("游戏");
                    } else if (taskMainBean.getAppType() == 2) {
                        stvOpenTaskTag.setText("应用");
                    }
                    mtvOpenTaskReward.setContentText(taskMainBean.getReward());
                    if (AppInfo2.isAppInstalled(taskMainBean.getAppPackageName(), getContext())) {
                        tvOpenTaskDownload.setText("打开");
                    } else {
                        tvOpenTaskDownload.setText("去赚钱");
                    }
                    mtvOpenTaskContent.setContentText(taskMainBean.getAppTaskNum() + "");
                    mtvOpenTaskContentBelow.setContentText(taskMainBean.getBasePrice());

                } else if (taskMainBean.getBehaviorType() == 7) {
                    LiveNotification.notifyText(taskMainBean.getToDayRewardAmount(), taskMainBean.getAvailableAmount(), false);//灵动条
                    appbar.setExpanded(true);
                    llData.setVisibility(View.GONE);
                    llSlowFinish.setVisibility(View.VISIBLE);
                    llRiskBrushControl.setVisibility(View.GONE);
                    llTaskWaiting.setVisibility(View.GONE);
                    llTodayReward.setVisibility(View.GONE);
                    llOpenTask.setVisibility(View.VISIBLE);
                    llOpenTaskBelow.setVisibility(View.GONE);

                    rlActivateOpen.setVisibility(View.GONE);
                    rav.setVisibility(View.GONE);
                    //任务达到上限
                    ivSlowFinishIcon.setImageResource(R.drawable.ic_task_limit);
                    tvSlowFinishTips.setText(taskMainBean.getTaskLimitDesc());
                    //设置字体的颜色和字体的背景色
                    stvSlowFinishBtn.setText(taskMainBean.getCultivationDesc() + "提升奖励金额");
                    stvSlowFinishBtn.setTextColor(ResUtils.getColor(R.color.color_f16456));
                    stvSlowFinishBtn.setBackgroundResource(R.drawable.shape_common_button_r22_bg_6456_stroke);

                    GlideUtils.with(getContext(), taskMainBean.getIconPath(), ivOpenTaskLogo,
                            ScreenUtils.dp2px(getContext(), 15));
                    tvOpenTaskName.setText(taskMainBean.getAppName());
                    if (taskMainBean.getAppType() == 0) {
                        stvOpenTaskTag.setVisibility(View.GONE);
                    } else {
                        stvOpenTaskTag.setVisibility(View.VISIBLE);
                    }
                    if (taskMainBean.getAppType() == 1) {
                        stvOpenTaskTag.setText("游戏");
                    } else if (taskMainBean.getAppType() == 2) {
                        stvOpenTaskTag.setText("应用");
                    }
                    mtvOpenTaskReward.setContentText(taskMainBean.getReward());
                    if (AppInfo2.isAppInstalled(taskMainBean.getAppPackageName(), getContext())) {
                        tvOpenTaskDownload.setText("打开");
                    } else {
                        tvOpenTaskDownload.setText("去赚钱");
                    }

                } else if (taskMainBean.getBehaviorType() == 8) {
                    LiveNotification.notifyText(taskMainBean.getToDayRewardAmount(), taskMainBean.getAvailableAmount(), false);//灵动条
                    appbar.setExpanded(true);
                    llData.setVisibility(View.GONE);
                    llSlowFinish.setVisibility(View.VISIBLE);
                    llRiskBrushControl.setVisibility(View.GONE);
                    llTaskWaiting.setVisibility(View.GONE);
                    llTodayReward.setVisibility(View.GONE);
                    llOpenTask.setVisibility(View.GONE);
                    rlActivateOpen.setVisibility(View.VISIBLE);
                    rav.setVisibility(View.GONE);
                    mtvActivateOpen.setContentText(taskMainBean.getBasePrice());
                    //任务值不足以开启任务
                    ivSlowFinishIcon.setImageResource(R.drawable.ic_value_not_enough);
                    tvSlowFinishTips.setText(taskMainBean.getTipDesc());
                    stvSlowFinishBtn.setText(taskMainBean.getCultivationDesc() + "加速");
                    //设置字体的颜色和字体的背景色
                    stvSlowFinishBtn.setTextColor(ResUtils.getColor(R.color.color_f16456));
                    stvSlowFinishBtn.setBackgroundResource(R.drawable.shape_common_button_r22_bg_6456_stroke);

                }
            } else {
                //代表风控无法观看广告 显示原因
                llRiskBrushControl.setVisibility(View.VISIBLE);
                llData.setVisibility(View.GONE);
                llSlowFinish.setVisibility(View.GONE);
                llTaskWaiting.setVisibility(View.GONE);
                llTodayReward.setVisibility(View.GONE);
                llOpenTask.setVisibility(View.GONE);
                rlActivateOpen.setVisibility(View.GONE);
                rav.setVisibility(View.GONE);
                taskList.clear();
                //刷单控制区域
                if (BlackUserManager.getInstance().isBanAd()) {//后台大黑无广告权限
                    ivRiskBrushIcon.setImageResource(R.drawable.ic_risk_control);
                    tvRiskBrushTopText.setText("暂无可用广告");
                    tvRiskBrushBotText.setText("下次再来试试吧");
                } else {//刷单无法观看
                    ServiceRiskData bean = RiskManager.getInstance().riskData;
                    if (!TextUtils.isEmpty(bean.getTipWord())) {//刷单
                        ivRiskBrushIcon.setImageResource(R.drawable.ic_brush_control);
                        tvRiskBrushTopText.setText("当前设备不可用,请在重试时间结束后再试");
                        // The risk data's relieve time is used when present; otherwise a fixed
                        // fallback retry time is shown.
                        if (!TextUtils.isEmpty(bean.getRelieveTime())) {//展示重试时间
                            tvRiskBrushBotText.setText("重试时间：" + bean.getRelieveTime());
                        } else {//没返回时间默认
                            tvRiskBrushBotText.setText("重试时间：" + "2099-12-31 00:00:00");
                        }
                    } else {//默认异常无法观看展示下面的文字
                        ivRiskBrushIcon.setImageResource(R.drawable.ic_risk_control);
                        tvRiskBrushTopText.setText("暂无可用广告");
                        tvRiskBrushBotText.setText("下次再来试试吧");
                    }

                }
                DataApi.getInstance().reportVideoFailReason();
                LiveNotification.notifyText(taskMainBean.getToDayRewardAmount(), taskMainBean.getAvailableAmount(), false);//灵动条
            }
        }
        showNewYearRewardDialog();
    }

    /**
     * The flag is written as soon as the dialog is queued, so a second result in the same session
     * does not queue it again even if the queue has not shown it yet.
     */
    private void showNewYearRewardDialog() {
        //每天只弹一次
        if (!TodaySpUtils.getBoolean("is_new_year_reward_showed", false)) {
            NewYearRewardDialog newYearRewardDialog = new NewYearRewardDialog(_mActivity);
            DialogQueueManager.INSTANCE.addTask(_mActivity, newYearRewardDialog);
            TodaySpUtils.putBoolean("is_new_year_reward_showed", true);
        }
    }

    @Override
    public void onTaskListResultFail(String msg, boolean showNewFreedom) {
        swiper.setRefreshing(false);
        hideLoading(null);
        ToastUtils.toast(msg);
    }

    @Override
    public void onRewardSuccess(BonusResultBean data) {
        rewardFailTimes = 1;
        swiper.setRefreshing(false);
        CustomProgressDialog.disMissYetDialog();
        if (data != null) {
            BaseDialog taskDescriptionDialog = new TaskRewardDialog(_mActivity, data.getShowRewardAmount(), "恭喜获得", R.drawable.ic_task_reward);
            DialogQueueManager.INSTANCE.addTask(_mActivity,taskDescriptionDialog);
            DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_ads_reward_succeed.key, DelayPutStatHelper.DelayPutStatMnum.pop_ads_reward_succeed.loc,true);
            taskDescriptionDialog.setDialogEventListener(new BaseDialog.DialogEventListener() {
                @Override
                public void onDismiss() {
                    // Setting these back to true lets the next loop result show an upgrade dialog
                    // again.
                    SPUtils.putBoolean("isStepFinish", true);
                    SPUtils.putBoolean("NotProgressShow", true);
                    Log.d(TAG, "===========调用发奖接口============");
                    DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_recommend.key, DelayPutStatHelper.DelayPutStatMnum.pop_recommend.loc,true);
                    RecommendNodesHelper.getInstance().tryShowRecommend(_mActivity, data, 0, new RecommendNodesHelper.DismissCallback() {
                        @Override
                        public void onDone() {
                            ConfigStore.getInstance().postEvent("update_app_list");
                            if (data.getIsAchievement() == 1) {
                                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.achievement_in_home_page.key, DelayPutStatHelper.DelayPutStatMnum.achievement_in_home_page.loc,true);
                                CommonOneBtnDialog dialog = new CommonOneBtnDialog(_mActivity,"完成新的成就","恭喜，您完成了新的成就任务，\n请前往成就页面领取奖励",0,"去领奖",R.drawable.ic_task_look_success);
                                dialog.setDismissCallback(new CommonOneBtnDialog.DismissCallback() {
                                    @Override
                                    public void onDismiss() {
                                        getData(true, true, true);
                                    }
                                });
                                dialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                                    @Override
                                    public void onConfirm() {
                                        // Confirming closes the dialog and removes it from the
                                        // queue before the achievement page opens. Dismissing it
                                        // runs the reload set in the dismiss callback.
                                        dialog.dismiss();
                                        DialogQueueManager.INSTANCE.removeTask(_mActivity);
                                        QuickManager.INSTANCE.startWithAndroid(_mActivity,"ACHIEVE_TASK");
                                    }
                                });
                                DialogQueueManager.INSTANCE.addTask(_mActivity,dialog);
                            }else{
                                getData(true, true, true);
                            }
                        }
                    });
                }

                @Override
                public void onResume() {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {

                }
            });
        }
    }

    @Override
    public void onRewardFail(String data, String code) {
        swiper.setRefreshing(false);
        CustomProgressDialog.disMissYetDialog();
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_ads_reward_fail.key, DelayPutStatHelper.DelayPutStatMnum.pop_ads_reward_fail.loc,true);
        if (TextUtils.equals(code, "1001")) {
            RewardFailedDialog rewardFailedDialog = new RewardFailedDialog(_mActivity, "领奖失败，请联系客服");
            DialogQueueManager.INSTANCE.addTask(_mActivity, rewardFailedDialog);
            presenter.loadTaskList(true, false, 0, 0);
        } else if (TextUtils.equals(code, "1002")) {
            RewardFailedDialog rewardFailedDialog = new RewardFailedDialog(_mActivity, "领奖失败，请联系客服~");
            DialogQueueManager.INSTANCE.addTask(_mActivity, rewardFailedDialog);
            presenter.loadTaskList(true, false, 0, 0);
        } else if (TextUtils.equals(code, "1003")) {//该账号不允许领奖
            try {
                BonusFailBean bean = GsonUtils.fromJson(data, BonusFailBean.class);
                LoginVipAccountDialog loginDialog = new LoginVipAccountDialog(_mActivity, bean.getMemberId() + "", bean.getMobile());
                loginDialog.setOnConfirmListener(new CommonOneBtnDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        //跳转到绑定手机号界面
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "OPERATE_BIND_PHONE", "", new QuickManager.QuickListener() {
                            @Override
                            public void onRewardResult(boolean isSuccess) {

                            }

                            @Override
                            public void onFail(String errorCode, String errorDesc) {

                            }

                            @Override
                            public void onSuccess(String params) {
                                //登录成功重新请求
                                presenter.loadTaskProcess(true);
                                // After a successful phone bind, the task process is requested
                                // again with true, the same flag the status-5 claim button uses,
                                // and the login dialog closes.
                                loginDialog.dismiss();
                            }

                            @Override
                            public void onVideoPlayComplete() {

                            }

                            @Override
                            public void onAdShow(WzAdInfo wzAdInfo) {

                            }
                        });
                    }
                });
                // Shown directly instead of through the dialog queue. The list is reloaded
                // straight away, without waiting for the dialog.
                loginDialog.show();
                presenter.loadTaskList(true, false, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            rewardFailTimes = rewardFailTimes + 1;
            // Once the threshold is passed, the dialog is queued and the list is not reloaded.
            // Because onTaskProcessFail raises the same counter, two timeouts there followed by
            // one unknown code here would already reach 4.
            if (rewardFailTimes > 3){
                RewardFailedDialog rewardFailedDialog = new RewardFailedDialog(_mActivity, "领奖失败，请联系客服。");
                DialogQueueManager.INSTANCE.addTask(_mActivity, rewardFailedDialog);
            }else{
                presenter.loadTaskList(true, false, 0, 0);
            }
        }
    }

    @Override
    public void onTaskProcess(TaskProcessBean bean, boolean isFirstClick) {
        swiper.setRefreshing(false);
        if (bean != null) {
            if (bean.isReward()) {
                if (bean.getIsUpgraded() == 1) {
                    DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_god_of_wealth.key, DelayPutStatHelper.DelayPutStatMnum.pop_god_of_wealth.loc,true);
                    SplendidUpRewardDialog dialog = new SplendidUpRewardDialog(_mActivity, "" + bean.getUpgradeAmount(), "" + (bean.getSubTaskNum() - bean.getRunningStep()));
                    DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
                }
                presenter.loadBonusInfo(bean.getPrepareRewardTaskProcessId());
            } else {
                CustomProgressDialog.disMissYetDialog();
                if (bean.isCompeteCurrentStepTask()) {
                    // A completed step stores the time under the index plus one, while a failed
                    // watch stores it under the plain index. For example, position 2 writes suffix
                    // 3 on success and suffix 2 on failure.
                    SPUtils.putLong("loop_watch_reward_time_taskmain" + (currentClickPosition + 1), System.currentTimeMillis());
                    SPUtils.putBoolean("isStepFinish",false);
                    SPUtils.putBoolean("NotProgressShow",false);
                    if (bean.getIsUpgraded() == 1) {
                        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_god_of_wealth.key, DelayPutStatHelper.DelayPutStatMnum.pop_god_of_wealth.loc,true);
                        SplendidUpRewardDialog dialog = new SplendidUpRewardDialog(_mActivity, "" + bean.getUpgradeAmount(), "" + (bean.getSubTaskNum() - bean.getRunningStep()));
                        DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
                    } else {
                        ToRewardVideoDialog taskDescriptionDialog;
                        // Mode 1 is used when the last list result was upgraded and mode 0
                        // otherwise. The stored result, which may be null, goes to the dialog
                        // unchanged.
                        if (taskMainBean != null && taskMainBean.getIsUpgraded() == 1) {
                            taskDescriptionDialog = new ToRewardVideoDialog(_mActivity, 1, this.taskMainBean);
                        } else {
                            taskDescriptionDialog = new ToRewardVideoDialog(_mActivity, 0, this.taskMainBean);
                        }
                        DialogQueueManager.INSTANCE.addTask(_mActivity, taskDescriptionDialog);
                    }
                    DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_ads_succeed.key, DelayPutStatHelper.DelayPutStatMnum.pop_ads_succeed.loc,true);

                } else {
                    SPUtils.putLong("loop_watch_reward_time_taskmain" + (currentClickPosition), System.currentTimeMillis());
                    CommonDialog advertFailedDialog = new CommonDialog(_mActivity, "观看失败", "广告播放失败，请重新再试", "如有疑问，请联系", R.drawable.ic_identity_fail);
                    DialogQueueManager.INSTANCE.addTask(_mActivity, advertFailedDialog);
                    DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_ads_fail.key, DelayPutStatHelper.DelayPutStatMnum.pop_ads_fail.loc,true);
                }
                // Reloads with isRefresh true and no first-load work, so the list statuses move to
                // the next step.
                getData(false, true, false);
                //刷新任务
            }
        } else {
            CustomProgressDialog.disMissYetDialog();
        }
    }

    @Override
    public void onTaskProcessFail(String data) {
        swiper.setRefreshing(false);
        CustomProgressDialog.disMissDialog();
        ToastUtils.toast(data);
        rewardFailTimes = rewardFailTimes + 1;
        if (TextUtils.equals(data, "连接超时")&& rewardFailTimes > 3){
            CommonDialog advertFailedDialog = new CommonDialog(_mActivity, "领奖失败", "领奖失败，请联系客服", "如有疑问，请联系", R.drawable.ic_identity_fail);
            DialogQueueManager.INSTANCE.addTask(_mActivity, advertFailedDialog);
        }
    }

    @Override
    public void onDestroyView() {
        // The polling timer is stopped before the views go, so no further list loads are started
        // for this view.
        if (taskWaitingTime != null) {
            taskWaitingTime.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The hide event is posted even when no float was ever built.
        ConfigStore.getInstance().postEvent("Hide_JwSchool_float");

    }

    @Override
    public void onSupportVisible(boolean isRestore) {
        super.onSupportVisible(isRestore);
        // The float is shown again only if it was built. A fresh visit, not a state restore,
        // reloads the amounts without the first-load extras.
        if (mJwSchoolFloat != null) {
            ConfigStore.getInstance().postEvent("Show_JwSchool_float");
        }

        if (!isRestore) {
            //刷新金额
            getData(false, false, false);
        }
    }

    /**
     * Each call resets the close guard. A failure with code 5 replays the ad for the first
     * status-1 step and does nothing if there is none; code 1 queues a failure dialog, and other
     * codes do nothing. The first close shows a progress dialog and reports the step 1000 ms later
     * with false.
     */
    private void showRewardAd() {
        isClosedAd = false;
        AdManager.getInstance().showRewardVideo(_mActivity, ContentConfig.mBaseFinalBean.getHzAdLocation().getTask2ad(), new AdManager.AdCloseListener() {
            @Override
            public void onAdShown(WzAdInfo wzAdInfo) {

            }

            @Override
            public void onReward() {

            }

            @Override
            public void onAdFailed(int failCode) {
                if (failCode == 5) {
                    DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_ads_fail.key, DelayPutStatHelper.DelayPutStatMnum.pop_ads_fail.loc,true);
                    //重新播放当前可观看任务的广告
                    if (taskList == null || taskList.size() <= 0) {
                        return;
                    }
                    for (int j = 0; j < taskList.size(); j++) {
                        if (taskList.get(j).getBtnStatus() == 1) {
                            currentClickPosition = j;
                            showRewardAd();
                            return;
                        }
                    }
                } else if (failCode == 1) {
                    CommonDialog advertFailedDialog = new CommonDialog(_mActivity, "观看失败", "广告播放失败，请重新再试", "如有疑问，请联系", R.drawable.ic_identity_fail);
                    DialogQueueManager.INSTANCE.addTask(_mActivity, advertFailedDialog);
                }
            }

            @Override
            public void onClosed() {
                if (!isClosedAd) {
                    isClosedAd = true;
                    CustomProgressDialog.show(_mActivity);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //延迟1000ms上报任务进度
                            presenter.loadTaskProcess(false);
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * 开始执行加速任务页面
     */
    private void startCultivatePage() {
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.boost_earnings_button_click.key, DelayPutStatHelper.DelayPutStatMnum.boost_earnings_button_click.loc,true);
        if (taskMainBean != null && taskMainBean.getCultivationType() == 2) {//短剧
            if (DJXSdk.isStartSuccess()) {
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "SHORT_VIDEO");
            } else {
                ToastUtils.toast("网络出现点小问题，请退出后重试");
            }
        } else if (taskMainBean != null && taskMainBean.getCultivationType() == 3) {//猜歌视频
            if (DPSdk.isStartSuccess()) {
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "DRAW_VIDEO_GUESSING_SONGS");
            } else {
                ToastUtils.toast("网络出现点小问题，请退出后重试");
            }
        } else {
            QuickManager.INSTANCE.startWithAndroid(_mActivity, "DRAW_VIDEO","strengthenProfit");
        }
    }

    /**
     * Called only from the type-2 branch, where taskMainBean is already non-null. With a provider
     * limit it shows today's reward and an end-of-day message, clearing the content and suffix
     * that the other type-2 path may have set; otherwise it shows the limit panel with a filled
     * button. Both paths then load the info-flow ad.
     */
    private void isaccpetTask() {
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
            ivSlowFinishIcon.setImageResource(R.drawable.ic_task_limit);
            tvSlowFinishTips.setText(taskMainBean.getTaskLimitDesc());
            stvSlowFinishBtn.setText(taskMainBean.getCultivationDesc() + "积累");
            stvSlowFinishBtn.setTextColor(ResUtils.getColor(R.color.hzwz_color_ffff));
            stvSlowFinishBtn.setBackgroundResource(R.drawable.shape_common_button_r22_bg_6456);

        }
        //信息流
        AdManager.getInstance().showInfoFlow(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad());
    }

    /**
     * 观看广告弹窗点击
     */
    private void watchAdDialog() {
        // On confirm the dialog closes and the first status-1 step becomes the current position
        // before the ad starts. If no step has status 1, confirming only closes the dialog.
        TaskDescriptionDialog taskDescriptionDialog = new TaskDescriptionDialog(_mActivity, "观看完广告后，即可完成任务！", "看广告", R.drawable.ic_task);
        DialogQueueManager.INSTANCE.addTask(_mActivity, taskDescriptionDialog);
        taskDescriptionDialog.setConfirmListener(new TaskDescriptionDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_to_ads_click.key, DelayPutStatHelper.DelayPutStatMnum.pop_to_ads_click.loc,true);
                taskDescriptionDialog.dismiss();
                if (taskList != null && taskList.size() > 0) {
                    for (int j = 0; j < taskList.size(); j++) {
                        if (taskList.get(j).getBtnStatus() == 1) {
                            currentClickPosition = j;
                            showRewardAd();
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * The timer is cancelled first so that repeated type-4 results do not stack timers. The
     * interval is 1 * 60 * 1000 = 60000 ms, and each tick reloads the list as a refresh, whose
     * result cancels the timer or restarts it.
     */
    private void setTaskWaitingTimer() {
        taskWaitingTime.cancel();
        taskWaitingTime.interval(1 * 60 * 1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                //每隔一分钟刷新任务状态
                Log.d(TAG, "----------冷却时间查询中...--------");
                presenter.loadTaskList(false, true, 0, 0);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Runs 100 ms later and only if the fragment is still visible. The focus box is dp_138 by
     * dp_39, placed at the withdraw row's screen position shifted by dp_69 and dp_19. Tapping the
     * focus box sets newerGuideSecond and opens the withdrawal page, and newerGuide is cleared
     * once the guide is shown, so later results do not show it again.
     */
    private void showGuide() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isSupportVisible()){
                    return;
                }
                Animation animation = new AlphaAnimation(1f, 0f);
                animation.setDuration(200);

                int height = (int) ResUtils.getResources().getDimension(R.dimen.dp_39);
                int width = (int) ResUtils.getResources().getDimension(R.dimen.dp_138);
                int[] location = new int[2];
                rlTaskMainTopWithdraw.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                //引导动图尺寸
                int aminWidth = (int) ResUtils.getResources().getDimension(R.dimen.dp_244);
                int aminHeight = (int) ResUtils.getResources().getDimension(R.dimen.dp_181);
                guideCaseView = new GuideCaseView.Builder(_mActivity)
                        .focusRectAtPosition(x+(int)getResources().getDimension(R.dimen.dp_69), y+(int)getResources().getDimension(R.dimen.dp_19),  width, height,new OnClickCallback(){
                            @Override
                            public void onClick() {
                                SPUtils.putBoolean("newerGuideSecond", true);
                                QuickManager.INSTANCE.startWithAndroid(_mActivity, "WITHDRAWAL");
                            }
                        })
                        .animationImage(R.drawable.ic_newer_guide_first,aminWidth,aminHeight)
                        .gravity(Gravity.START)
                        .imageMarginStart((int) ResUtils.getResources().getDimension(R.dimen.dp_110))
                        .imageMarginTop((int) ResUtils.getResources().getDimension(R.dimen.dp_36))
                        .focusShape(FocusShape.ROUNDED_RECTANGLE)
                        .roundRectRadius((int) ResUtils.getResources().getDimension(R.dimen.dp_22))
                        .closeOnTouch(false)
                        .fitSystemWindows()
                        .enableAutoTextPosition()
                        .build();

                guideCaseView.show();
                SPUtils.putBoolean("newerGuide", false);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        guideCaseView.hide();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        },100);
    }
}
