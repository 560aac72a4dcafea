/*
 * Controls rewarded-video ads through one shared instance that checks each show request against ad
 * ID, ban and risk rules, then loads or shows through a single InterstitialAdWrapper. The
 * wrapper's callbacks come back to this class, which updates app status and statistics and passes
 * them on to the most recently registered listener. The loader, listener, adId, extraInfo and the
 * isLoading and isClosed flags are shared between the show path and the preload path. After each
 * show, a reload is started on the same loader unless a load is already in flight.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial2;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.account.BlackUserManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.DomainChecker;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RecommendNodesHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.adapter.InterstitialAdWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.RewardVideoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.withdraw.WithdrawDialogHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.dialog.JwBlackDialog;
import com.lanlara.risk.sdk.entity.ServiceRiskData;

import java.lang.ref.WeakReference;

public class RewardVideoController implements RewardVideoListener {

    /**
     * Eagerly created singleton; the private constructor means getInstance always returns this one
     * object.
     */
    private static RewardVideoController instance = new RewardVideoController();
    /**
     * Shared by the show and preload paths; preload replaces it, and loadAd only creates one when
     * none exists yet.
     */
    private InterstitialAdWrapper loader;
    /**
     * Set only by showWithAdId when all checks pass, so callbacks go to the latest such caller and
     * are dropped while it is null.
     */
    private RewardVideoListener listener;
    private String adId;
    private String extraInfo;
    /**
     * Set by the first close callback and cleared in onAdShown, so only one close is delivered for
     * each show.
     */
    private boolean isClosed;
    private WeakReference<Activity> activityRef;
    private boolean pendingShow = false;

    private RewardVideoController() {
    }

    /**
     * Shows at once only when the existing loader reports loaded and ready; every
     * other case starts a load and waits for callbacks.
     */
    private void loadAd(Activity activity, String adPos) {
        activityRef = new WeakReference<>(activity);
        // A first show with no preload builds the loader with the placement name and 0, unlike the
        // two-argument preload constructor.
        if (loader == null) {
            loader = new InterstitialAdWrapper(activityRef.get(), adId, adPos, 0);
            loader.setAdListener(this);
            loader.load();
        } else {
            boolean loaded = loader.isLoaded();
            if (loaded) {
                boolean dismiss = loader.isReady();
                if (dismiss) {
                    // adPos here is the activityName that showWithAdId passed in.
                    loader.showWithPlacement(activityRef.get(), adPos);
                } else {
                    loader.load();
                }
            } else {
                loader.load();
            }
        }
    }

    public static RewardVideoController getInstance() {
        return instance;
    }

    // Set while a load started by this controller is in flight; the next onAdLoaded clears it
    private boolean isLoading;


    public void preload(Activity activity, String adId) {
        // The activity reference is replaced even when the call returns early below.
        activityRef = new WeakReference<>(activity);

        // A second preload, or a preload made while the post-show reload is running, is ignored,
        // and adId stays unchanged.
        if (isLoading) {
            return;
        }
        this.adId = adId;
        isLoading = true;
        final InterstitialAdWrapper preloadLoader = new InterstitialAdWrapper(activityRef.get(), RewardVideoController.this.adId);
        preloadLoader.setAdListener(RewardVideoController.this);
        loader = preloadLoader;
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // Runs on the IO executor; the loader was created on the calling thread.
                preloadLoader.load();
            }
        });
    }


    @Override
    public void onAdLoaded() {
        Logger2.debug4("激励视频", "加载成功[onRewardVideoLoaded]");
        if (null != listener) {
            listener.onRewardVideoLoaded();
        }
        // loadAd never sets isLoading, so a load it started tags the loader with extraInfo. Loads
        // started by preload or by the post-show reload only clear the flag.
        if (!isLoading) {
            loader.setCustomData(extraInfo);
        } else {
            isLoading = false;
        }
    }

    @Override
    public void onAdLoadFailed(AdError2 adError) {
        // Clearing the flag lets a later preload or post-show reload start again after a failure.
        isLoading = false;


        DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.INSPIRE_AD_FAIL.key, DelayPutStatHelper.DelayPutStatMnum.INSPIRE_AD_FAIL.loc);

        // adError is dereferenced here, so callers must pass a non-null error.
        Logger2.debug4("激励视频", "加载失败[onRewardVideoLoadFailed]:" + adError.getErrorMsg());
        if (null != listener) {
            listener.onRewardVideoLoadFailed(adError);
        }


    }


    @Override
    public void onAdShown(AdInfo2 adInfo) {
        // The show is recorded under the ad's network type before the listener is notified.
        AdFrequencyLimiter.getInstance().recordRewardVideoShow(adInfo.getNetworkType());
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.REWARD_VIDEO);
        Logger2.debug4("激励视频", "视频开始播放[onRewardVideoShown]");
        if (null != listener) {
            listener.onRewardVideoShown(adInfo);
        }
        isClosed = false;

        // A load already in flight is not doubled.
        if (isLoading) {
            return;
        }
        // After the limit is applied again, the same loader is reloaded so a later loadAd can find
        // it loaded and ready. Setting isLoading makes the next onAdLoaded skip setCustomData.
        AdFrequencyLimiter.getInstance().applyRewardVideoLimit();


        pendingShow = false;
        isLoading = true;
        loader.load();
    }

    @Override
    public void onAdShowFailed(AdError2 adError) {
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);

        Logger2.debug4("激励视频", "激励视频展示失败[onRewardVideoShowFailed]   msg:" + adError.getErrorMsg());

        if (null != listener) {
            listener.onRewardVideoShowFailed(adError);
        }
    }

    @Override
    public void onAdClicked() {

        Logger2.debug4("激励视频", "广告被点击[onRewardVideoClicked]");
        if (null != listener) {
            listener.onRewardVideoClicked();
        }
    }

    @Override
    public void onAdClosed(long reward) {
        // Repeated close callbacks for the same show are dropped, and so are those that arrive
        // before any onAdShown.
        if (isClosed) {
            return;
        }
        isClosed = true;

        Logger2.debug4("激励视频", "广告被关闭[onRewardVideoClosed]");
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);

        if (null != listener) {
            listener.onRewardVideoClosed(reward);
        }

        // Risk data is fetched again after each close that is passed on.
        RiskManager.getInstance().fetchRiskData();
    }

    @Override
    public void onAdReward(long vcount) {
        Logger2.debug4("激励视频", "广告奖励发放[onReward]");
        if (null != listener) {
            // The reward count is forwarded under the listener's onRewardVerify name.
            listener.onRewardVerify(vcount);
        }
    }

    @Override
    public void onAdPlayComplete() {
        Logger2.debug4("激励视频", "视频结束播放[onRewardVideoPlayComplete]");
        if (null != listener) {
            listener.onRewardVideoComplete();
        }
    }

    @Override
    public void onAdPlayError() {
        Logger2.debug4("激励视频", "视频播放错误[onRewardVideoPlayError]");
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);

        if (null != listener) {
            listener.onRewardVideoPlayError();
        }
    }

    /**
     * Returns null until preload or a show has created a loader.
     */
    public AdInfo2 getCurrentAdInfo() {
        if (loader != null) {
            return loader.getAdResult();
        }
        return null;
    }


    public void showWithAdId(Activity activity, String adId, String activityName, RewardVideoListener listener) {
        activityRef = new WeakReference<>(activity);
        // Checks run in order: an empty ID reports a load failure, a ban shows a dialog, a video
        // limit shows a risk dialog and reports, and a full limit offers recommendations. On the
        // three risk exits the listener is neither stored nor called.
        if (TextUtils.isEmpty(adId)) {
            if (null != listener) {
                listener.onRewardVideoLoadFailed(new AdError2("0000", "激励视频广告点ID为空", "", ""));
            }
            return;
        } else {
            if (BlackUserManager.getInstance().isBanAd()) {
                new JwBlackDialog(activityRef.get(), "设备异常，请联系客服").show();
                return;
            }

            if (RiskManager.getInstance().isVideoLimitAll()) {
                Logger2.debug5("禁止展示激励视频广告");
                // The dialog's tip text and relieve time come from the risk manager's current
                // riskData.
                ServiceRiskData se = RiskManager.getInstance().riskData;
                WithdrawDialogHelper.getInstance().showRiskOrBrushDialog(activityRef.get(), se.getTipWord(), se.getRelieveTime());
                DataApi.getInstance().reportVideoFailReason();
                return;
            }

            if (RiskManager.getInstance().isLimitAll()) {
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_recommend.key, DelayPutStatHelper.DelayPutStatMnum.pop_recommend.loc, true);


                // Uses the activity argument directly rather than the weak reference.
                RecommendNodesHelper.getInstance().tryShowRecommend(activity, null, 1, null);
                Logger2.debug5("禁止展示所有广告");
                return;
            }

            AdFrequencyLimiter.getInstance().applyRewardVideoLimit();

            this.adId = adId;
            // activityName serves as both the custom data set on load and the placement passed to
            // showWithPlacement.
            this.extraInfo = activityName;
            this.listener = listener;
            pendingShow = true;

            // The activity stays reachable through the parameter, so get() returns it during this
            // call.
            loadAd(activityRef.get(), activityName);
            DomainChecker.getInstance().checkDomains(null);

        }
    }


    public void show3(Activity activity, String activityName, RewardVideoListener listener) {

        // Uses the configured reward ID, so an empty configured ID ends in the load-failure
        // callback.
        showWithAdId(activity, AdConfig.mAdConfigBean.getRewardID(), activityName, listener);
    }


}
