/*
 * Shows a dialog built from a shared ad layout that holds subclass content, a close control with
 * an optional seconds countdown, and a feed ad above or below the content. The constructor
 * inflates the layout and places the subclass views. onCreate runs on the first show: it registers
 * for events, runs the set-up hooks and starts either a fixed 3000 ms wait or the close countdown,
 * and show() then requests the feed ad, sometimes after a 2000 ms delay. While closeLockMillis is
 * nonzero the close control ignores clicks. When the countdown completes it clears that lock and
 * sets countdownFinished, so an ad that arrives late shows the close control without starting a
 * new countdown. dismiss() releases the ads, the wait timer and the event registration, and
 * subclasses customise the dialog through overridable hooks, several of which are two names for
 * one setting.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.ConfigStore;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.display.ScreenUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.home.LevelHideBean;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Declared abstract, but every hook has a default, so a subclass only needs to supply its content
 * through getLayoutResId or getExtraView and override what it changes.
 */
public abstract class AdDialog extends BaseDialog {
    private static final String TAG = "puppy";
    /**
     * Set in onCreate and used only for the 3000 ms wait in startCountdown. onAdReady cancels it
     * so a ready ad skips the rest of the wait, and dismiss cancels and clears it.
     */
    private RxTimerUtils countDownTimer;
    /**
     * Held weakly so the dialog does not by itself keep the activity alive; show() returns early
     * once it has been cleared or the activity is finishing or destroyed.
     */
    protected WeakReference<Activity> activityRef;
    protected TextView  tvTimeTip;
    protected FrameLayout contentFrame;
    protected ImageView closeImage;
    protected RelativeLayout closeLayout;
    protected LottieAnimationView animationView;
    /**
     * Length of the close countdown, 3000 by default from the one-argument constructor. Zero or
     * less turns the countdown off, and it is shown as whole seconds, for example 3000 → 3.
     */
    protected long closeCountdownMillis;

    /**
     * Nonzero while the close countdown runs: showAdContent copies closeCountdownMillis into it,
     * and onComplete sets it back to 0.
     */
    protected long closeLockMillis;
    private LinearLayout topAdContainer;
    private LinearLayout bottomAdContainer;

    protected View bodyView;
    private CountDownListener adListener;
    /**
     * Ad placement passed with each feed request. After a dismiss, setAdLocation(null) replaces it
     * with the getPop_bottom value rather than this initial getPopbottomad value.
     */
    private String adLocation = ContentConfig.mBaseFinalBean.getHzAdLocation().getPopbottomad();

    private View rootView;
    private View intervalView1;
    private View intervalView2, intervalView3;


    /**
     * Uses a 3000 ms close countdown and isAutoDialog false.
     */
    public AdDialog(Activity pActivity) {
        this(pActivity, 3000);
    }

    public AdDialog(Activity pActivity, long closeCountdownMillis) {
        this(pActivity, closeCountdownMillis, false);
    }

    /**
     * The whole view tree is built here, so subclass views exist before onCreate. buildContentView
     * calls overridable hooks before the subclass constructor body has run, so those hooks must
     * not rely on the subclass's own fields.
     */
    public AdDialog(Activity pActivity, long closeCountdownMillis, boolean isAutoDialog) {
        super(pActivity);

        //是否自动弹窗
        this.isAutoDialog = isAutoDialog;


        activityRef = new WeakReference<>(pActivity);
        this.closeCountdownMillis = closeCountdownMillis;
        closeLockMillis = 0;

        buildContentView();
    }


    /**
     * Inflates dialog_ad_layout and hides the spacer views when showIntervalViews is false. When
     * getExtraLayoutId is nonzero, it replaces the close icon and seconds text with the subclass
     * button layout, added to closeLayout at full width.
     */
    private void buildContentView() {

        rootView = View.inflate(activityRef.get(), R.layout.dialog_ad_layout, null);
        setContentView(rootView);


        // 初始化视图元素
        topAdContainer = rootView.findViewById(R.id.ad_container);
        bottomAdContainer = rootView.findViewById(R.id.ad_container2);
        animationView = rootView.findViewById(R.id.d_animation_view);
        contentFrame = rootView.findViewById(R.id.fl_dialog);
        closeImage = rootView.findViewById(R.id.iv_base_dialog_close);
        tvTimeTip = rootView.findViewById(R.id.tv_time_tip);
        closeLayout = rootView.findViewById(R.id.rl_close);
        intervalView1 = rootView.findViewById(R.id.view_interval_1);
        intervalView2 = rootView.findViewById(R.id.view_interval_2);
        intervalView3 = rootView.findViewById(R.id.view_interval_3);

        if (!showIntervalViews()) {
            intervalView1.setVisibility(View.GONE);
            intervalView2.setVisibility(View.GONE);
            intervalView3.setVisibility(View.GONE);
        }


        // 处理额外的布局
        if (getExtraLayoutId() != 0) {
            closeImage.setVisibility(View.GONE);
            tvTimeTip.setVisibility(View.GONE);
            View extraView = View.inflate(activityRef.get(), getExtraLayoutId(), null);

            // The top margin is cleared only when closeLayout sits in a LinearLayout, which
            // removes the gap above the button layout.
            if (closeLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) closeLayout.getLayoutParams();
                layoutParams.topMargin = 0;
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            closeLayout.addView(extraView, layoutParams);
        }


        // Null keeps the layout's own close background.
        Drawable closeDrawable = getCloseDrawable();
        if (closeDrawable != null) closeImage.setBackground(closeDrawable);


        // 设置关闭按钮点击事件
        closeLayout.setOnClickListener(view -> {
            LogUtil.error5(TAG, "trueAfterTime" + closeLockMillis);
            // Clicks close the dialog only when no close countdown is running (closeLockMillis is 0
            // before showAdContent and again after onComplete) or when a subclass layout replaces
            // the close icon. Clicks during the countdown are ignored.
            if (closeLockMillis <= 0 || getExtraLayoutId() != 0)
                dismiss();
        });


        // getExtraView takes priority over getLayoutId. It is called twice, so an override that
        // builds a new view on each call has the second view used.
        if (getExtraView() == null) {
            // 0 means no content layout (getLayoutId and getLayoutResId both left at 0).
            bodyView = getLayoutId() == 0 ? null
                    : View.inflate(activityRef.get(), getLayoutId(), null);
        } else {
            bodyView = getExtraView();
        }

        // With no body, contentFrame stays empty and the dialog shows only the close control and
        // the ad areas.
        if (bodyView == null) return;
        contentFrame.addView(bodyView);
    }

    /**
     * 展示广告的方法
     */
    private void showInfoFlowAd() {
        // Both containers and the first spacer stay hidden until onAdLoaded, so a failed load
        // leaves no empty gap. isBottomPosition alone decides which container receives the ad.
        if (!shouldShowInfoFlow()) return;

        // 设置样式
        topAdContainer.setVisibility(View.GONE);
        bottomAdContainer.setVisibility(View.GONE);
        intervalView1.setVisibility(View.GONE);
        LinearLayout targetContainer = isBottomPosition() ? bottomAdContainer : topAdContainer;

        // The config is read lazily, as the ad manager does: a dialog can show before the ad SDK init.
        if (AdConfig.mAdConfigBean == null) {
            AdConfig.init();
        }
        // 显示信息流广告
        QuickManager.INSTANCE.showRealTimeInfoFlow(activityRef.get(), targetContainer, AdConfig.mAdConfigBean.getFeedSelfID(), adLocation, 2, null, 0.78F, new AdCallback() {
            @Override
            public void onAdReady(WzAdInfo ad) {


                // An ad that becomes ready within the 3000 ms wait, for example at 1200 ms, starts
                // the close countdown then through showAdContent instead of after the full wait.
                if (countDownTimer != null) countDownTimer.cancel();

                // After a completed countdown the close control is shown at once. Otherwise
                // showAdContent runs, which starts the countdown or, when it is off, only reports
                // 0.
                if (countdownFinished) {
                    closeLayout.setVisibility(View.VISIBLE);
                    closeImage.setImageResource(R.drawable.ic_dialog_close);
                    if (adListener != null) adListener.onTick(0);
                    tvTimeTip.setVisibility(View.GONE);
                } else
                    showAdContent();

                LinearLayout.LayoutParams layoutParams;

                if (ad.isSelfRender()) {
                    intervalView3.setVisibility(View.VISIBLE);
                    layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    // widthRatio comes from the base dialog. Below 1.0, a template ad gets 78% of
                    // the screen width, for example 1080 px → 842 px. At 1.0 or more it is full
                    // width with a height of screen width × 0.3416…, for example 1080 → 369 px. In
                    // both branches a bottom-positioned ad becomes full width with wrap-content
                    // height.
                    if (widthRatio < 1.0) {
                        int width = (int) (ScreenUtils.getScreenWidth() * 0.78); // 屏幕宽度的78%
                        layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // 动态设置底部对齐
                        if (isBottomPosition())
                            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {
                        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenWidth() * 0.3416666666666667));
                        if (isBottomPosition())
                            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
                targetContainer.setLayoutParams(layoutParams);
            }

            @Override
            public void onAdLoaded() {
                // Spacers appear only together with a loaded ad, and only if the subclass allows
                // them.
                if (showIntervalViews()) {
                    intervalView1.setVisibility(View.VISIBLE);
                    intervalView2.setVisibility(View.VISIBLE);
                }

                targetContainer.setVisibility(View.VISIBLE);

                // A bottom ad also moves the whole window to the bottom of the screen. getWindow
                // can return null, so it is checked first.
                if (isBottomPosition()) {
                    Window window = getWindow();
                    if (window != null) {
                        window.setGravity(Gravity.BOTTOM);
                    }
                }
            }

            // On failure both containers stay hidden, as showInfoFlowAd set them.
            @Override
            public void onAdFail(WZAdError error) {
            }

            @Override
            public void onAdError(WZAdError error) {
            }

            @Override
            public void onShowTime(long millis) {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdClicked() {

            }


            @Override
            public void onAdSkip() {

            }

            @Override
            public void onReward(long arg1) {
            }
        });

    }

    /**
     * 开启倒计时或显示关闭按钮
     */
    private void showAdOrCountdown() {
        // With a subclass button layout there is no countdown: the close control is shown at once
        // and 0 is reported.
        if (getExtraLayoutId() != 0) {
            closeLayout.setVisibility(View.VISIBLE);
            closeImage.setImageResource(R.drawable.ic_dialog_close);
            if (adListener != null) adListener.onTick(0);
            tvTimeTip.setVisibility(View.GONE);
            return;
        }

        // When risk control limits feeds, the close countdown starts at once. Otherwise it starts
        // after the 3000 ms wait, or earlier if an ad becomes ready. With the countdown off, only
        // 0 is reported and closeLockMillis stays 0, so close works immediately.
        if (isCountdownEnabled() && closeCountdownMillis > 0) {
            if (isFeedLimited()) {
                showAdContent();
            } else {
                startCountdown();
            }
        } else {
            if (adListener != null) adListener.onTick(0);
        }
    }

    /**
     * 检测风控更新
     */
    public void checkAntiBrushUpdate() {
        // Counts dialog creations in the shared RiskManager.updateInterval. For example, with
        // updatapopupnum 3 the third call fetches risk data and resets the count to 0. A missing
        // config, or a threshold of 0 or less, leaves the count untouched.
        NewDynamicConfig riskParam = DynamicConfigManager.getInstance().getConfig();
        if (riskParam != null && riskParam.getRiskControl() != null && riskParam.getRiskControl().getAntibrushupdata() != null && riskParam.getRiskControl().getAntibrushupdata().getUpdatapopupnum() > 0) {
            RiskManager.getInstance().updateInterval = RiskManager.getInstance().updateInterval + 1;
            long limitTime = riskParam.getRiskControl().getAntibrushupdata().getUpdatapopupnum();
            LogUtil.debug5("弹窗打开了" + RiskManager.getInstance().updateInterval + "次" + ",配置次数" + limitTime);
            if (RiskManager.getInstance().updateInterval >= limitTime) {
                RiskManager.getInstance().fetchRiskData();
                RiskManager.getInstance().updateInterval = 0;
                LogUtil.debug5("点击次数达到要求，更新接口");
            }
        }
    }

    /**
     * Null or empty falls back to the getPop_bottom placement; any other value is used as given
     * for the next feed request.
     */
    public void setAdLocation(String adLocation) {
        if (TextUtils.isEmpty(adLocation)) {
            this.adLocation = ContentConfig.mBaseFinalBean.getHzAdLocation().getPop_bottom();
        } else {
            this.adLocation = adLocation;
        }
    }

    /**
     * Clears countdownFinished so a later show starts fresh. The keyboard is hidden while the
     * window still has focus, before super.dismiss removes it.
     */
    @Override
    public void dismiss() {
        QuickManager.INSTANCE.destroyInfoFlow(topAdContainer);
        QuickManager.INSTANCE.destroyInfoFlow(bottomAdContainer);

        setAdLocation(null);

        if (ConfigStore.getInstance().isRegistered(this)) {
            ConfigStore.getInstance().unregister(this);
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        countdownFinished = false;

        if (this.getCurrentFocus() instanceof EditText) {
            InputMethodManager imm = (InputMethodManager) activityRef.get().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        super.dismiss();
    }

    /**
     * Delivered on the main thread. Any event that is not a String is ignored, and only
     * hideRecommendedNodes dismisses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object object) {
        if (!(object instanceof String)) return;
        if ("hideRecommendedNodes".equals((String) object)) dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!ConfigStore.getInstance().isRegistered(this))
            ConfigStore.getInstance().register(this);

        // Must be set before showAdOrCountdown, which may call startCountdown on it.
        countDownTimer = RxTimerUtils.get();

        // The subclass builds its header, extra area and body first, then the other set-up hooks,
        // the risk counter and the countdown run. This means subclass views exist before the close
        // control state is set.
        initHeader();
        initExtra();
        initBody();
        runSetupHooks();
        checkAntiBrushUpdate();

        showAdOrCountdown();

        // Every dismissal, including auto close and the hideRecommendedNodes event, hands the
        // activity to DialogApi.showActivityChap. hide() from interruptShow does not trigger this.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogApi.getInstance().showActivityChap(activityRef.get());
            }
        });
    }

    /**
     * Runs after the wait, from onAdReady, or at once when feeds are limited; a subclass may also
     * call it.
     */
    protected void showAdContent() {
        if (getExtraLayoutId() != 0) {
            closeLayout.setVisibility(View.VISIBLE);
            closeImage.setImageResource(R.drawable.ic_dialog_close);
            if (adListener != null) adListener.onTick(0);
            tvTimeTip.setVisibility(View.GONE);
            return;
        }
        if (isCountdownEnabled() && closeCountdownMillis > 0) {
            closeImage.setImageResource(R.drawable.ic_dialog_close_num);
            tvTimeTip.setText(String.valueOf(closeCountdownMillis / 1000));
            tvTimeTip.setVisibility(View.VISIBLE);
            // A nonzero closeLockMillis blocks the close click until onComplete sets it back to 0.
            closeLockMillis = closeCountdownMillis;
            // When isCountdownVisible is false, the control keeps its space but stays hidden
            // during the countdown until onComplete shows it.
            if (!isCountdownVisible()) closeLayout.setVisibility(View.INVISIBLE);
            else closeLayout.setVisibility(View.VISIBLE);
            RxTimerUtils.get().countdown(closeCountdownMillis, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {
                    // number is divided by 1000, so it is read as milliseconds left, and listeners
                    // get the same whole seconds.
                    tvTimeTip.setText(String.valueOf(number / 1000));
                    if (adListener != null) adListener.onTick(number / 1000);
                    countdownFinished = false;
                }

                @Override
                public void onComplete() {
                    closeLockMillis = 0;
                    countdownFinished = true;
                    closeImage.setImageResource(R.drawable.ic_dialog_close);
                    if (adListener != null) adListener.onTick(0);
                    closeLayout.setVisibility(View.VISIBLE);
                    tvTimeTip.setVisibility(View.GONE);
                    // The isAttachedToWindow check keeps autoClose from dismissing a dialog whose
                    // view is already gone.
                    if (autoClose && rootView.isAttachedToWindow()) dismiss();
                }
            });
        } else {
            if (adListener != null) adListener.onTick(0);
        }
    }

    @Override
    public void show() {
        // Showing is skipped for a cleared, finishing or destroyed activity, since the dialog
        // window needs a live activity.
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed() || activityRef.get().isFinishing())
            return;


        // super.show() runs onCreate on the first show, so the countdown set-up happens before the
        // three show hooks and the ad request.
        super.show();
        onAfterShow();
        onDialogShown();
        onDialogShow();

        // 检查模块状态
        LevelHideBean levelHideBean = QuickManager.INSTANCE.getLevelHideBean(); //模块隐藏的状态
        Log.d(TAG, "show: " + GsonUtils.toJson(levelHideBean));
        boolean otherShouldHide = false;
        // Any "1" in hideOtherList requests the ad at once; for example ["0","1"] → true. A null
        // bean or list counts as false.
        if (levelHideBean != null && levelHideBean.getHideOtherList() != null) {
            List<String> hideOtherList = levelHideBean.getHideOtherList();
            for (int i = 0; i < hideOtherList.size(); i++) {
                if ("1".equals(hideOtherList.get(i))) {
                    otherShouldHide = true;
                    break;
                }
            }
        }
        Log.d(TAG, "show: " + otherShouldHide);
        if (otherShouldHide) {
            showInfoFlowAd();
        } else if (DialogApi.getInstance().checkMistakeTask()) {
            XUtil.getMainHandler().postDelayed(new Task() {
                @Override
                public void work(Object... args) {
                    if (isShowing()) showInfoFlowAd();
                }
            }, 2000);
        } else {
            showInfoFlowAd();
        }

    }

    /**
     * Searches rootView, so lookups also work from the constructor hooks, before the dialog window
     * exists.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Two names for one hook: override getLayoutResId or getLayoutId. 0 means no body layout.
     */
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected void initHeader() {
    }

    protected void initBody() {
    }

    protected void initExtra() {
    }

    /**
     * A non-null view is used as the body instead of any inflated layout.
     */
    protected View getExtraView() {
        return null;
    }

    protected Drawable getCloseDrawable() {
        return null;
    }

    /**
     * Delegates to isCountDownEnabled, so overriding either name controls the countdown.
     */
    protected boolean isCountdownEnabled() {
        return isCountDownEnabled();
    }

    protected boolean isCountdownVisible() {
        return true;
    }

    /**
     * A nonzero id replaces the close icon and countdown with that layout, and a click on
     * closeLayout then dismisses at any time.
     */
    protected int getExtraLayoutId() {
        return getButtonLayoutId();
    }

    protected boolean showIntervalViews() {
        return true;
    }

    /**
     * True puts the ad in the bottom container, makes it full width and, once it loads, moves the
     * window to the bottom.
     */
    protected boolean isBottomPosition() {
        return false;
    }

    /**
     * A subclass turns the feed ad off under any of the ad hook names below.
     */
    protected boolean shouldShowInfoFlow() {
        // All five gates must be true and at least one of the top and bottom hooks. Only when both
        // of those are false is the ad dropped.
        return isShowAd() && isAdVisible() && isAdShown() && isAdRequired() && isAdEnabled()
                && (shouldShowTopAd() || shouldShowBottomAd());
    }

    private boolean isBannerLimited() {
        return RiskManager.getInstance().isBannerLimitAll();
    }

    /**
     * Read from the shared RiskManager; true makes the close countdown start without the 3000 ms
     * wait.
     */
    private boolean isFeedLimited() {
        return RiskManager.getInstance().isFeedLimitAll();
    }

    /**
     * This wait is a fixed 3000 ms, separate from closeCountdownMillis.
     */
    private void startCountdown() {
        // Ticks are ignored; only completion matters.
        countDownTimer.countdown(3000, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void doNext(long number) {
            }

            @Override
            public void onComplete() {
                showAdContent();
            }
        });
    }

    /**
     * Holds one listener at a time: a later call replaces it, and null stops the callbacks.
     */
    public void setAdListener(CountDownListener pListener) {
        this.adListener = pListener;
    }

    public void setCountDownListener(CountDownListener pListener) {
        setAdListener(pListener);
    }

    /**
     * Receives whole seconds left. 0 means the close button is available. Implement either
     * method: onTick passes the value on to onCountDown.
     */
    public interface CountDownListener {
        default void onTick(long seconds) {
            onCountDown(seconds);
        }

        default void onCountDown(long seconds) {
        }
    }

    /**
     * When true, the dialog dismisses itself as soon as the close countdown completes.
     */
    protected void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    private boolean autoClose;
    private boolean tipShown;
    /**
     * True from countdown completion until dismiss. onAdReady reads it to choose between showing
     * the close control and calling showAdContent.
     */
    private boolean countdownFinished;
    /**
     * Set from the three-argument constructor and false for the shorter ones.
     */
    private final boolean isAutoDialog;

    private boolean skipRequested;


    /**
     * A dialog queue puts a higher-priority dialog first: the window is hidden without a dismiss,
     * so the queued task stays and show() brings it back later.
     */
    public void interruptShow() {
        // Unlike dismiss, hide leaves ads, timers and the event registration in place, and the
        // dismiss listener does not run.
        if (isShowing()) {
            hide();
        }
    }

    public void markSkipRequested() {
        this.skipRequested = true;
    }

    /**
     * Runs the subclasses' set-up hooks in onCreate, after initHeader and initBody: window, views,
     * data, then listeners. A subclass overrides whichever of these names it uses.
     */
    private void runSetupHooks() {
        initWindow();
        initView();
        initViews();
        initData();
        bindData();
        initListener();
        initListeners();
        bindListeners();
        setListeners();
        setupListeners();
        bindEvents();
    }

    /**
     * AdDialogs size their window with the gravity/width setters, so the base's full-screen
     * bottom set-up is not applied; subclasses may override this hook.
     */
    @Override
    public void initWindow() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void bindData() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void bindListeners() {
    }

    protected void setListeners() {
    }

    protected void setupListeners() {
    }

    protected void bindEvents() {
    }

    protected void onAfterShow() {
    }

    protected void onDialogShown() {
    }

    protected void onDialogShow() {
    }

    protected int getLayoutResId() {
        return 0;
    }

    /**
     * Read through getExtraLayoutId, both in the constructor and on each close-control update.
     */
    protected int getButtonLayoutId() {
        return 0;
    }

    protected Drawable getDialogBackground() {
        return null;
    }

    /**
     * Ad hooks, read by shouldShowInfoFlow.
     */
    protected boolean isShowAd() {
        return true;
    }

    protected boolean isAdVisible() {
        return true;
    }

    protected boolean isAdShown() {
        return true;
    }

    protected boolean isAdRequired() {
        return true;
    }

    protected boolean isAdEnabled() {
        return true;
    }

    /**
     * Combined with OR: the ad is dropped only when both return false. Which container is used
     * still depends only on isBottomPosition.
     */
    protected boolean shouldShowTopAd() {
        return true;
    }

    protected boolean shouldShowBottomAd() {
        return true;
    }

    /**
     * Read by isCountdownEnabled.
     */
    protected boolean isCountDownEnabled() {
        // False makes showAdOrCountdown and showAdContent skip the countdown and report 0, so
        // close works at once.
        return true;
    }

    /**
     * Close button: the base shows it once the countdown ends.
     */
    protected boolean isShowClose() {
        return true;
    }

    protected boolean isShowCloseButton() {
        return true;
    }

    protected boolean isCloseVisible() {
        return true;
    }

    protected boolean isCloseButtonVisible() {
        return true;
    }

    protected boolean isShowCloseEnabled() {
        return true;
    }

    protected boolean isCloseable() {
        return true;
    }

    protected boolean isAdCloseable() {
        return true;
    }

    /**
     * Back key and outside touch: a Dialog is cancelable unless setCancelable(false).
     */
    protected boolean isBackPressEnabled() {
        return true;
    }

    protected boolean isBackCancelable() {
        return true;
    }

    protected boolean isDismissOnBack() {
        return true;
    }

    protected boolean isCancelOnBackPressed() {
        return true;
    }

    protected boolean isBackDismissEnabled() {
        return true;
    }

    protected boolean isCloseOnBackEnabled() {
        return true;
    }

    protected boolean shouldDismissOnBack() {
        return true;
    }

    protected boolean isCancelOnBackEnabled() {
        return true;
    }

    protected boolean isBackEnabled() {
        return true;
    }

    protected boolean canCancelOnBack() {
        return true;
    }

    protected boolean isShowBack() {
        return true;
    }

    protected boolean isTouchOutsideEnabled() {
        return true;
    }

    protected boolean isOutsideTouchEnabled() {
        return true;
    }

    /**
     * Window: a centred, dimmed, wrap-content window sized by a width ratio.
     */
    protected boolean isWrapContent() {
        return true;
    }

    protected boolean isFloating() {
        return true;
    }

    protected boolean isDimEnabled() {
        return true;
    }

    protected boolean isDimBehind() {
        return true;
    }

    protected boolean isFullScreen() {
        return false;
    }

    protected boolean isFullScreenLayout() {
        return false;
    }

    protected boolean isFullWidth() {
        return false;
    }

    protected boolean isFixedSize() {
        return false;
    }

    protected boolean isShowTitle() {
        return false;
    }

    protected boolean isTitleVisible() {
        return false;
    }

    protected boolean isAutoDismiss() {
        return false;
    }

    protected boolean isAutoDismissEnabled() {
        return false;
    }

    protected boolean isAnimated() {
        return false;
    }

    protected boolean isAnimationEnabled() {
        return false;
    }

    protected boolean shouldRefreshOnShow() {
        return false;
    }
}
