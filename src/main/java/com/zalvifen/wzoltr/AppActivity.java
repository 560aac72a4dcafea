/*
 * Runs the app's launch screen. It gets privacy consent and permissions, then starts a risk SDK
 * and the main SDK, and shows one or two splash ads behind a progress bar of about four seconds.
 * It also checks the app version and runs device risk checks before opening either the guide pages
 * or the full home screen. The ad sequence, SDK init and the version request run at the same time,
 * and each posts WHAT_AFTER_AD when it finishes. afterAd goes on only once all three are done, and
 * hasDoAfterAd stops it from acting twice. Worker-thread callbacks reach the views through handler
 * messages, and recycleData tears down timers, subscriptions and dialogs before the screen is
 * left.
 */
package com.zalvifen.wzoltr;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.view.ChannelTypeView;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.intercept.InterceptDialog2;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.presenter3.ChannelTypePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.system.DeviceUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.activity.BaseActivity;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.upgrade.VersionBean;
import com.hz.wzsdk.core.ui.activity.HZWzLoginActivity;
import com.hz.wzsdk.core.ui.dialog.CommonErrorOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.CommonTwoBtnDialog;
import com.hz.wzsdk.core.ui.dialog.JwBlackDialog;
import com.hz.wzsdk.core.ui.dialog.JwBrushDialog;
import com.hz.wzsdk.core.ui.dialog.PermissionDialog;
import com.hz.wzsdk.core.ui.dialog.PrivacyDialog;
import com.hz.wzsdk.ui.ui.activitys.GuidePagesActivity;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppActivity extends BaseActivity implements ChannelTypeView {
    /**
     * Handler message codes handled in onHandler. Worker-thread callbacks post these so that every
     * view change and every afterAd call runs through the same handler.
     */
    private static final int WHAT_AFTER_AD = 10001;
    private static final int WHAT_SPLASH_SHOW = 10002;

    private static final int WHAT_SPLASH2_SHOW = 10003;
    private static final int WHAT_LAYOUT_BACKGROUND = 10004;
    private static final int WHAT_LAYOUT_INVISIBLE = 10005;
    private static final int WHAT_UPDATE_PROGRESS = 10006;
    /**
     * Number of splash ads the remote config allows. It starts at 1, which means a single splash,
     * and is only overwritten when the progress bar finishes and the config's doubleSplash value
     * is at least 1. A value above 1 enables the second splash.
     */
    private int doubleSplash = 1;

    /**
     * Container that the splash ads render into. Between ads it is reset to the splash background
     * image.
     */
    private FrameLayout layout;
    private ProgressBar progressBar;
    /**
     * Icon moved along the progress track. Its left margin follows the progress bar.
     */
    private RelativeLayout mRlAircraft;
    /**
     * Subscription of the 50 ms progress interval. Once it is disposed, the bar has finished, and
     * loadSplashAd1 uses that to decide whether a late-loaded splash must be shown at once.
     */
    private Disposable ds;


    /**
     * Five-second fallback started when the bar finishes with double splash enabled. It forces
     * WHAT_AFTER_AD if the ad callbacks never do, and afterAd cancels it once it proceeds.
     */
    private RxTimerUtils forceEnterTimer;


    /**
     * Guards that make WHAT_SPLASH_SHOW and WHAT_SPLASH2_SHOW act only once each. Both the
     * progress end and the ad-loaded callbacks can post these messages.
     */
    private boolean hasShowFirst;
    private boolean hasShowTwo;
    /**
     * Guide-page flag read from shared preferences, defaulting to an empty string. Empty sends
     * goMainActivity to the guide pages; any other value goes straight to the home screen.
     */
    private String isFirst;


    /**
     * Set by the first afterAd call and never cleared. The SDK-init and version-check callbacks
     * read it to know the ad phase is over, so they must re-post WHAT_AFTER_AD themselves.
     */
    private boolean hasFinishAd = false;
    /**
     * Latches the single pass through afterAd's decision logic, so repeated WHAT_AFTER_AD messages
     * from ads, timers and callbacks cannot open dialogs or screens twice.
     */
    private boolean hasDoAfterAd = false;


    /**
     * Written from the version-check observer on an io thread and read in afterAd on the handler
     * thread, hence volatile. It is true after any success response, including an error body, and
     * false after a request failure.
     */
    private volatile boolean hasFinishCheckVersion = false;
    /**
     * Timer used only to schedule the one-second version-check retry. It is cancelled before each
     * new retry, so at most one retry is pending.
     */
    private RxTimerUtils mRxTimerUtils;
    /**
     * Parsed version-check result. It stays null when the request reported an error or parsing
     * gave nothing, and afterAd then skips straight to the device checks.
     */
    private VersionBean versionBean = null;
    /**
     * Collects the version-check subscription so recycleData can dispose it. Once disposed,
     * RxJava's CompositeDisposable disposes any later add at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();


    //权限相关
    private boolean mAllPermission;
    private PermissionDialog permissionDialog;
    private PrivacyDialog privacyDialog;

    private CommonTwoBtnDialog twoBtnDialog;
    /**
     * Pixel distance the icon can travel: the screen width minus dp_80. It is computed in
     * onCreate.
     */
    private float maxWidht;
    @InjectPresenter
    ChannelTypePresenter presenter;

    //异常处理重试3次
    private int tryCount = 0;
    /**
     * List re-checked when the 1025 request result comes back. Nothing shown here adds to it.
     */
    private final List<String> deniedPermission = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the navigation and status bars so the splash fills the screen before the layout is
        // set.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // getWidth is read in pixels and then reduced by dp_80. For example, 1080 px minus 240 px
        // gives a travel of 840 px for the icon.
        maxWidht = wm.getDefaultDisplay().getWidth();
        maxWidht = maxWidht - ResUtils.getDimens(R.dimen.dp_80);
        layout = (FrameLayout) findViewById(R.id.adLayout);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        mRlAircraft = (RelativeLayout) findViewById(R.id.rl_download_main_aircraft);
        mRxTimerUtils = RxTimerUtils.get();
        isFirst = SPUtils.getString(ContentConfig.mBaseFinalBean.getSpConstants().getSp_guide_pages(), "guideNew", "");
        // A user who has agreed to the protocol goes through initYd first, and the risk SDK is
        // initialised before doShit. A first-time user reaches doShit directly and is asked for
        // consent there.
        if (SPUtils.getBoolean(ContentConfig.mBaseFinalBean.getSpConstants().getSp_has_agree_protocol(), false)) {
            initYd();

        } else {
            doShit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs cleanup on destroy as well, so timers and subscriptions stop even when the screen
        // closes without navigating. Calling it a second time after navigation repeats harmless
        // cancels and disposals.
        recycleData();
    }

    //从启动Intent中获取透传参数
    private String fromPushParam() {
        // getStringExtra returns null when the launch intent has no "param" extra, so the next
        // screen then receives a null extra.
        return getIntent().getStringExtra("param");
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    protected void onHandler(Message msg) {
        super.onHandler(msg);
        // Any exception in a case is caught and only printed, so a failed view update does not
        // crash the splash screen.
        try {
            switch (msg.what) {
                case WHAT_AFTER_AD:
                    // Clears the ad views and restores the splash image before afterAd runs. This
                    // happens on every WHAT_AFTER_AD, even when afterAd then returns early.
                    layout.removeAllViews();
                    layout.setBackgroundResource(R.mipmap.ic_splash_bg);
                    layout.setVisibility(View.VISIBLE);
                    afterAd();
                    break;
                case WHAT_SPLASH_SHOW:
                    // Both the bar's end and the ad's onAdLoaded can post this message; the flag
                    // lets only the first show the ad.
                    if (hasShowFirst) {
                        return;
                    }
                    hasShowFirst = true;
                    try {
                        layout.removeAllViews();
                        QuickManager.INSTANCE.showSplash1(layout);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    break;
                case WHAT_SPLASH2_SHOW:
                    if (hasShowTwo) {
                        return;
                    }

                    hasShowTwo = true;
                    layout.removeAllViews();
                    layout.setBackgroundResource(R.mipmap.ic_splash_bg);
                    layout.setVisibility(View.VISIBLE);
                    QuickManager.INSTANCE.showSplash2(layout);
                    break;
                case WHAT_LAYOUT_BACKGROUND:
                    // Switches to a white background once an ad is actually shown, so the splash
                    // image does not sit behind the ad.
                    layout.setBackground(new ColorDrawable(0xFFFFFFFF));
                    break;
                case WHAT_LAYOUT_INVISIBLE:
                    layout.setVisibility(View.INVISIBLE);
                    break;
                case WHAT_UPDATE_PROGRESS:
                    // The obj is the boxed int built in initProgress's onNext. The bar is updated
                    // on the handler thread, and the worker thread reads it back on the next tick.
                    int progress = (int) msg.obj;
                    progressBar.setProgress(progress);
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showAd() {

        // Starts all three flows together. The progress bar, the version check and SDK init each
        // end by way of WHAT_AFTER_AD, and the first splash starts loading right away so it can be
        // ready when the bar fills.
        initProgress();
        initLoading();
        App.initSdk(getApplication(), initListener);
        loadSplashAd1();


    }

    //检查版本
    private void initLoading() {
        // Version-check observer. Each success path sets hasFinishCheckVersion and posts
        // WHAT_AFTER_AD only if the ad phase has already ended; otherwise afterAd will find the
        // flag set when the ads finish.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registered so that recycleData can cancel a request still in flight.
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean response) {
                //注意: 如果在Splash 广告的时候无网络,这个检查版本的接口会不会有问题

                if (response.getError()) {
                    //如果检查过程中出现了异常(比如请求异常) 这时候应该直接进入 应用
                    hasFinishCheckVersion = true;
                    if (hasFinishAd) {
                        sendEmptyMessage(AppActivity.WHAT_AFTER_AD);
                    }
                    return;
                }

                // An error body above still counts as finished, so a failing check does not hold
                // the user on the splash screen; versionBean stays null and afterAd goes straight
                // to the device checks.
                versionBean = response.getJavaBean(VersionBean.class);
                hasFinishCheckVersion = true;
                if (versionBean == null) {
                    if (hasFinishAd) {
                        sendEmptyMessage(AppActivity.WHAT_AFTER_AD);
                    }
                    return;
                }

                try {
                    // Both preference keys are written with getVersionId.
                    SPUtils.put(ContentConfig.mBaseFinalBean.getSpConstants().getNew_app_version_id(), versionBean.getVersionId());
                    SPUtils.put(ContentConfig.mBaseFinalBean.getSpConstants().getNew_app_versioncode(), versionBean.getVersionId());

                    // The check itself pushes navigation on if afterAd already ran.
                    // With an update, HttpClient is flagged and the dialog comes from afterAd.
                    if (1 == versionBean.getIsUpdate()) {
                        HttpClient.setHasNewVersion(true);
                    }
                    if (hasFinishAd) {
                        sendEmptyMessage(AppActivity.WHAT_AFTER_AD);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                // A transport failure keeps the flag false, so afterAd logs and waits;
                // retryCheckVersion repeats the request every second with no retry limit until a
                // success arrives.
                hasFinishCheckVersion = false;
                retryCheckVersion();
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // The request is built on an AppExecutors io thread, and both the subscription and
                // the callbacks stay on Schedulers.io. Any UI work from the observer must
                // therefore go through handler messages.
                HttpClient.INSTANCE.getService(ApiService.class).appVersionCheck(HttpParamsUtils.getJsonHttpParams())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(observer);

            }
        });

    }

    private void retryCheckVersion() {
        // Cancelling first drops any pending retry, so overlapping failures cannot stack several
        // timers.
        mRxTimerUtils.cancel();
        mRxTimerUtils.timer(1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                initLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //广告相关的处理
    @SuppressLint("CheckResult")
    private void initProgress() {

        // The bar runs from 0 to 4000 in steps of 50 every 50 ms. That makes 80 ticks, so it fills
        // in about four seconds.
        progressBar.setMax(4000);
        Observable.interval(50, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        ds = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The next value comes from the bar's current progress rather than the
                        // tick count. It therefore advances only as fast as the handler applies
                        // the posted updates.
                        int progress = progressBar.getProgress() + 50;
                        sendMessage(Message.obtain(getHandler(), WHAT_UPDATE_PROGRESS, progress));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The icon's margin scales with progress. For example, progress
                                // 2000 with maxWidht 840 gives 2000 × 840 / 4000 = 420 px.
                                float moveMargin = progress * maxWidht / 4000;
                                RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) mRlAircraft.getLayoutParams();

                                p1.leftMargin = Math.round(moveMargin);
                                mRlAircraft.setLayoutParams(p1);
                            }
                        });
                        if (progress >= 4000) {
                            // Disposing here stops further ticks and marks the bar as finished for
                            // loadSplashAd1's onAdLoaded check.
                            ds.dispose();
                            NewDynamicConfig newDynamicConfig = DataApi.getInstance().getDynamicConfig();
                            // Double-splash handling needs every config level to be present, a
                            // doubleSplash value of at least 1 and no splash limit from
                            // RiskManager. If any of these is missing, the ad phase ends at once.
                            if (!RiskManager.getInstance().isSplashLimited()
                                    && newDynamicConfig != null
                                    && newDynamicConfig.getAdcontrol() != null
                                    && newDynamicConfig.getAdcontrol().getOpenScreenConf() != null
                                    && newDynamicConfig.getAdcontrol().getOpenScreenConf().getDoubleSplash() >= 1) {
                                doubleSplash = newDynamicConfig.getAdcontrol().getOpenScreenConf().getDoubleSplash();
                                // If the first splash is not loaded yet, the ad phase ends now,
                                // and a later onAdLoaded will not show it because afterAd has
                                // already moved on.
                                if (QuickManager.INSTANCE.isSplash1Loaded()) {
                                    sendEmptyMessage(WHAT_SPLASH_SHOW);
                                } else {
                                    sendEmptyMessage(WHAT_AFTER_AD);
                                }
                                if (forceEnterTimer != null) {
                                    forceEnterTimer.cancel();
                                }
                                // A new fallback timer replaces any earlier one. After 5000 ms it
                                // posts WHAT_AFTER_AD, so a splash whose close callback never
                                // arrives cannot hold the screen forever.
                                forceEnterTimer = RxTimerUtils.get();
                                forceEnterTimer.timer(5000, new RxTimerUtils.OnRxTimer() {
                                    @Override
                                    public void doNext(long number) {
                                        sendEmptyMessage(WHAT_AFTER_AD);
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                            } else {
                                sendEmptyMessage(WHAT_AFTER_AD);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An interval error ends the ad phase so the user is not stuck on the bar.
                        sendEmptyMessage(WHAT_AFTER_AD);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


    //如果版本更新检查完毕,就判断下是否需要去检查更新
    private void afterAd() {
        // Marks the ad phase as over before any gate. SDK init and the version check will then
        // re-post WHAT_AFTER_AD when they complete.
        hasFinishAd = true;

        // Waits for the SDK; initListener.onSuccess posts WHAT_AFTER_AD again because hasFinishAd
        // is now true.
        if (!WZSDK.isInitSuccess) {
            Log.e("开屏广告", "SDK未初始化成功，不进入下一页");
            return;
        }
        if (hasDoAfterAd) {
            return;
        }

        // Once afterAd gets this far, the five-second fallback is no longer needed.
        if (forceEnterTimer != null) {
            forceEnterTimer.cancel();
        }

        //因为两者都成功了 才会到这,所以两个里面只有一个能做下一步操作.不会因为并发问题导致走两次
        if (hasFinishCheckVersion) {

            hasDoAfterAd = true;

            // The paths are tried in this order: a disabled version blocks with an exit dialog; a
            // diversion config shows its intercept dialog first; an update flag shows the update
            // dialog; and otherwise the device risk checks run. Every path that goes on ends in
            // isDevEnableOrNoSim.
            if (versionBean != null) {
                if (versionBean.getIsActive() == 0) {
                    // 版本已停用
                    if (versionBean.getRecDetailVO() != null) {
                        DialogApi.getInstance().showIsActiveDialog(this, 2, versionBean.getRecDetailVO());
                    } else {
                        // Both confirming and dismissing this dialog finish all activities and
                        // exit the process, so the user cannot go past a disabled version.
                        CommonOneBtnDialog dialog = new CommonOneBtnDialog(AppActivity.this, "产品已停用", "", 0, "退出应用", R.drawable.ic_app_remove);
                        dialog.show();
                        dialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                                XUtil.getActivityLifecycleHelper().finishAllActivity();
                                System.exit(0);
                            }
                        });
                        dialog.setDismissCallback(new CommonOneBtnDialog.DismissCallback() {
                            @Override
                            public void onDismiss() {
                                XUtil.getActivityLifecycleHelper().finishAllActivity();
                                System.exit(0);
                            }
                        });
                    }
                } else {
                    //首先检查是否命中分流
                    if (versionBean.getDiversionConfig() != null && versionBean.getDiversionConfig().getExitsCfg() == 1) {
                        // After the intercept dialog's button, the flow goes on as if no diversion
                        // applied: an update check when isUpdate is 1, and otherwise the device
                        // checks.
                        DialogApi.getInstance().showInterceptDialog(this, 2, versionBean.getDiversionConfig(), new InterceptDialog2.ButtonListener() {
                            @Override
                            public void onButtonClick() {

                                if (1 == versionBean.getIsUpdate()) {
                                    //检查是否需要升级版本
                                    checkVersion();
                                } else {
                                    //进行检查是否为开发者模式
                                    isDevEnableOrNoSim();
                                }
                            }
                        });

                    } else if (1 == versionBean.getIsUpdate()) {
                        //检查是否需要升级版本
                        checkVersion();
                    } else {
                        //进行检查是否为开发者模式
                        isDevEnableOrNoSim();
                    }
                }
            } else {
                //进行检查是否为开发者模式
                isDevEnableOrNoSim();
            }
        } else {
            // Not an error: initLoading's success handler posts WHAT_AFTER_AD again once the check
            // is finished.
            Log.e("开屏广告", "检查更新接口未请求成功，不进入下一页");
        }
    }

    //检查版本更新
    private void checkVersion() {

        // Only onComplete moves the flow forward, so the device checks run once the update dialog
        // reports completion, whatever the user chose.
        DialogApi.getInstance().showUpdateDialog(this, versionBean, new DialogApi.OnCheckUpdateCallback() {
            @Override
            public void onUpdate() {
            }

            @Override
            public void onCancelUpdate() {
            }

            @Override
            public void onNoUpdate() {
            }

            @Override
            public void onCheckFail() {
            }

            @Override
            public void onComplete() {
                //进行检查是否为开发者模式
                isDevEnableOrNoSim();
            }
        });
    }


    //检查是否为开发者模式
    private void isDevEnableOrNoSim() {

        // White-listed devices skip the SIM and developer-mode checks and go straight to loading
        // the channel type.
        RiskManager.getInstance().fetchWhiteInfo(new RiskManager.WhiteListListener() {
            @Override
            public void onWhiteResult(boolean isInWhiteList) {
                //白名单过滤
                if (!isInWhiteList) {

                    //配置不为空的时候再进行判断
                    NewDynamicConfig newDynamicConfig = DynamicConfigManager.getInstance().getConfig();
                    // Without a risk-control config, no check runs and the flow goes on. When it
                    // is present, the SIM rule is tested before the developer-mode rule, so at
                    // most one dialog shows at a time.
                    if (newDynamicConfig != null
                            && newDynamicConfig.getRiskControl() != null
                            && newDynamicConfig.getRiskControl().getRisk() != null) {
                        if (newDynamicConfig.getRiskControl().getRisk().getNocard() == 1 && !DeviceUtils.hasSimCard()) {

                            twoBtnDialog = new CommonTwoBtnDialog(AppActivity.this, "未检测到SIM卡，请插入SIM卡后再重试", "", 1, "退出", "重试", R.drawable.ic_dev_sim_remind);
                            twoBtnDialog.setTwoBtnCallback(new CommonTwoBtnDialog.TwoBtnCallback() {
                                @Override
                                public void onConfirm() {
                                    twoBtnDialog.dismiss();
                                    // Retry runs the whole white-list and config check again, so
                                    // inserting a SIM lets the flow go on without a restart.
                                    isDevEnableOrNoSim();
                                }

                                @Override
                                public void onCancel() {
                                    XUtil.getActivityLifecycleHelper().finishAllActivity();
                                    System.exit(0);
                                }
                            });
                            twoBtnDialog.show();
                        } else if (newDynamicConfig.getRiskControl().getRisk().getDeveloper() == 1 && DeviceUtils.isDeveloperModeEnabled()) {

                            twoBtnDialog = new CommonTwoBtnDialog(AppActivity.this, "当前设备已经开启开发者模式，请先关闭后重新进入", "", 1, "退出", "前往关闭", R.drawable.ic_dev_sim_remind);
                            twoBtnDialog.setTwoBtnCallback(new CommonTwoBtnDialog.TwoBtnCallback() {
                                @Override
                                public void onConfirm() {
                                    //跳转到开发者模式设置页
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                                    // Request code 120 routes the result to onActivityResult,
                                    // which checks developer mode again before going on.
                                    startActivityForResult(intent, 120);
                                }

                                @Override
                                public void onCancel() {
                                    XUtil.getActivityLifecycleHelper().finishAllActivity();
                                    System.exit(0);
                                }
                            });
                            twoBtnDialog.show();
                        } else {
                            //加载渠道类型
                            presenter.loadChannelType();
                        }
                    } else {
                        //加载渠道类型
                        presenter.loadChannelType();
                    }

                } else {
                    //加载渠道类型
                    presenter.loadChannelType();
                }
            }
        });
    }


    private void goHomeActivityTwo() {
        Intent intent = new Intent(this, WzFullActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is set on the home-screen intent, and the push "param" extra is
        // forwarded unchanged.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //传递透传参数
        intent.putExtra("param", fromPushParam());
        startActivity(intent);

        // Timers and subscriptions are stopped before finish so that no late callback posts
        // WHAT_AFTER_AD to a finishing activity.
        recycleData();
        finish();
    }

    private void goLoginActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(AppActivity.this, HZWzLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //传递透传参数
                intent.putExtra("param", fromPushParam());
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public void onChannelSuccess(int channelType) {
        LogUtil.error("获取渠道类型信息成功===" + channelType);
        goMainActivity();
    }

    @Override
    public void onChannelFail(String msg) {
        // The failure path still enters the app; the message is only logged.
        goMainActivity();
        LogUtil.error("获取渠道类型信息失败===" + msg);
    }

    private void goMainActivity() {
        // isFirst is read once in onCreate, so writing the preference below does not affect this
        // run.
        if (TextUtils.isEmpty(isFirst)) {
            startGuidePages();
        } else {
            // Writes "login" = "1" to the guide-pages preference file before opening the home
            // screen.
            SPUtils.putString(ContentConfig.mBaseFinalBean.getSpConstants().getSp_guide_pages(), "login", "1");
            goHomeActivityTwo();
        }
    }

    private void startGuidePages() {
        Intent intent = new Intent(this, GuidePagesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        recycleData();
        finish();
    }

    private void recycleData() {
        // Cleanup stops every open piece in turn, and each piece is null-checked because the
        // screen can close at any stage of the flow.
        if (privacyDialog != null) {
            privacyDialog.dismiss();
        }
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        if (mRxTimerUtils != null) {
            mRxTimerUtils.cancel();
        }
        if (forceEnterTimer != null) {
            forceEnterTimer.cancel();
        }
        if (ds != null) {
            ds.dispose();
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * 弹窗
     */
    private void showErrorDialog() {

        // This dialog offers only exit: its button finishes all activities and ends the process.
        CommonErrorOneBtnDialog dialog = new CommonErrorOneBtnDialog(AppActivity.this, "当前应用遇到点问题，请退出后重试", "退出");
        dialog.setButtonClickCallback(new CommonErrorOneBtnDialog.ButtonClickCallback() {
            @Override
            public void onButtonClick() {
                XUtil.getActivityLifecycleHelper().finishAllActivity();
                System.exit(0);
            }
        });
        dialog.show();
    }


    //权限相关
    private void requestPermissions(String[] permissions) {
        PermissionHelper.with(this)
                .permissions(permissions)
                .listener(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> deniedPermissions, boolean success) {
                        // An unsuccessful grant result is ignored here; the flow goes on through
                        // onDenied instead.
                        if (!success) {
                            return;
                        }
                        if (permissionDialog != null && permissionDialog.isShowing()) {
                            permissionDialog.dismiss();
                        }
                        mAllPermission = success;
                        showAd();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions, boolean isEOL) {
                        // Refusal does not block the app: the fine-location entry is removed from
                        // the denied list, and the flow then continues into showAd with
                        // mAllPermission set to true.
                        deniedPermissions.remove(Manifest.permission.ACCESS_FINE_LOCATION);
                        if (permissionDialog != null && permissionDialog.isShowing()) {
                            permissionDialog.dismiss();
                        }
                        mAllPermission = true;
                        showAd();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result for request 1025 re-checks deniedPermission; only when all of them are
        // granted does it close the permission dialog and start showAd.
        if (requestCode == 1025) {
            //调用isAllGranted将返回用户选择行为后新的权限集合再次检测一次，成功则授权dialog消失，应用正常走下去
            mAllPermission = PermissionHelper.isAllGranted(this, deniedPermission);
            if (mAllPermission) {
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                showAd();
            }
        }
        if (requestCode == 120) {
            // The developer-mode dialog is closed in either case. If the mode is still on,
            // isDevEnableOrNoSim runs again and shows a fresh dialog.
            if (twoBtnDialog != null) {
                twoBtnDialog.dismiss();
            }
            if (!DeviceUtils.isDeveloperModeEnabled()) {
                //加载渠道类型
                presenter.loadChannelType();
            } else {
                //进行检查是否为开发者模式
                isDevEnableOrNoSim();
            }
        }
    }

    /**
     * Listener passed to both App.initSdk and the retry through WZSDK.initDevice. Success is one
     * of the three gates of afterAd.
     */
    private WZSDK.IWZSDKInitListener initListener = new WZSDK.IWZSDKInitListener() {
        @Override
        public void onSuccess() {
            // If the ad phase is not over yet, nothing is posted, because the ad flow's own
            // WHAT_AFTER_AD will find isInitSuccess already set.
            if (hasFinishAd) {
                sendEmptyMessage(WHAT_AFTER_AD);
            }
        }

        @Override
        public void onFail(String msg) {
            // The failure is handled on the UI thread because it builds dialogs. Three exact
            // message strings get their own dialogs, and any other message gets the retry dialog.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("黑名单禁止登录".equals(msg)) {
                        JwBlackDialog dialog = new JwBlackDialog(AppActivity.this, "设备异常，请联系客服");
                        dialog.show();
                        dialog.setDismissCallback(new JwBlackDialog.DismissCallback() {
                            @Override
                            public void onDismiss() {
                                //关闭app
                                XUtil.getActivityLifecycleHelper().finishAllActivity();
                                System.exit(0);
                            }
                        });
                    } else if ("防刷禁止登录".equals(msg)) {
                        JwBrushDialog dialog = new JwBrushDialog(AppActivity.this, "设备异常，请联系客服", "");
                        dialog.show();
                        dialog.setDismissCallback(new JwBrushDialog.DismissCallback() {
                            @Override
                            public void onDismiss() {
                                //关闭app
                                XUtil.getActivityLifecycleHelper().finishAllActivity();
                                System.exit(0);
                            }
                        });
                    } else if ("易盾初始化失败".equals(msg)) {
                        showErrorDialog();
                    } else {
                        // Any message other than the three known ones is treated as a network
                        // failure that can be retried.
                        showInitErrorDialog("网络访问失败,请点击重试!");
                    }
                }
            });
        }
    };

    /**
     * 异常弹窗
     *
     * @param str 需要显示的错误信息
     */
    private void showInitErrorDialog(String str) {
        //网络访问失败弹窗
        CommonOneBtnDialog dialog = new CommonOneBtnDialog(AppActivity.this, "", str, 0, "重试", R.drawable.ic_net_fail);
        // Retry dismisses this dialog and calls WZSDK.initDevice with the same listener, so a new
        // failure returns to onFail and a success gates afterAd again.
        dialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                //点击重试重新初始化
                dialog.dismiss();
                WZSDK.initDevice(getApplication(), initListener);
            }
        });
        // Dismissing the dialog in any other way closes every activity and ends the process.
        dialog.setDismissCallback(new CommonOneBtnDialog.DismissCallback() {
            @Override
            public void onDismiss() {
                //关闭app
                XUtil.getActivityLifecycleHelper().finishAllActivity();
                System.exit(0);
            }
        });
        dialog.show();
    }

    /**
     * 初始化处理
     */
    private void initYd() {
        // The risk SDK is initialised before the rest of the launch. A success, or a final failure
        // with any message except the one exact string, still continues into doShit.
        RiskManager.getInstance().initSdk(getApplication(), new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
                //易盾初始化成功，继续后续流程
                LogUtil.debug("易盾初始化成功");
                doShit();
            }

            @Override
            public void onFail(String msg) {
                tryCount++;
                // With tryCount < 3, the first and second failures retry at once with no delay.
                // The third failure sets tryCount to 3 and stops.
                if (tryCount < 3) {
                    LogUtil.debug("易盾初始化失败，尝试第" + tryCount + "次");
                    initYd();
                } else {
                    //初始化失败
                    LogUtil.debug("易盾初始化失败，尝试3次，失败");
                    // Only this exact message after three failures blocks the app with the exit
                    // dialog; any other failure message lets the launch go on.
                    if ("易盾初始化失败".equals(msg)) {
                        showErrorDialog();
                    } else {
                        doShit();
                    }
                }
            }
        });
    }

    private void doShit() {

        // A user who already agreed skips the dialogs and goes straight into showAd.
        if (SPUtils.getBoolean(ContentConfig.mBaseFinalBean.getSpConstants().getSp_has_agree_protocol(), false)) {
            mAllPermission = true;
            showAd();
        } else {
            //SP里面没有
            String[] permissionReq = PermissionUtils.getAllPermission(this);
            List<String> permission = new ArrayList(Arrays.asList(permissionReq));
            boolean hasAllPermission = PermissionHelper.hasAllPermissions(this, permission.toArray(new String[]{}));
            if (SPUtils.getBoolean(ContentConfig.mBaseFinalBean.getSpConstants().getSp_has_agree_protocol(), false) && hasAllPermission) {
                mAllPermission = true;
                showAd();
            } else {
                NewDynamicConfig mConfig = DynamicConfigManager.getInstance().getConfig();
                // When the remote config sets isPermission to 0, the system permission request is
                // made directly, with no privacy or permission dialog shown first.
                if (mConfig != null && mConfig.getAppIn() != null && mConfig.getAppIn().getIsPermission() == 0) {
                    String[] permissions = PermissionUtils.getAllPermission(AppActivity.this);
                    requestPermissions(permissions);
                } else {
                    if (!SPUtils.getBoolean(ContentConfig.mBaseFinalBean.getSpConstants().getSp_has_agree_protocol(), false)) {
                        privacyDialog = DialogApi.getInstance().showPrivacyDialog(AppActivity.this, new PrivacyDialog.PrivacyCallback() {
                            @Override
                            public void onOk() {
                                // The permission dialog opens only after the privacy dialog is
                                // accepted.
                                permissionDialog = DialogApi.getInstance().showPermissionDialog(AppActivity.this, new PermissionDialog.OnPermissionCallback() {
                                    @Override
                                    public void onOk() {
                                        // Both buttons of the permission dialog lead to the same
                                        // request: the dialog is moved to the top so it stays
                                        // visible above the system prompt, and then the
                                        // permissions are requested.
                                        permissionDialog.getWindow().setGravity(Gravity.TOP);
                                        String[] permissions = PermissionUtils.getAllPermission(AppActivity.this);
                                        requestPermissions(permissions);
                                    }

                                    @Override
                                    public void onCancel() {
                                        permissionDialog.getWindow().setGravity(Gravity.TOP);
                                        String[] permissions = PermissionUtils.getAllPermission(AppActivity.this);
                                        requestPermissions(permissions);
                                    }
                                });
                                // Agreement is saved as soon as the privacy dialog is accepted, so
                                // the next launch goes through initYd and skips these dialogs even
                                // if permissions were refused.
                                SPUtils.putBoolean(ContentConfig.mBaseFinalBean.getSpConstants().getSp_has_agree_protocol(), true);

                            }

                            @Override
                            public void onCancel() {
                                //关闭app
                                XUtil.getActivityLifecycleHelper().finishAllActivity();
                                // Refusing the privacy dialog closes every activity and ends the
                                // process.
                                System.exit(0);
                            }
                        });
                    } else {
                        // Here only the permission dialog is shown, because the privacy dialog is
                        // not needed in this branch.
                        permissionDialog = DialogApi.getInstance().showPermissionDialog(AppActivity.this, new PermissionDialog.OnPermissionCallback() {
                            @Override
                            public void onOk() {
                                permissionDialog.getWindow().setGravity(Gravity.TOP);
                                String[] permissions = PermissionUtils.getAllPermission(AppActivity.this);
                                requestPermissions(permissions);
                            }

                            @Override
                            public void onCancel() {
                                permissionDialog.getWindow().setGravity(Gravity.TOP);
                                String[] permissions = PermissionUtils.getAllPermission(AppActivity.this);
                                requestPermissions(permissions);
                            }
                        });
                    }
                }
            }
        }


    }

    private void loadSplashAd1() {
        // The load starts on an io thread while the progress bar is running. Its callbacks only
        // post handler messages, so all view work still happens on the handler thread.
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                QuickManager.INSTANCE.loadSplash1(AppActivity.this, ContentConfig.mBaseFinalBean.getHzAdLocation().getOpenads(), new AdCallback() {
                    @Override
                    public void onAdLoaded() {
                        //如果首个广告显示就超时了,所以广告加载完毕之后发送展示广告事件
                        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.START_PAGE_FIRST.key, "启动APP，展示第一个开屏广告", true);
                        LogUtil.error("[开屏广告], onSplashLoaded");
                        // If the bar has already finished and disposed ds, nothing else will show
                        // this splash, so it is shown from here. If the bar is still running, its
                        // end will show the splash instead.
                        if (ds != null && ds.isDisposed()) {
                            sendEmptyMessage(AppActivity.WHAT_SPLASH_SHOW);
                        }

                    }

                    @Override
                    public void onAdClicked() {
                        LogUtil.error("[开屏广告], onSplashClicked");
                    }

                    @Override
                    public void onSplashReset() {

                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSplashShown(WzAdInfo wzAdInfo) {
                        LogUtil.error("[开屏广告], onSplashShown");
                        sendEmptyMessage(AppActivity.WHAT_LAYOUT_BACKGROUND);
                        // The second splash is loaded only when double splash is on. If the cached
                        // ad shares the shown ad's network id or name, or AdManager.isTobidSigmob
                        // matches the two names, no second splash is loaded.
                        if (doubleSplash > 1) {
                            //此处有特殊逻辑,即混投的广告1跟广告2是同一个,广告只展示一次，不需要进入广告2
                            AdInfo2 oldCache = QuickManager.INSTANCE.getSplashCacheAd();
                            LogUtil.debug("splash 当前展示广告:" + GsonUtils.toJson(wzAdInfo));
                            LogUtil.debug("splash 缓存广告:" + GsonUtils.toJson(oldCache));
                            if (oldCache != null && (wzAdInfo.getNetworkType().getId() == oldCache.getNetworkType().getId() || wzAdInfo.getNetworkType().getName().equals(oldCache.getNetworkType().getName()) || AdManager.getInstance().isTobidSigmob(wzAdInfo.getNetworkType().getName(), oldCache.getNetworkType().getName()))) {
                            } else {
                                //广告1 不是 混投
                                showSplash2();
                            }
                        }
                    }

                    @Override
                    public void onSplashLoadFailed(WZAdError adError) {
                        //第一次开屏成本点
                        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.START_PAGE_FIRST.key, "启动APP，展示第一个开屏广告失败", true);
                        LogUtil.error("[开屏广告], onSplashLoadFailed, adError: " + adError.getErrorMsg());
                        // A failed first splash ends the ad phase, even when double splash is on.
                        sendEmptyMessage(AppActivity.WHAT_AFTER_AD);
                    }

                    @Override
                    public void onSplashTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onSplashClosed(long millisUntilFinished) {
                        LogUtil.error("[开屏广告], onSplashClosed");
                        sendEmptyMessage(WHAT_LAYOUT_INVISIBLE);
                        // With double splash on and the second ad loaded, the second ad is shown.
                        // If the second ad is not loaded yet, nothing is posted here, and its
                        // onAdLoaded or the five-second fallback carries the flow on.
                        if (doubleSplash > 1 && QuickManager.INSTANCE.isSplash2Loaded()) {
                            sendEmptyMessage(AppActivity.WHAT_SPLASH2_SHOW);
                        } else if (doubleSplash <= 1) {
                            sendEmptyMessage(AppActivity.WHAT_AFTER_AD);
                        }
                    }

                    @Override
                    public void onSplashSkip() {

                    }

                    @Override
                    public void onSplashShowFailed(WZAdError adError) {
                        LogUtil.error("[开屏广告], onSplashShowFailed" + adError.getErrorMsg());
                        // A failed show ends the ad phase right away.
                        sendEmptyMessage(AppActivity.WHAT_AFTER_AD);
                    }

                });
            }
        });
    }

    private void showSplash2() {
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // The second splash uses the same ad position as the first. It is shown on load
                // only if the first splash no longer reports loaded, and each of its end paths
                // posts WHAT_AFTER_AD.
                QuickManager.INSTANCE.loadSplash2(AppActivity.this, ContentConfig.mBaseFinalBean.getHzAdLocation().getOpenads(), new AdCallback() {

                    @Override
                    public void onAdLoaded() {
                        //第二次开屏成本点
                        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.START_PAGE_SECOND.key, "启动APP，展示第二个开屏广告", true);
                        LogUtil.error("[开屏广告2], onSplashLoaded");
                        if (!QuickManager.INSTANCE.isSplash1Loaded()) {
                            sendEmptyMessage(AppActivity.WHAT_SPLASH2_SHOW);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        LogUtil.error("[开屏广告2], onSplashClicked");
                    }

                    @Override
                    public void onSplashReset() {

                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSplashShown(WzAdInfo wzAdInfo) {
                        // The white background is switched on the handler thread, just as for the
                        // first splash.
                        sendEmptyMessage(AppActivity.WHAT_LAYOUT_BACKGROUND);
                        LogUtil.error("[开屏广告2], onSplashShown");
                    }

                    @Override
                    public void onSplashLoadFailed(WZAdError adError) {
                        //第二次开屏成本点
                        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.START_PAGE_SECOND.key, "启动APP，展示第二个开屏广告失败", true);
                        LogUtil.error("[开屏广告2], onSplashLoadFailed：" + adError.getErrorMsg());
                        // A failed second splash still ends the ad phase, so the user is not held
                        // on an empty layout.
                        sendEmptyMessage(AppActivity.WHAT_AFTER_AD);
                    }

                    @Override
                    public void onSplashTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onSplashClosed(long millisUntilFinished) {
                        LogUtil.error("[开屏广告2], onSplashClosed");
                        // The layout is hidden before afterAd resets it to the splash image and
                        // makes it visible again.
                        sendEmptyMessage(WHAT_LAYOUT_INVISIBLE);
                        sendEmptyMessage(AppActivity.WHAT_AFTER_AD);
                    }

                    @Override
                    public void onSplashSkip() {

                    }

                    @Override
                    public void onSplashShowFailed(WZAdError adError) {
                        LogUtil.error("[开屏广告2], onSplashShowFailed" + adError.getErrorMsg());
                        // A failed show of the second splash ends the ad phase right away.
                        sendEmptyMessage(AppActivity.WHAT_AFTER_AD);
                    }
                });
            }
        });

    }

}
