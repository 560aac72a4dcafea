/*
 * Puts interstitial, full-screen video and reward video ads behind an optional busy flag and wraps
 * each caller's listener in a proxy that renames the events and can clear that flag.
 * getInstance(true) returns one shared instance whose isExecution is set by tryUpdateExecution
 * before each request. While the flag is set, a further show call is refused at once through the
 * caller's load-failed callback. It is cleared again only when the wrapper receives one of its
 * releasing events. getInstance(false) builds instances on which the flag helpers do nothing, so
 * their calls are never refused. A non-empty platformId selects a second entry point on each
 * downstream manager, and a static helper builds a plain text view for a native ad.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNativeAdInfo;
import com.anythink.core.api.IATThirdPartyMaterial;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.fullvideo.FullVideoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.splash2.AdInteractionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.RewardVideoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.hz.lib.xutil.tip.ToastUtils;

public class InterstitialManager {
    /**
     * Lazily created by getInstance(true) and only ever holds an instance whose isMutex is true.
     */
    private static InterstitialManager instance;
    /**
     * Busy flag: set by tryUpdateExecution, cleared by executionFinish, and only ever changed when
     * isMutex is true.
     */
    protected boolean isExecution;
    protected boolean isMutex;

    /**
     * Private, so every instance comes from getInstance, which fixes isMutex for the object's
     * lifetime.
     */
    private InterstitialManager(boolean isSync) {
        this.isMutex = isSync;
    }

    /**
     * Does nothing on a non-mutex instance, which is why isShowing can never become true there.
     */
    private void tryUpdateExecution() {
        if (!isMutex) {
            return;
        }
        isExecution = true;
        Logger2.debug("showInterstitial tryUpdateExecution:" + isExecution);

    }

    /**
     * Same early return as tryUpdateExecution, so releasing is only meaningful on the shared mutex
     * instance.
     */
    private void executionFinish() {
        if (!isMutex) {
            return;
        }
        isExecution = false;
    }

    // Mutex callers share one instance so only one ad runs at a time; others get a fresh, unrestricted one.
    public static InterstitialManager getInstance(boolean isSync) {
        // A non-mutex request never reads or replaces the shared field, so it cannot reset the
        // busy flag of the mutex instance.
        if (!isSync) {
            return new InterstitialManager(false);
        } else {
            // The first getInstance(true) creates the shared object, and every later call returns
            // that same object with its current flag.
            if (instance == null) {
                instance = new InterstitialManager(isSync);
            }
        }
        return instance;
    }


    public void showInterstitial(Activity activity, String platformId, String blockID, AdInteractionListener listener) {
        Logger2.error("showInterstitial 准备展示插屏广告 isExecution:" + isExecution + ",isMutex:" + isMutex);
        // Unlike the other two show methods, this path calls executionFinish even when listener is
        // null. So a refused request also clears the flag of the ad still running, and the next
        // call is not refused.
        if (isShowing()) {
            executionFinish();
            if (listener != null) {
                Logger2.error("showInterstitial 有插屏广告正在展示中");
                listener.onInterstitialLoadFailed(new AdError2("0000", "有插屏广告正在展示中", "", ""));
            }
            return;
        }
        // The flag is raised before the request is issued, so any release from the wrapper's
        // callbacks happens after it and is not overwritten.
        tryUpdateExecution();
        // This wrapper clears the flag on onAdClicked, onAdRendered and onAdLoaded and only
        // forwards the other events. Each event reaches the caller under another name, for example
        // onAdClosed calls onInterstitialLoaded and onAdError calls onInterstitialShown.
        AdInteractionListener interstitialLister = new AdInteractionListener() {

            @Override
            public void onAdClicked() {
                executionFinish();
                if (listener != null) {
                    listener.onInterstitialClosed();
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onInterstitialLoaded();
                    Logger2.error("showInterstitial onInterstitialLoaded");
                }
            }


            @Override
            public void onAdComplete() {
                if (listener != null) {
                    listener.onInterstitialClicked();
                }
            }

            @Override
            public void onAdError(AdInfo2 error) {
                if (listener != null) {
                    listener.onInterstitialShown(error);
                    Logger2.error("showInterstitial onInterstitialShown");
                }
            }

            @Override
            public void onAdRendered(AdError2 error) {
                executionFinish();
                if (listener != null) {
                    listener.onInterstitialShowFailed(error);
                    Logger2.error("showInterstitial onInterstitialShowFailed");
                }
            }


            @Override
            public void onAdStart() {
                if (listener != null) {
                    listener.onInterstitialComplete();
                }
            }

            @Override
            public void onSkip() {
                if (listener != null) {
                    listener.onSkip();
                }
            }

            @Override
            public void onAdLoaded(AdError2 error) {
                // Passes the same AdError2 object through unchanged to onInterstitialLoadFailed
                // after releasing the flag.
                executionFinish();
                if (listener != null) {
                    listener.onInterstitialLoadFailed(error);
                    Logger2.error("showInterstitial onInterstitialLoadFailed");
                }
            }
        };

        // TextUtils.isEmpty is true for both null and "", so either value goes to showAd with only
        // blockID. Any other value goes to loadAd together with blockID.
        if (TextUtils.isEmpty(platformId)) {
            InterstitialAdManager.getInstance().showAd(activity, blockID, interstitialLister);
        } else {
            InterstitialAdManager.getInstance().loadAd(activity, platformId, blockID, interstitialLister);
        }
    }


    public void showInterstitialWithCallback(Activity context, String platformId, String blockID, FullVideoListener listener) {
        // Here the toast, the release and the failure callback all sit inside the null check, so
        // with a null listener the call returns silently and the flag stays set.
        if (isShowing()) {
            if (listener != null) {
                Logger2.error("有广告正在展示中");
                ToastUtils.toast("广告正在准备中，请稍后再试");
                executionFinish();
                listener.onFullVideoLoadFailed(new AdError2("0000", "有广告正在展示中", "", ""));
            }
            return;
        }
        tryUpdateExecution();
        // The full-video wrapper clears the flag on onAdClosed, onAdTick, onAdShowFailed and
        // onAdLoadFailed. Both onAdClosed and onAdShown reach the caller as onFullVideoPlayError.
        FullVideoListener listenerProxy = new FullVideoListener() {

            @Override
            public void onFullVideoLoaded() {
                if (listener != null) {
                    listener.onFullVideoLoaded();
                }
            }

            @Override
            public void onAdLoaded(AdInfo2 error) {
                if (listener != null) {
                    listener.onFullVideoShown(error);
                }
            }

            @Override
            public void onAdClosed() {
                executionFinish();
                if (listener != null) {
                    listener.onFullVideoPlayError();
                }
            }

            @Override
            public void onAdComplete() {
                if (listener != null) {
                    listener.onFullVideoComplete();
                }
            }

            // The long argument is forwarded unchanged as the value passed to onFullVideoClosed.
            @Override
            public void onAdTick(long error) {
                executionFinish();
                if (listener != null) {
                    listener.onFullVideoClosed(error);
                }

            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onFullVideoClicked();
                }
            }

            @Override
            public void onAdStart() {
                if (listener != null) {
                    listener.onFullVideoStart();
                }
            }


            @Override
            public void onAdShowFailed(AdError2 error) {
                executionFinish();
                if (listener != null) {
                    listener.onFullVideoShowFailed(error);
                }
            }

            @Override
            public void onAdShown() {
                if (listener != null) {
                    listener.onFullVideoPlayError();
                }
            }

            // The progress value is passed as is to onFullVideoReward, with no conversion or
            // release of the flag.
            @Override
            public void onAdProgress(long progress) {
                if (listener != null) {
                    listener.onFullVideoReward(progress);
                }
            }

            @Override
            public void onSkip() {
                if (listener != null) {
                    listener.onFullVideoSkip();
                }
            }

            @Override
            public void onAdLoadFailed(AdError2 error) {
                executionFinish();
                if (listener != null) {
                    listener.onFullVideoLoadFailed(error);
                }
            }
        };

        if (TextUtils.isEmpty(platformId)) {
            // With an empty platformId this calls loadFullVideo with the configured ID, otherwise
            // loadWithPosId with platformId as the ad ID.
            FullVideoAdManager.getInstance().loadFullVideo(context, blockID, listenerProxy);
        } else {
            FullVideoAdManager.getInstance().loadWithPosId(context, platformId, blockID, listenerProxy);
        }
    }


    public void showRewardVideo(Activity activity, String platformId, String blockID, RewardVideoListener listener) {
        // Same refusal rule as the full-video path: a null listener means no toast, no release and
        // no callback.
        if (isShowing()) {
            if (listener != null) {
                ToastUtils.toast("广告正在准备中，请稍后再试");
                Logger2.error("有广告正在展示中");
                executionFinish();
                listener.onRewardVideoLoadFailed(new AdError2("0000", "有广告正在展示中", "", ""));
            }
            return;
        }
        tryUpdateExecution();
        // The reward wrapper releases the flag on onAdProgress, onAdLoadFailed, onAdComplete and
        // onAdShowFailed. onAdClosed, onAdTick, onSkip, onAdClicked and onAdLoaded leave it set.
        // Each event reaches the caller under the onRewardVideo*/onRewardVerify name it overrides.
        RewardVideoListener listenerProxy = new RewardVideoListener() {


            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onRewardVideoClicked();
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onRewardVideoPlayError();
                }
            }

            @Override
            public void onAdProgress(long progress) {
                // Releasing happens before forwarding, so a new show request made from inside
                // onRewardVerify is not refused.
                executionFinish();
                if (listener != null) {
                    listener.onRewardVerify(progress);
                }
            }

            @Override
            public void onAdLoadFailed(AdError2 error) {
                executionFinish();
                if (listener != null) {
                    listener.onRewardVideoLoadFailed(error);
                }
            }

            @Override
            public void onAdTick(long error) {
                if (listener != null) {
                    listener.onRewardVideoClosed(error);
                }
            }

            @Override
            public void onSkip() {
                if (listener != null) {
                    listener.onSkip();
                }
            }

            @Override
            public void onAdComplete() {
                executionFinish();
                if (listener != null) {
                    listener.onRewardVideoComplete();
                }
            }

            @Override
            public void onAdShowFailed(AdError2 error) {
                executionFinish();
                if (listener != null) {
                    listener.onRewardVideoShowFailed(error);
                }
            }

            // This overload takes no argument and maps to onRewardVideoLoaded, while the AdInfo2
            // overload below maps to onRewardVideoShown. Neither one releases the flag.
            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    listener.onRewardVideoLoaded();
                }
            }

            @Override
            public void onAdLoaded(AdInfo2 error) {
                if (listener != null) {
                    listener.onRewardVideoShown(error);
                }
            }
        };

        // An empty platformId uses the configured reward ID (show3), and any other value is used
        // as the ad ID (showWithAdId).
        if (TextUtils.isEmpty(platformId)) {
            RewardVideoController.getInstance().show3(activity, blockID, listenerProxy);
        } else {
            RewardVideoController.getInstance().showWithAdId(activity, platformId, blockID, listenerProxy);
        }

    }


    /**
     * Both conditions are needed, and a non-mutex instance never sets isExecution, so the result
     * is false for it in every case.
     */
    private boolean isShowing() {
        return isExecution && isMutex;
    }


    /**
     * These three short overloads pass "" as platformId, so each always takes the empty-platformId
     * branch of its full version.
     */
    public void showRewardVideo(Activity activity, String blockID, RewardVideoListener listener) {
        this.showRewardVideo(activity, "", blockID, listener);
    }

    public void showInterstitial(Activity context, String blockID, AdInteractionListener listener) {
        this.showInterstitial(context, "", blockID, listener);
    }

    public void showInterstitialWithCallback(Activity activity, String blockID, FullVideoListener listener) {
        this.showInterstitialWithCallback(activity, "", blockID, listener);
    }


    /**
     * Builds the self-rendered view of a mediated native ad: its title and description stacked in
     * a vertical layout (filling the parent when fullScreen). No context or no material gives
     * null, which leaves the rendering to the ad SDK.
     */
    public static View createMediationView(Context context, ATNativeAdInfo nativeAdInfo, ATAdInfo atAdInfo, boolean fullScreen) {
        // A null nativeAdInfo is folded into a null material, so a single check covers both cases
        // before any view is built.
        IATThirdPartyMaterial material = nativeAdInfo != null ? nativeAdInfo.getAdMaterial() : null;
        if (context == null || material == null) {
            return null;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Only the height depends on fullScreen, and the width always matches the parent. For
        // example, fullScreen false gives MATCH_PARENT by WRAP_CONTENT.
        int size = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        // Title and description are added in that order, so the vertical layout always shows the
        // title above the description.
        TextView title = new TextView(context);
        title.setText(material.getTitle());
        layout.addView(title);
        TextView desc = new TextView(context);
        desc.setText(material.getDescriptionText());
        layout.addView(desc);
        return layout;
    }
}
