/*
 * Singleton that loads and shows interstitial ads through a MediationAdProxy and relays the
 * proxy's callbacks to one caller-supplied AdInteractionListener. loadAd runs blacklist and risk
 * checks, replaces any previous proxy, and clears pendingShow so the ad is shown as soon as the
 * proxy reports it loaded. preload sets pendingShow instead, so the loaded ad is kept rather than
 * shown. The callbacks update AppEventManager status, the frequency limiter and DialogApi counters
 * before forwarding to the listener, sharing adLoader, listener, pendingShow and activityRef with
 * the load calls.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial2;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.splash2.AdInteractionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.account.BlackUserManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.adapter.MediationAdProxy;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;

import java.lang.ref.WeakReference;

public class InterstitialAdManager implements AdInteractionListener {
    private static InterstitialAdManager instance = new InterstitialAdManager();
    /**
     * Current proxy; each loadAd or preload destroys the previous one before replacing it, and the
     * getters below return null while it is unset.
     */
    private MediationAdProxy adLoader;

    /**
     * Set only by loadAd; every forwarded callback goes here and is skipped when null.
     */
    private AdInteractionListener listener;

    private AdInfo2 shownAd;

    /**
     * Written only by preload and read by its background task; loadAd passes its posId straight to
     * the proxy instead.
     */
    private String posId;

    //预加载时为true，加载完成后不自动展示
    private boolean pendingShow = false;

    /**
     * Held weakly so the singleton does not keep an Activity alive; checked in onAdClosed before
     * show is called.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Returns the ad recorded by onAdError, but only while a proxy exists.
     */
    public AdInfo2  getShownAd(){
        if(adLoader != null){
            return shownAd;
        }

        return null;
    }

    public AdInfo2 getLoadedAd(){
        if(adLoader != null){
            return adLoader.getHost();
        }
        return null;
    }

    private InterstitialAdManager() {

    }

    public static InterstitialAdManager getInstance() {
        return instance;
    }
    /**
     * Loads with the configured interstitial id; the ad is shown automatically once loaded.
     */
    public void showAd(Activity activity, String posId, AdInteractionListener adListener) {
        loadAd(activity, AdConfig.mAdConfigBean.getInterstitialID(), posId, adListener);
    }

    public synchronized void loadAd(Activity activity, String idea, String posId, AdInteractionListener adListener) {
        // Set before the checks below, so even a rejected call replaces the stored activity.
        this.activityRef = new WeakReference<>(activity);
        // Each rejection reports to the passed listener and returns without touching the current
        // proxy, listener or pendingShow.
        if (TextUtils.isEmpty(idea)) {
            if (adListener != null) {
                adListener.onInterstitialLoadFailed(new AdError2("0000", "插屏广告点ID为空", "", ""));
            }
            return;
        }
        if (BlackUserManager.getInstance().isBanAd()) {
            Logger2.debug5("黑名单禁止展示插屏广告");
            if (adListener != null) {
                adListener.onInterstitialLoadFailed(new AdError2("0000", "禁止展示广告", "", ""));
            }
            return;
        }
        if(RiskManager.getInstance().isFeedLimitAll()){
            Logger2.debug5("禁止展示插屏广告");
            if (adListener != null) {
                adListener.onInterstitialLoadFailed(new AdError2("0000", "禁止展示广告", "", ""));
            }
            return;
        }
        if(RiskManager.getInstance().isLimitAll()){
            Logger2.debug5("禁止展示所有广告");
            if (adListener != null) {
                adListener.onInterstitialLoadFailed(new AdError2("0000", "禁止展示广告", "", ""));
            }
            return;
        }
        if(adLoader != null) {
            adLoader.destroy();
        }

        // Runs only on this path; preload does not apply the limit.
        AdFrequencyLimiter.getInstance().applyInterstitialLimit();
        // False makes onAdClosed show the ad as soon as it is loaded.
        pendingShow = false;
        listener = adListener;
        adLoader = new MediationAdProxy(activity, idea, posId);
        adLoader.setCallback(this);
        adLoader.load();
    }


    /**
     * Unlike loadAd, this sets its fields without the lock and keeps the current listener, so
     * callbacks go to the listener from the last loadAd call, or to none.
     */
    public void preload(Activity activity, String posId){
        this.activityRef = new WeakReference<>(activity);
        this.posId = posId;
        pendingShow = true;
        final MediationAdProxy previousLoader;
        // Snapshot of the proxy so the background task can tell whether loadAd replaced it in the
        // meantime.
        synchronized (this) {
            previousLoader = adLoader;
        }
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                synchronized (InterstitialAdManager.this) {
                    // A loader created by loadAd since preload was called is kept.
                    if (adLoader != previousLoader) {
                        return;
                    }
                    if (adLoader != null) {
                        adLoader.destroy();
                    }
                    // Uses the two-argument constructor, with no ad id.
                    adLoader = new MediationAdProxy(activity, InterstitialAdManager.this.posId);
                    adLoader.setCallback(InterstitialAdManager.this);
                    adLoader.load();
                }
            }
        });
    }

    @Override
    public void onAdStart() {

    }

    @Override
    public void onSkip() {

    }

    @Override
    public void onAdComplete() {
        Logger2.debug4("插屏广告", "广告被点击[onInterstitialClicked]");
        if(listener != null) {
            listener.onInterstitialClicked();
        }
    }

    @Override
    public void onAdLoaded(AdError2 error) {
        DelayPutStatHelper.DelayPutStatMnum num = DelayPutStatHelper.DelayPutStatMnum.SCREEN_AD_FAIL;
        DelayPutStatHelper.getInstance().putThrottled(num.key, num.loc);
        Logger2.debug4("插屏广告", "加载失败[onInterstitialLoadFailed]:" + error.getErrorMsg());
        if(listener != null) {
            listener.onInterstitialLoadFailed(error);
        }
        if(pendingShow){
            pendingShow = false;
        }
    }

    @Override
    public void onAdError(AdInfo2 adInfo) {
        AdFrequencyLimiter.getInstance().recordInterstitialShow(adInfo.getNetworkType());
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.INTERSTITIAL_VIDEO);
        Logger2.debug4("插屏广告", "广告展示成功[onInterstitialShown]");
        if(listener != null) {
            listener.onInterstitialShown(adInfo);
        }
        shownAd = adInfo;
    }

    @Override
    public void onAdClosed() {
        Logger2.debug4("插屏广告", "加载成功[onInterstitialLoaded]");
        if(listener != null) {
            listener.onInterstitialLoaded();
        }
        if(!pendingShow) {
            Logger2.debug4("插屏广告", "加载成功[onInterstitialLoaded]  1");
            // A missing, finishing or destroyed activity turns the load into a failure; the status
            // reset to IDLE happens only when a listener is set.
            if (activityRef == null || activityRef.get() == null
                    || activityRef.get().isFinishing() || activityRef.get().isDestroyed()) {
                Logger2.debug4("插屏广告", "加载成功[onInterstitialLoaded]  3");
                if (listener != null) {
                    Logger2.debug4("插屏广告", "加载成功[onInterstitialLoaded]  4");
                    listener.onInterstitialLoadFailed(AdError2.ACTIVITY_INVALID);
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                }
                return;
            }
            adLoader.show();
            Logger2.debug4("插屏广告", "加载成功[onInterstitialLoaded]  2");
        }else{
            Logger2.debug4("插屏广告", "加载成功[onInterstitialLoaded]  5");
            // A preloaded ad is kept unshown; clearing the flag lets the next load show
            // automatically.
            pendingShow = false;
        }
    }

    @Override
    public void onAdClicked() {
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        RiskManager.getInstance().fetchLimitConfig(5);
        Logger2.debug4("插屏广告", "广告被关闭[onInterstitialClosed]");
        if(listener != null) {
            listener.onInterstitialClosed();
        }
        DialogApi.getInstance().interstitialCloseTime = System.currentTimeMillis();
        DialogApi.getInstance().gameShowDialogCount = 0;
        DialogApi.getInstance().activityShowDialogCount = 0;
    }

    @Override
    public void onAdRendered(AdError2 error) {
        //没展示出来
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        Logger2.debug4("插屏广告", "插屏广告展示失败[onInterstitialShowFailed] error:" + error.getErrorMsg());
        if(listener != null) {
            listener.onInterstitialShowFailed(error);
        }
    }
}
