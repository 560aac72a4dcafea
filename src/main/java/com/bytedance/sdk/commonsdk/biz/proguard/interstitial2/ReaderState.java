/*
 * Shows a rewarded video through RewardVideoController and relays its callbacks to the caller's
 * listener, adding a click gate, reminder toasts and a follow-up interstitial. Each call to
 * showRewardVideo first re-reads the two interval settings. Each shown ad raises two shared static
 * counters. When the ad finishes, the code either grants the reward, withholds it, or opens a
 * click-tips dialog, and then may load an interstitial. All counters, the timer and the last
 * watched time are static, so every call in the process shares them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial2;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdCrManager;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.RewardVideoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.ad.ui.dialog.ClickVideoTipsDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.home.LevelHideBean;

import java.util.List;

public class ReaderState {


    /**
     * Runs from onAdShown, so both counters include the current show before isRewardBlocked is
     * checked at finish.
     */
    static void notifyRewardShown() {
        incrementCounters();
    }

    /**
     * The intervals are loaded again on every call, so a random range gives a new value for each
     * show.
     */
    public static void showRewardVideo(Activity activity, String posId, String adId, RewardVideoListener listener) {
        loadIntervalConfig();
        RewardVideoController.getInstance().showWithAdId(activity, posId, adId, new RewardVideoListener() {

            // Set for each show; true means onRewardFinished will call onRewardVerify.
            private boolean clicked = false;

            @Override
            public void onAdShowFailed(AdError2 adError) {
                if (listener != null) {
                    listener.onRewardVideoShowFailed(adError);
                }
                // The timer is static, so this cancels the reminders of the most recently started
                // countdown.
                if (timer != null) timer.cancel();
            }

            @Override
            public void onAdShown(AdInfo2 adInfo2) {
                if (listener != null) {
                    listener.onRewardVideoShown(adInfo2);
                }

                notifyRewardShown();
                // Resetting the count lets this show's countdown give its two reminders, the first
                // one second after the ad appears.
                countdownCount = 0;
                startCountdown(1000);
            }

            @Override
            public void onAdClicked() {
                // A click while the gate is active passes the gate, and zeroing showCount turns
                // the gate off until clickInterval more shows have been counted.
                if (isRewardBlocked()) {
                    clicked = true;
                    showCount = 0;
                }
                if (listener != null) {
                    listener.onRewardVideoClicked();
                }
            }

            @Override
            public void onAdReward(long i) {
                // Stored before the null check so onRewardFinished can pass it to onRewardVerify
                // later.
                watchedTime = i;
                if (listener == null) {
                    return;
                }
                // While the gate is active, only a click sets the flag; a reward callback alone
                // does not.
                if (!isRewardBlocked()) {
                    clicked = true;
                }
            }

            @Override
            public void onRewardFinished(long i) {
                if (timer != null) timer.cancel();
                // When nothing was clicked and the gate is active, the dialog takes over the
                // finish callbacks and no interstitial follows.
                if (!clicked) {
                    if (isRewardBlocked()) {
                        showClickVideoTips(activity, listener);
                        return;
                    }
                }
                if (listener != null) {
                    if (clicked) {
                        listener.onRewardVerify(watchedTime);
                    }
                    listener.onRewardFinished(i);
                }
                // Runs even when listener is null.
                showRewardVideoAfterInterstitial(activity);
            }

            @Override
            public void onAdError(AdError2 adError) {
                if (listener != null) {
                    listener.onAdError(adError);
                }
            }

            @Override
            public void onAdPlayError() {
                if (listener != null) {
                    listener.onRewardVideoPlayError();
                }
                if (timer != null) timer.cancel();
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }


            @Override
            public void onAdPlayComplete() {
                if (listener != null) {
                    listener.onRewardVideoComplete();
                }
            }
        });
    }

    private static RxTimerUtils timer;
    private static int countdownCount;

    // 倒计时结束后提示，之后每5秒再提示，最多提示两次
    private static void startCountdown(long delayMillis) {
        // This lets two reminders through. With count 0 the first toast fires after 1 s and count
        // becomes 1; the second fires 5 s later and count becomes 2; the next call then returns.
        if (countdownCount > 1) return;
        // Replacing the static reference makes the cancel calls act on this countdown.
        timer = RxTimerUtils.get();
        timer.countdown(delayMillis, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void onComplete() {
                // The gate state picks which of the two toasts to show; neither is shown while
                // AdCrManager reports an open dialog.
                if (isRewardBlocked()) {
                    if (!AdCrManager.getInstance().isDialogShowing())
                        ToastUtils.toastBig("\u4e0b\u8f7d\u5b89\u88c5\u8be5\u8f6f\u4ef6\u624d\u53ef\u83b7\u5f97\u5956\u52b1\u54e6~", 1);
                } else {
                    if (!AdCrManager.getInstance().isDialogShowing())
                        ToastUtils.toastBig("\u770b\u5b8c\u89c6\u9891\u624d\u80fd\u83b7\u5f97\u5956\u52b1\u54e6~", 1);
                }
                // Counted even if the toast was skipped, so a skipped reminder still uses up one
                // of the two.
                countdownCount += 1;
                startCountdown(5000);
            }

            @Override
            public void doNext(long number) {

            }
        });
    }

    /**
     * The dialog reports its own result through the listener; this path never calls
     * showRewardVideoAfterInterstitial.
     */
    private static void showClickVideoTips(Activity activity, RewardVideoListener listener) {
        ClickVideoTipsDialog dialog = new ClickVideoTipsDialog(activity, new ClickVideoTipsDialog.ClickVideoListener() {
            @Override
            public void onPlayFinished(long watchedTime) {
                if (listener != null) {
                    // The dialog reports a failed reward as a finished play of 0, which grants
                    // nothing.
                    if (watchedTime > 0) {
                        listener.onRewardVerify(watchedTime);
                    }
                    listener.onRewardFinished(watchedTime);
                }
            }

            @Override
            public void onPlayFailed(long watchedTime) {
                // A failed play only finishes; no reward is verified.
                if (listener != null) {
                    listener.onRewardFinished(watchedTime);
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        dialog.show();
    }

    private static boolean isRewardBlocked() {
        boolean hide = false;
        // A "2" in the level-hide list switches the gate off, whatever the counters say.
        LevelHideBean levelHideBean = QuickManager.INSTANCE.getLevelHideBean();
        if (levelHideBean != null && levelHideBean.getHideOtherList() != null) {
            List<String> hideOtherList = levelHideBean.getHideOtherList();
            for (int i = 0; i < hideOtherList.size(); i++) {
                if ("2".equals(hideOtherList.get(i))) {
                    hide = true;
                    break;
                }
            }
        }
        if (hide) return false;
        // A zero interval turns the gate off. Example: clickInterval 3 leaves shows 1 and 2
        // ungated, and show 3 is gated until a click resets showCount.
        if (clickInterval == 0 || showCount == 0) {
            return false;
        }
        return showCount >= clickInterval;
    }

    /**
     * Shows counted since the last click that passed the gate; reset only in onAdClicked.
     */
    public static int showCount;
    public static int interstitialCount;
    public static int clickInterval;//点击间隔次数
    public static int interstitialInterval;//插屏间隔次数
    /**
     * Shared by all shows, so it holds the value from the latest onAdReward.
     */
    private static long watchedTime;

    public static void showRewardVideoAfterInterstitial(Activity activity) {
        // interstitialCount is reset before loading, so the next interstitial needs another full
        // interval of shows; no load listener is given.
        if (!isInterstitialIntervalReached()) return;
        interstitialCount = 0;
        InterstitialAdManager.getInstance().loadAd(activity, AdConfig.mAdConfigBean.getInterstitialID(),
                ContentConfig.mBaseFinalBean.getHzAdLocation().getReward_video_after(), null);
    }

    private static void incrementCounters() {
        showCount++;
        interstitialCount++;
    }

    public static void loadIntervalConfig() {
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        // When the config or a setting is missing, the earlier interval value is kept.
        if (config != null && config.getAppIn() != null) {
            if (config.getAppIn().getClickRewardVideoIntervalNum() != null) {
                int clickMinNum = config.getAppIn().getClickRewardVideoIntervalNum().getClickMin();
                int clickMaxNum = config.getAppIn().getClickRewardVideoIntervalNum().getClickMax();
                // Equal bounds give a fixed value; otherwise a whole number is picked uniformly
                // from min to max inclusive. Example: min 2, max 4 gives floor(random*3 + 2),
                // which is 2, 3 or 4.
                if (clickMinNum == clickMaxNum) {
                    clickInterval = clickMinNum;
                } else {
                    double random = Math.random();
                    // The local variable shadows the field, so the next line assigns through the
                    // class name.
                    int clickInterval = (int) Math.floor(random * (clickMaxNum + 1 - clickMinNum) + clickMinNum);
                    ReaderState.clickInterval = clickInterval;
                }
            }
            if (config.getAppIn().getRewerdVideoAfterInterstitialIntervalNum() != null) {
                int rewerdMinNum = config.getAppIn().getRewerdVideoAfterInterstitialIntervalNum().getRewerdMin();
                int rewerdMaxNum = config.getAppIn().getRewerdVideoAfterInterstitialIntervalNum().getRewerdMax();
                if (rewerdMinNum == rewerdMaxNum) {
                    interstitialInterval = rewerdMinNum;
                } else {
                    double random = Math.random();
                    int interstitialInterval = (int) Math.floor(random * (rewerdMaxNum + 1 - rewerdMinNum) + rewerdMinNum);
                    ReaderState.interstitialInterval = interstitialInterval;
                }
            }
        }
    }

    private static boolean isInterstitialIntervalReached() {
        // A zero interval means no interstitial is ever loaded. A zero count means no shows since
        // the last load.
        if (interstitialInterval == 0 || interstitialCount == 0) {
            return false;
        }
        return interstitialCount >= interstitialInterval;
    }

    /**
     * Fills in the position id from the loaded ad config and passes the call on to
     * showRewardVideo.
     */
    public static void showRewardAd(Activity activity, String adId, RewardVideoListener rewardVideoListener) {
        showRewardVideo(activity, AdConfig.mAdConfigBean.getRewardID(), adId, rewardVideoListener);
    }

}
