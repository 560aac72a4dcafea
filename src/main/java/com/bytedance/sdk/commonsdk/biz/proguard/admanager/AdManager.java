/*
 * Plays reward videos, interstitials, full-screen videos, banners and feed ads by passing each
 * request to QuickManager and adding policy around the calls. A reward request first checks the
 * ban and risk state. If the cached reward and the cached interstitial come from the same ad
 * network, it shows the interstitial first. It then plays the reward video and falls back to a
 * full-screen video when that fails to load. While the reward video is on screen, a timer can
 * start further interstitials, spaced out when consecutive interstitials share a network. After
 * the video closes, a loading dialog covers a follow-up interstitial before the caller's onClosed
 * fires. One shared instance holds per-run flags, two static timers and the last reward ad info.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.admanager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.withdraw.WithdrawDialogHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.account.BlackUserManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.TaskShowRecBean;
import com.hz.wzsdk.core.ui.dialog.AdLoadingNewDialog;
import com.hz.wzsdk.core.ui.dialog.JwBlackDialog;
import com.hz.wzsdk.core.ui.dialog.VideoFailedDialog;
import com.lanlara.risk.sdk.entity.ServiceRiskData;

import io.reactivex.disposables.Disposable;

/**
 * A single shared instance holds the flags below, so the nested callbacks of one reward run all
 * read and write the same fields.
 */
public class AdManager {

    private static AdManager instance;
    /**
     * Covers the wait for the post-reward interstitial. Each callback sets it to null after
     * dismissing it, so later callbacks skip a second dismiss.
     */
    private AdLoadingNewDialog loadingDialog;
    private VideoFailedDialog videoFailedDialog;
    /**
     * Static timers are created only in showRewardVideo and are cancelled and set to null in
     * showInterstitialAfterReward. startInterstitialTimer and delayInterstitial return early while
     * their timer is null, which ends any pending overlay chain once the reward closes.
     */
    private static RxTimerUtils interstitialTimer;
    /**
     * Used only by delayInterstitial to wait out the remaining same-network gap.
     */
    private static RxTimerUtils rewardTimer;

    /**
     * Set when the post-reward interstitial loads, shows, or first fails to load. onAdLoadFailed
     * only reports onClosed while this is false.
     */
    private boolean adLoaded = false;
    /**
     * Becomes true once the reward video or the fallback full-screen video has shown. A later
     * full-screen load failure is then ignored.
     */
    boolean rewardShown = false;
    /**
     * True when the loading dialog closed by itself and has already called onClosed. onAdClosed
     * checks it so the caller is not told twice.
     */
    private boolean loadingAutoDismiss = false;
    /**
     * Limits the interstitial re-preload in startInterstitialTimer to one per reward run.
     * playRewardVideo resets it.
     */
    private boolean preloadRetried = false;

    private AdManager() {

    }

    /**
     * Creates the instance on first use and returns the same object afterwards.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Resets the per-run flags and then plays the reward video. If loading it fails, it tries a
     * full-screen video in its place. Closing either kind of video goes to
     * showInterstitialAfterReward, so the caller's onClosed arrives only after the follow-up
     * interstitial step.
     */
    private void playRewardVideo(Activity activity, boolean mIsCache, String locationID, AdCloseListener closeListener) {
        adLoaded = false;
        preloadRetried = false;
        rewardShown = false;
        watchRewardVideo(activity, mIsCache, locationID, new AdCallback() {
            // Holds the stored failure count read back right after the increment below. It is
            // passed to the failure dialog.
            int temtimes;

            @Override
            public void onAdLoaded() {
                Logger2.debug5("AdManager 激励视频加载成功");
            }

            @Override
            public void onAdShown(WzAdInfo adInfo) {
                Logger2.debug5("AdManager 激励视频显示成功");
                rewardShown = true;
                // Resets the stored failure count, so the videofailnum threshold below counts only
                // failures since the last video that showed.
                TodaySpUtils.putInt("getRewardVideotimes", 0);
                // Kept so the overlay timer can compare the reward's network with that of the
                // cached interstitial.
                rewardAdInfo = adInfo;

                // 根据 isintervalinvideo 决定是否启动插屏定时器
                int isIntervalInVideo = 1;
                NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
                if (config != null && config.getAdcontrol() != null && config.getAdcontrol().getAdinvideo() != null) {
                    isIntervalInVideo = config.getAdcontrol().getAdinvideo().getIsintervalinvideo();
                }
                if (isIntervalInVideo == 1) {
                    startInterstitialTimer(locationID);
                } else {
                    Logger2.debug5("AdManager 未开启配置激励视频叠加插屏");
                }
                if (closeListener != null) {
                    closeListener.onAdShown(adInfo);
                }
            }

            @Override
            public void onReward(long step) {
                if (closeListener != null) {
                    closeListener.onReward();
                }
            }


            @Override
            public void onAdShowFailed(WZAdError wzAdError) {
                Logger2.debug5("AdManager RewardVideo onAdShowFailed ");
                if (closeListener != null) {
                    closeListener.onAdFailed(1);
                }
            }

            @Override
            public void onAdPlayError() {
                Logger2.debug5("AdManager RewardVideo onAdPlayError ");
            }

            @Override
            public void onAdLoadFailed(WZAdError wzAdError) {
                Logger2.debug5("AdManager 激励视频加载失败：" + wzAdError.getErrorMsg());
                // The fallback asks for a cached full-screen video. Unlike the reward path, this
                // path never starts the overlay interstitial timer.
                watchFullVideo(activity, true, locationID, new AdCallback() {
                    @Override
                    public void onAdLoaded() {
                        Logger2.debug5("AdManager 全屏视频加载成功");
                    }

                    @Override
                    public void onAdShown(WzAdInfo adInfo) {
                        Logger2.debug5("AdManager 全屏视频显示成功");
                        rewardShown = true;
                        TodaySpUtils.putInt("getRewardVideotimes", 0);
                        // The full-screen video is not a reward ad, so the info is cleared.
                        // getRewardAdInfo then returns null for this run.
                        rewardAdInfo = null;
                        if (closeListener != null) {
                            closeListener.onAdShown(adInfo);
                        }
                    }

                    @Override
                    public void onReward(long step) {
                        if (closeListener != null) {
                            closeListener.onReward();
                        }
                    }

                    @Override
                    public void onAdClosed(long closeTime) {
                        showInterstitialAfterReward(activity,closeListener);
                    }

                    @Override
                    public void onAdShowFailed(WZAdError wzAdError) {
                        Logger2.debug5("AdManager 全屏视频 onAdShowFailed ");
                        if (closeListener != null) {
                            closeListener.onAdFailed(1);
                        }
                    }

                    @Override
                    public void onAdPlayError() {
                        Logger2.debug5("AdManager 全屏视频 onAdPlayError ");
                    }

                    @Override
                    public void onAdLoadFailed(WZAdError wzAdError) {
                        // Once a video has shown in this run, a later load failure must not report
                        // failure or raise the failure dialog.
                        if (rewardShown) {
                            return;
                        }
                        if (closeListener != null) {
                            closeListener.onAdFailed(2);
                        }
                        // Increments the stored count and reads it back. For example, a stored 2
                        // becomes 3; with videofailnum 3, the check 3 >= 3 selects the server
                        // request below.
                        TodaySpUtils.putInt("getRewardVideotimes", TodaySpUtils.getInt("getRewardVideotimes", 0) + 1);
                        temtimes = TodaySpUtils.getInt("getRewardVideotimes", 0);
                        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
                        if (config == null || config.getPopapp() == null || config.getPopapp().getPopUpWindow() == null) {
                            showVideoFailedDialog(activity,temtimes, 0,closeListener);
                            return;
                        }
                        // videofailnum 0 or missing config gives the plain dialog (flag 0). A
                        // positive value that has been reached asks the server whether to pass
                        // flag 1. A count still below a positive value, or a negative value, also
                        // gives the plain dialog.
                        int videoFailNum = config.getPopapp().getPopUpWindow().getVideofailnum();
                        if (videoFailNum == 0) {
                            showVideoFailedDialog(activity,temtimes, 0,closeListener);
                        } else if (videoFailNum > 0 && temtimes >= videoFailNum) {
                            CommonObserver<ResultBean> stringCommonObserver = new CommonObserver<ResultBean>() {
                                @Override
                                public void onSuccess(ResultBean result) {
                                    super.onSuccess(result);
                                    // A successful response picks the dialog flag from isShowRec:
                                    // 0 maps to 0 and any other value maps to 1. An error response
                                    // or a failed request falls back to flag 0 and toasts the
                                    // message.
                                    if (!result.getError()) {
                                        TaskShowRecBean javaBean = result.getJavaBean(TaskShowRecBean.class);
                                        if (javaBean != null) {
                                            if (javaBean.getIsShowRec() == 0) {
                                                showVideoFailedDialog(activity,temtimes, 0,closeListener);
                                            } else {
                                                showVideoFailedDialog(activity,temtimes, 1,closeListener);
                                            }
                                        }
                                    } else {
                                        showVideoFailedDialog(activity,temtimes, 0,closeListener);
                                        ToastUtils.toast(result.getMsg());
                                    }
                                }

                                @Override
                                public void onFail(String msg) {
                                    super.onFail(msg);
                                    showVideoFailedDialog(activity,temtimes, 0,closeListener);
                                    ToastUtils.toast(msg);
                                }

                                @Override
                                public void onSubscribe(Disposable d) {
                                    super.onSubscribe(d);

                                }
                            };
                            // The request is started from an AppExecutors task. The observer above
                            // turns its result into the dialog flag.
                            AppExecutors.getInstance().execute(new Task(new Object[0]) {
                                @Override
                                public void work(Object... objects) {
                                    HttpClient client = HttpClient.INSTANCE;
                                    client.execute(client.getService(ApiService.class).getIntelligentRecommendation(HttpParamsUtils.toRequestBody(null)), stringCommonObserver);
                                }
                            });

                        }else {
                            showVideoFailedDialog(activity,temtimes, 0,closeListener);
                        }
                    }

                    @Override
                    public void onAdDismissed() {

                    }

                    @Override
                    public void onAdClicked() {

                    }
                });
            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed(long step) {
                // Closing the reward video leads to the follow-up interstitial, which eventually
                // calls closeListener.onClosed.
                showInterstitialAfterReward(activity,closeListener);
            }
        });
    }

    /**
     * Waits intervaltime on rewardTimer, then shows an interstitial. It does nothing when
     * rewardTimer is null, meaning the reward run has already ended.
     */
    private void delayInterstitial(long intervaltime,String locationID) {
        // 倒计时结束后展示插屏
        if (rewardTimer == null) {
            return;
        }
        rewardTimer.countdown(intervaltime, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void doNext(long aLong) {

            }

            @Override
            public void onComplete() {
                showInterstitial(locationID);
            }

        });
    }

    /**
     * Decides, after a countdown, whether to show an overlay interstitial during the reward video.
     * It skips when the cached interstitial shares the reward's network. It waits out the
     * configured gap when that interstitial shares the network of the last shown one. It shows at
     * once when the networks differ. With no usable cache, it preloads once and retries.
     */
    final void startInterstitialTimer(String locationID) {
        // 激励视频展示后倒计时，结束时根据缓存插屏的广告主决定是否展示插屏
        int getintervaltimeinvideo = 5000;
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        if (config != null && config.getAdcontrol() != null && config.getAdcontrol().getAdinvideo() != null) {
            getintervaltimeinvideo = config.getAdcontrol().getAdinvideo().getIntervaltimeinvideo();
            Logger2.debug5("AdManager 插屏间隔时间：" + getintervaltimeinvideo);
        }
        if (interstitialTimer == null) {
            // A null timer means the reward has already closed, so no overlay is scheduled.
            return;
        }
        interstitialTimer.countdown(getintervaltimeinvideo, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void doNext(long aLong) {

            }

            @Override
            public void onComplete() {
                QuickManager quickManager = QuickManager.INSTANCE;
                AdInfo2 interstitialCacheAd3 = quickManager.getInterstitialCacheAd();
                // Networks match when either their ids or their names are equal. A match with the
                // playing reward suppresses the overlay, and the timer is not restarted.
                if (interstitialCacheAd3 != null && rewardAdInfo != null && (rewardAdInfo.getNetworkType().getId() == interstitialCacheAd3.getNetworkType().getId() || rewardAdInfo.getNetworkType().getName().equals(interstitialCacheAd3.getNetworkType().getName()))) {
                    Logger2.debug5("AdManager 激励视频和缓存插屏同广告主，不显示插屏");
                    Logger2.debug5("AdManager rewardAdInfo：" + rewardAdInfo.getNetworkType().getName());
                    Logger2.debug5("AdManager interstitialCacheAd3：" + interstitialCacheAd3.getNetworkType().getName());

                } else {
                    AdInfo2 lastShowInterstitialCacheAd2 = quickManager.getLastShowInterstitialCacheAd();
                    if (lastShowInterstitialCacheAd2 != null && interstitialCacheAd3 != null && (interstitialCacheAd3.getNetworkType().getId() == lastShowInterstitialCacheAd2.getNetworkType().getId() || interstitialCacheAd3.getNetworkType().getName().equals(lastShowInterstitialCacheAd2.getNetworkType().getName()))) {
                        Logger2.debug5("AdManager lastShowInterstitialCacheAd1：" + lastShowInterstitialCacheAd2.getNetworkType().getName());
                        Logger2.debug5("AdManager interstitialCacheAd1：" + interstitialCacheAd3.getNetworkType().getName());
                        // Elapsed time since the last interstitial closed. For example, with
                        // sameintervaltimeinvideo 30000 and 12000 elapsed, the interstitial is
                        // delayed by 30000 - 12000 = 18000. With 30000 or more elapsed, it shows
                        // at once.
                        long lastclosetime = DialogApi.getInstance().interstitialCloseTime;
                        long currentTimeMillis = System.currentTimeMillis();
                        long page = currentTimeMillis - lastclosetime;
                        Logger2.debug5("AdManager 同广告主 间隔插屏时间：" + page);
                        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
                        if (config != null && config.getAdcontrol() != null && config.getAdcontrol().getAdinvideo() != null) {
                            int sameintervaltimeinvideo = config.getAdcontrol().getAdinvideo().getSameintervaltimeinvideo();
                            // Only a positive configured gap leads to showing an interstitial on
                            // this branch.
                            if (sameintervaltimeinvideo > 0) {
                                if (page < sameintervaltimeinvideo) {
                                    long time = ((long) (sameintervaltimeinvideo)) - page;
                                    Logger2.debug5("AdManager 同广告主 间隔" + time + "再显示插屏");
                                    delayInterstitial(time,locationID);
                                } else {
                                    Logger2.debug5("AdManager 同广告主间隔时间大于动态配置时间就直接显示插屏");
                                    showInterstitial(locationID);
                                }
                            }
                        }
                    } else if (lastShowInterstitialCacheAd2 != null && interstitialCacheAd3 != null && interstitialCacheAd3.getNetworkType().getId() != lastShowInterstitialCacheAd2.getNetworkType().getId() && !interstitialCacheAd3.getNetworkType().getName().equals(lastShowInterstitialCacheAd2.getNetworkType().getName())) {
                        Logger2.debug5("AdManager lastShowInterstitialCacheAd2：" + lastShowInterstitialCacheAd2.getNetworkType().getName());
                        Logger2.debug5("AdManager interstitialCacheAd2：" + interstitialCacheAd3.getNetworkType().getName());
                        showInterstitial(locationID);
                    } else {
                        // Reached when the cached interstitial or the last shown record is
                        // missing. The first time in a run it preloads on the top activity and
                        // starts another countdown; after that the chain stops.
                        if (!preloadRetried) {
                            Logger2.debug5("AdManager 未读取到插屏缓存，重新预加载插屏广告");
                            quickManager.preloadInterstitialAd(ActivityStack.getInstance().getTopActivity());
                            startInterstitialTimer(locationID);
                            preloadRetried = true;
                        } else {
                            Logger2.debug5("AdManager 已经重新预加载插屏广告，不再预加载广告");
                        }
                    }
                }
            }

        });
    }

    /**
     * Ends the overlay chain by cancelling and nulling both timers, then shows a loading dialog
     * while an uncached interstitial loads at the taskpopclosead location. The caller's onClosed
     * can come from the dialog finishing, a show or load failure, or the interstitial closing. The
     * flags above keep most of these paths from reporting twice.
     */
    final void showInterstitialAfterReward(Activity activity, AdCloseListener closeListener) {
        if (interstitialTimer != null) {
            interstitialTimer.cancel();
            interstitialTimer = null;
        }
        if (rewardTimer != null) {
            rewardTimer.cancel();
            rewardTimer = null;
        }
        // Cleared before the new dialog so a value left from an earlier run cannot suppress
        // onClosed.
        loadingAutoDismiss = false;
        loadingDialog = new AdLoadingNewDialog(activity);
        loadingDialog.show();
        loadingDialog.setFinishCallback(new AdLoadingNewDialog.OnFinishCallback() {
            @Override
            public void onFinish(boolean isAutoClose) {
                // Records whether the dialog closed by itself, so onAdClosed can skip a second
                // onClosed.
                loadingAutoDismiss = isAutoClose;
                if (closeListener != null) {
                    closeListener.onClosed();
                    Logger2.debug5("AdManager afterInterstitialAd 倒计时结束，回调关闭广告");
                }
            }
        });
        watchInterstitialVideo(activity, false, ContentConfig.mBaseFinalBean.getHzAdLocation().getTaskpopclosead(), new AdCallback() {
            @Override
            public void onAdLoaded() {
                Logger2.debug5("AdManager afterInterstitialAd onAdLoaded ");
                // Dismisses the dialog as soon as the ad loads so the ad is not covered. Resetting
                // loadingAutoDismiss lets the interstitial's own close report onClosed.
                adLoaded = true;
                if (loadingDialog != null) {
                    loadingAutoDismiss = false;
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }

            @Override
            public void onAdShown(WzAdInfo adInfo) {
                Logger2.debug5("AdManager afterInterstitialAd onAdShown ");
                adLoaded = true;
            }

            @Override
            public void onReward(long step) {

            }

            @Override
            public void onAdShowFailed(WZAdError wzAdError) {
                if (loadingDialog != null) {
                    loadingAutoDismiss = false;
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                if (closeListener != null) {
                    closeListener.onClosed();
                    Logger2.debug5("AdManager afterInterstitialAd onAdShowFailed ");
                }
            }

            @Override
            public void onAdPlayError() {
                Logger2.debug5("AdManager afterInterstitialAd onAdPlayError ");
            }

            @Override
            public void onAdLoadFailed(WZAdError wzAdError) {
                if (loadingDialog != null) {
                    loadingAutoDismiss = false;
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                // Reports closing only on the first load failure, unless a load or show was seen
                // earlier. It then sets the flag so repeated failures stay silent.
                if (!adLoaded && closeListener != null) {
                    closeListener.onClosed();
                    adLoaded = true;
                    Logger2.debug5("AdManager afterInterstitialAd onAdLoadFailed ");
                }
            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed(long closeTime) {
                // Skipped when the loading dialog already called onClosed after closing by itself.
                if (closeListener != null && !loadingAutoDismiss) {
                    closeListener.onClosed();
                    Logger2.debug5("AdManager afterInterstitialAd onAdClosed ");
                }
            }
        });
    }

    /**
     * Queues a failure dialog through DialogQueueManager, so it waits its turn with other dialogs,
     * and reports the failure. The count and isShow flag are passed to the dialog. A reload tap
     * reports onAdFailed(5), leaving the retry to the caller.
     */
    final void showVideoFailedDialog(Activity activity,int getRewardVideotimes,int isShow, AdCloseListener closeListener) {
        // 把对话框添加到队列中展示
        videoFailedDialog = new VideoFailedDialog(activity, getRewardVideotimes, isShow, new VideoFailedDialog.ReloadCallback() {
            @Override
            public void onReload() {
                if (closeListener != null) {
                    Logger2.debug5("AdManager RewardVideo onAdLoadFailed ");
                    closeListener.onAdFailed(5);
                }
            }
        });
        DialogQueueManager.INSTANCE.addTask(activity, videoFailedDialog);
        DataApi.getInstance().reportVideoFailReason();
    }

    /**
     * Returns true when the two strings, ignoring case, are the two fixed network names in either
     * order, and logs an error in that case. Null arguments just give false, because the literals
     * call equalsIgnoreCase.
     */
    public boolean isTobidSigmob(String s1, String s2) {
        boolean b = ("tobid".equalsIgnoreCase(s1) && "sigmob".equalsIgnoreCase(s2)) || ("sigmob".equalsIgnoreCase(s1) && "tobid".equalsIgnoreCase(s2));
        if (b) {
            Logger2.error5("AdManager", "tobid==sigmob");
        }
        return b;

    }

    /**
     * Public entry point for a reward request. Timers are created only when null, so each call
     * after showInterstitialAfterReward has cleared them gets fresh ones. A ban or risk limit
     * returns early without calling closeListener.
     */
    public void showRewardVideo(Activity activity, String locationID, AdCloseListener closeListener) {
        if (interstitialTimer == null) {
            interstitialTimer = RxTimerUtils.get();
        }
        if (rewardTimer == null) {
            rewardTimer = RxTimerUtils.get();
        }
        if (BlackUserManager.getInstance().isBanAd()) {
            new JwBlackDialog(activity, "设备异常，请联系客服").show();
            return;
        }
        if (RiskManager.getInstance().isVideoLimitAll()) {
            ServiceRiskData riskData = RiskManager.getInstance().riskData;
            // Shows the risk dialog with the tip text and relieve time held by RiskManager, then
            // reports the failure.
            WithdrawDialogHelper.getInstance().showRiskOrBrushDialog(activity, riskData.getTipWord(), riskData.getRelieveTime());
            DataApi.getInstance().reportVideoFailReason();
            return;
        }

        QuickManager quickManager = QuickManager.INSTANCE;
        final AdInfo2 rewardCacheAd = quickManager.getRewardCacheAd();
        AdInfo2 interstitialCacheAd = quickManager.getInterstitialCacheAd();
        // Any exception while comparing the cached ads or starting playback is printed and
        // swallowed. closeListener then receives no callback.
        try {
            // When the cached reward and interstitial share a network by id or name, the
            // interstitial plays first. A show failure, play error, load failure or close each
            // moves on to the reward video.
            if (rewardCacheAd != null && interstitialCacheAd != null && (rewardCacheAd.getNetworkType().getId() == interstitialCacheAd.getNetworkType().getId() || rewardCacheAd.getNetworkType().getName().equals(interstitialCacheAd.getNetworkType().getName()))) {
                Logger2.debug5("AdManager 激励视频和插屏广告类型相同，先展示插屏");
                watchInterstitialVideo(activity, true, locationID, new AdCallback() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdShown(WzAdInfo adInfo) {

                    }

                    @Override
                    public void onReward(long step) {

                    }

                    @Override
                    public void onAdShowFailed(WZAdError wzAdError) {
                        Logger2.debug5("AdManager 激励视频和插屏广告类型相同，插屏显示失败，展示激励视频");
                        playRewardVideo(activity, true, locationID, closeListener);
                    }

                    @Override
                    public void onAdPlayError() {
                        Logger2.debug5("AdManager 激励视频和插屏广告类型相同，插屏播放错误，展示激励视频");
                        playRewardVideo(activity, true, locationID, closeListener);
                    }

                    @Override
                    public void onAdLoadFailed(WZAdError wzAdError) {
                        Logger2.debug5("AdManager 激励视频和插屏广告类型相同，插屏加载失败，展示激励视频");
                        playRewardVideo(activity, true, locationID, closeListener);
                    }

                    @Override
                    public void onAdDismissed() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdClosed(long step) {
                        Logger2.debug5("AdManager 激励视频和插屏广告类型相同，插屏关闭，展示激励视频");
                        playRewardVideo(activity, true, locationID, closeListener);
                    }
                });
            } else {
                Logger2.debug5("AdManager 激励视频和插屏广告类型不相同，展示激励视频");
                playRewardVideo(activity, true, locationID, closeListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * failedStatus values sent from this class are: 1 when a reward or full-screen video fails to
     * show, 2 when the full-screen fallback also fails to load, and 5 when the user taps reload on
     * the failure dialog.
     */
    public interface AdCloseListener {
        void onClosed();

        void onReward();

        void onAdFailed(int failedStatus);

        void onAdShown(WzAdInfo adInfo);
    }

    /**
     * Shows an uncached interstitial on the current top activity. Its close restarts
     * startInterstitialTimer, so overlays repeat while the static timers still exist.
     */
    private void showInterstitial(String locationID) {
        watchInterstitialVideo(ActivityStack.getInstance().getTopActivity(), false, locationID, new AdCallback() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdShown(WzAdInfo adInfo) {

            }

            @Override
            public void onReward(long step) {

            }

            @Override
            public void onAdShowFailed(WZAdError wzAdError) {

            }

            @Override
            public void onAdPlayError() {

            }

            @Override
            public void onAdLoadFailed(WZAdError wzAdError) {

            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed(long step) {
                startInterstitialTimer(locationID);
            }
        });
    }

    /**
     * Set when a reward video shows, cleared when the full-screen fallback shows, and read by the
     * overlay timer's network check.
     */
    WzAdInfo rewardAdInfo;

    public WzAdInfo getRewardAdInfo() {
        return rewardAdInfo;
    }

    /**
     * Passes the arguments on with pageId ahead of isCache, matching QuickManager's parameter
     * order.
     */
    public void watchRewardVideo(Activity activity, boolean isCache, String pageId, AdCallback adCallback) {
        QuickManager.INSTANCE.watchRewardVideo(activity, pageId, isCache, adCallback);
    }

    /**
     * Shows the banner only after it loads and hides the container on a failure or a close. After
     * a close it waits 5000 on a fresh timer, then resets the container to full width and 70 dp
     * height and calls itself, so a closed banner comes back.
     */
    public void showBanner(Activity activity, ViewGroup viewGroup, String locationID) {
        QuickManager.INSTANCE.showBannerAd(activity, viewGroup, locationID, new AdCallback() {
            @Override
            public void onAdLoaded() {
                viewGroup.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShown(WzAdInfo adInfo) {

            }

            @Override
            public void onReward(long step) {

            }

            @Override
            public void onAdShowFailed(WZAdError wzAdError) {
                viewGroup.setVisibility(View.GONE);
            }

            @Override
            public void onAdPlayError() {

            }

            @Override
            public void onAdLoadFailed(WZAdError wzAdError) {
                viewGroup.setVisibility(View.GONE);
            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed(long step) {
                viewGroup.setVisibility(View.GONE);
                RxTimerUtils.get().countdown(5000, new RxTimerUtils.OnRxCountdown() {
                    @Override
                    public void doNext(long aLong) {

                    }

                    @Override
                    public void onComplete() {
                        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.height = ScreenUtils.dp2px(activity, 70);
                        viewGroup.setLayoutParams(layoutParams);
                        showBanner(activity, viewGroup, locationID);
                    }
                });
            }
        });
    }

    public void showInfoFlow(Activity activity, ViewGroup viewGroup, String locationID) {
        // Uses the feed id from AdConfig with the location id. The container becomes visible only
        // after a load; it is hidden on a failure or a close and is not reloaded.
        QuickManager.INSTANCE.showRealTimeInfoFlow(activity, viewGroup, AdConfig.mAdConfigBean.getFeedID(), locationID, 1, null, 1.0F, new AdCallback() {
            @Override
            public void onAdLoaded() {
                viewGroup.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShown(WzAdInfo adInfo) {

            }

            @Override
            public void onReward(long step) {

            }

            @Override
            public void onAdShowFailed(WZAdError wzAdError) {
                viewGroup.setVisibility(View.GONE);
            }

            @Override
            public void onAdPlayError() {

            }

            @Override
            public void onAdLoadFailed(WZAdError wzAdError) {
                viewGroup.setVisibility(View.GONE);
            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed(long step) {
                viewGroup.setVisibility(View.GONE);
            }
        });
    }

    public void setRewardAdInfo(WzAdInfo rewardAdInfo) {
        this.rewardAdInfo = rewardAdInfo;
    }

    public void watchInterstitialVideo(Activity activity, boolean isCache, String pageId, AdCallback adCallback) {
        // Thin passthrough to QuickManager, with pageId ahead of isCache as QuickManager expects.
        QuickManager.INSTANCE.watchInterstitialVideo(activity, pageId, isCache, adCallback);
    }

    public void watchFullVideo(Activity activity, boolean isCache, String pageId, AdCallback adCallback) {
        // Used by the reward flow as the fallback when the reward video fails to load.
        QuickManager.INSTANCE.watchFullVideo(activity, pageId, isCache, adCallback);
    }

    public void showDrawVideo(Activity activity, ViewGroup viewGroup, String pageId, AdCallback adCallback) {
        // Passes the callback through unchanged, so the caller handles visibility itself.
        QuickManager.INSTANCE.showDrawVideo(activity, viewGroup, pageId, adCallback);
    }

    /** Shows the interstitial of the page (the timed interstitial). */
    public void showAd(Activity activity, boolean isCache, String pageId, AdCallback adCallback) {
        // Passes all arguments through unchanged, with no timer, dialog or flag handling.
        watchInterstitialVideo(activity, isCache, pageId, adCallback);
    }

    public void showBannerAd(Activity activity, ViewGroup viewGroup, String locationID) {
        // Same as showBanner, including the delayed reload after the banner closes.
        showBanner(activity, viewGroup, locationID);
    }
}
