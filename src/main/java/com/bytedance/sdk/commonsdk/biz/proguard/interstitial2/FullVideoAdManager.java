/*
 * Keeps one shared manager that loads a full-screen video ad through a MediationAdWrapper and
 * passes the wrapper's callbacks on to the caller's FullVideoListener. loadWithPosId first runs
 * ban and risk checks, then replaces any earlier wrapper and registers itself as that wrapper's
 * listener. The shown flag, set by the reward or shown callbacks, decides whether closing reports
 * a reward. scheduleLoad sets suppressNextShow so the next onAdDismissed does not call show;
 * either that callback or a load failure clears the flag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial2;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.account.BlackUserManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.DomainChecker;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RecommendNodesHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.adapter.MediationAdWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.fullvideo.FullVideoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.withdraw.WithdrawDialogHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.dialog.JwBlackDialog;
import com.lanlara.risk.sdk.entity.ServiceRiskData;

public class FullVideoAdManager implements FullVideoListener {

  private MediationAdWrapper loader;
  private FullVideoListener listener;
  private Activity activity;
  /**
   * Counts load failures that happen while adReady is false and no scheduled preload is running.
   */
  private int showCount;
  private String posId;
  /**
   * Reset to false on every loadWithPosId and set from outside through setAdReady; while it is
   * true, onAdLoadFailed skips its counting block.
   */
  private boolean adReady;
  /**
   * Cleared in onAdLoaded and set by onAdReward or onAdShown, so a close after either callback
   * reports a reward first.
   */
  private boolean shown = false;
  private boolean suppressNextShow = false;
  private boolean loadPending = false;
  private static FullVideoAdManager instance = new FullVideoAdManager();

  private FullVideoAdManager() {}

  public AdInfo2 getAdData() {
    return loader != null ? loader.getAdInfo() : null;
  }


  /**
   * Checks run in order: empty position, banned device, full-screen risk limit, global risk limit.
   * Only the empty-position case notifies the listener. The others show a dialog or a
   * recommendation and return, leaving the old loader and listener in place. adPos must not be
   * null.
   */
  public synchronized void loadWithPosId(final Activity activity, String adPos, String posId, FullVideoListener listener) {
    this.activity = activity;
    if (adPos.isEmpty()) {
      if (listener != null) {
        listener.onFullVideoLoadFailed(new AdError2("0000", "全屏视频广告点ID为空", "", ""));
      }
      return;
    }
    if (BlackUserManager.getInstance().isBanAd()) {
      new JwBlackDialog(activity, "设备异常，请联系客服").show();
      return;
    }
    if (RiskManager.getInstance().isFullLimitAll()) {
      Logger2.debug5("禁止展示全屏广告");

      ServiceRiskData riskData = RiskManager.getInstance().riskData;
      WithdrawDialogHelper.getInstance().showRiskOrBrushDialog(activity, riskData.getTipWord(), riskData.getRelieveTime());
      return;
    }
    if (RiskManager.getInstance().isLimitAll()) {
      DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_recommend.key, DelayPutStatHelper.DelayPutStatMnum.pop_recommend.loc, true);
      RecommendNodesHelper.getInstance().tryShowRecommend(activity,null,1,null);
      Logger2.debug5("禁止展示所有广告");
      return;
    }
    // The previous wrapper is destroyed before the field is replaced by a new one.
    if (this.loader != null) {
      loader.destroy();
    }
    AdFrequencyLimiter.getInstance().applyFullScreenLimit();
    this.posId = posId;
    this.listener = listener;
    loadPending = true;
    adReady = false;
    loader = new MediationAdWrapper(activity, adPos, posId, 0);
    // Registering this manager means every ad event passes through the overrides below before
    // reaching the caller's listener.
    loader.setListener(this);
    loader.load();

    DomainChecker.getInstance().checkDomains(null);
  }

  @Override
  public void onAdLoaded(AdInfo2 adInfo) {
    // Records the network type with the frequency limiter and marks the app as playing a full
    // video. The callback is forwarded as onFullVideoShown.
    AdFrequencyLimiter.getInstance().recordFullScreenShow(adInfo.getNetworkType());
    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.FULL_VIDEO);
    shown = false;
    if (this.listener != null) {
      listener.onFullVideoShown(adInfo);
    }
  }

  @Override
  public void onAdClicked() {
    if (listener != null) {
      listener.onFullVideoClicked();
    }
  }

  @Override
  public void onAdVideoStart() {
    if (listener != null) {
      listener.onFullVideoStart();
    }
  }


  /**
   * Runs on the IO executor without taking the lock. It keeps the current listener, so events from
   * this load reach the last caller of loadWithPosId.
   */
  public void scheduleLoad(final Activity activity, String posId) {
    this.posId = posId;
    suppressNextShow = true;
    AppExecutors.getInstance().executeIo(new Runnable() {
      @Override
      public void run() {
        if (loader != null) {
          loader.destroy();
        }
        // Reads the posId field when the task runs, so a later call that changes posId before then
        // changes which position loads.
        loader = new MediationAdWrapper(activity, FullVideoAdManager.this.posId);
        loader.setListener(FullVideoAdManager.this);
        loader.load();
      }
    });
  }

  @Override
  public void onAdClosed(long i) {
    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
    if (listener != null) {
      if (shown) {
        listener.onFullVideoReward(i);
      }
      listener.onFullVideoClosed(i);
    }

    // Requests limit config with argument 2 after every close, whether or not a listener is set.
    RiskManager.getInstance().fetchLimitConfig(2);

  }


  @Override
  public void onAdDismissed() {
    if (listener != null) {
      listener.onFullVideoLoaded();
    }
    // A preload started by scheduleLoad is not shown right away
    if (!suppressNextShow) {
      loader.show();
    } else {
      suppressNextShow = false;
    }
  }

  public void setAdReady(boolean ready) {
    adReady = ready;
  }

  @Override
  public void onAdReward(long i) {
    shown = true;
  }

  @Override
  public void onAdShown() {
    shown = true;
    if (listener != null) {
      // This sets shown, which makes a later close report a reward, and is forwarded as
      // onFullVideoPlayError.
      listener.onFullVideoPlayError();
    }
  }


  @Override
  public void onAdShowFailed(AdError2 error2) {
    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
    if (listener != null) {
      listener.onFullVideoShowFailed(error2);
    }
    Logger2.debug4("全屏视频", "全屏视频展示失败[onFullVideoShowFailed] error:" + error2.getErrorMsg());
  }
  @Override
  public void onAdVideoComplete() {
    if (listener != null) {
      listener.onFullVideoComplete();
    }
  }

  @Override
  public void onAdSkipped() {
    if (listener != null) {
      listener.onFullVideoSkip();
    }
  }

  @Override
  public void onAdLoadFailed(AdError2 error2) {
    if (!adReady) {
      if (!suppressNextShow) {
        showCount++;
      }
      // loadPending is cleared only for a scheduled preload whose position matches neither the
      // in-app timer position nor the page-switch position.
      if (!ContentConfig.mBaseFinalBean.getHzAdLocation().getApp_inner_timer().equals(posId) && !ContentConfig.mBaseFinalBean.getHzAdLocation().getPage_switch().equals(posId)) {
        if (suppressNextShow) {
          if (suppressNextShow && loadPending) {
            loadPending = false;
          }
        }
      }
    }
    if (listener != null) {
      listener.onFullVideoLoadFailed(error2);
    }
    // Clearing the flag here keeps a failed preload from blocking the show step of the next load.
    if (suppressNextShow) {
      suppressNextShow = false;
    }
  }

  public static FullVideoAdManager getInstance() {
    return instance;
  }

  public void loadFullVideo(Activity activity, String posId, FullVideoListener listener) {

    // Uses the full-screen ad ID from AdConfig as the ad position.
    loadWithPosId(activity, AdConfig.mAdConfigBean.getFullID(), posId, listener);
  }

}
