/*
 * Wraps a mediation SDK banner for the host ad framework. The constructor creates the GMBannerAd
 * and attaches a listener that forwards its show, click and close events to the BannerAdDelegate
 * given through setDataListener. load starts loadBannerAd at once when the SDK config is present;
 * otherwise it registers configCallback, which calls load again once the config arrives. A
 * successful load stores the banner view for getBannerView and sets the inherited loaded and ready
 * flags. getBestBid reads the SDK's best eCPM, and destroy releases the SDK ad and drops the view
 * and delegate.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gromore;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.banner3.BannerHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.base.BaseFullScreenAd;
import com.bytedance.sdk.commonsdk.biz.proguard.feed.BannerAdDelegate;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.ad.sdk.type.HZAdType;

public class GroMoreBannerAd extends BaseFullScreenAd implements BannerHolder {

    private String logTag = "gromore[banenr] ===>";
    private GMBannerAd bannerAd;
    private View bannerView;
    /**
     * May be null; every callback checks it first, so SDK events that arrive before
     * setDataListener are only logged.
     */
    private BannerAdDelegate listener;

    public GroMoreBannerAd(Activity activity, String slotId, String extraInfo) {
        super(activity, slotId, HZAdType.BANNER.indexOf(), extraInfo);
        // Built from the activity reference and placement id that the base constructor stores, so
        // both come from the constructor arguments.
        bannerAd = new GMBannerAd(activityRef.get(), placeId);

        bannerAd.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdShowFail(AdError adError) {
                LogUtil.debug4(logTag, "[onAdShowFail] code:" + adError.code + "  msg:" + adError.message);
                // A failed show clears both flags before the delegate is told, so a check made
                // inside that callback sees the ad as neither loaded nor ready.
                loaded = false;
                ready = false;
                if (listener != null) {
                    // The SDK error is copied into an AdError2, with the numeric codes turned into
                    // strings, and sent through onBannerClosed.
                    listener.onBannerClosed(new AdError2(String.valueOf(adError.code), adError.message, String.valueOf(adError.thirdSdkErrorCode), adError.thirdSdkErrorMessage));
                }
            }

            @Override
            public void onAdClicked() {
                LogUtil.debug4(logTag, "[onAdClicked]");
                if (listener != null) {
                    // A click is passed on as onToggle(false).
                    listener.onToggle(false);
                }
            }

            @Override
            public void onAdClosed() {
                LogUtil.debug4(logTag, "[onAdClosed]");
                if (listener != null) {
                    // An SDK close is passed on as onBannerExpanded.
                    listener.onBannerExpanded();
                }
            }

            @Override
            public void onAdShow() {
                LogUtil.debug4(logTag, "[onAdShow] mHzBannerListener:" + listener);
                // A shown banner counts as used, so load has to run again before the flags are set
                // once more.
                loaded = false;
                ready = false;
                if (bannerAd != null && bannerAd.getShowEcpm() != null) {
                    LogUtil.debug4(logTag, "getAdNetworkPlatformName==>" + bannerAd.getShowEcpm().getAdNetworkPlatformName() + "\ngetAdNetworkPlatformId==>" + bannerAd.getShowEcpm().getAdNetworkPlatformId());

                    if (listener != null) {
                        // The inherited adInfo is filled in place. preEcpm is a string divided by
                        // 100, so "1250" becomes "12.5"; a non-numeric value makes
                        // Double.parseDouble throw inside this callback.
                        adInfo.setEcpm(String.valueOf(Double.parseDouble(bannerAd.getShowEcpm().getPreEcpm()) / 100.0));
                        adInfo.setNetworkPlacementId(bannerAd.getShowEcpm().getAdNetworkRitId());
                        adInfo.setNetworkType(NetworkTypeMapper.fromName(bannerAd.getShowEcpm().getAdNetworkPlatformName()));
                        adInfo.setRequestId(bannerAd.getShowEcpm().getRequestId());
                        listener.onBannerError(adInfo);
                    }
                }
            }

            @Override
            public void onAdLeftApplication() {
                LogUtil.debug4(logTag, "[onAdLeftApplication]");
            }

            @Override
            public void onAdOpened() {
                LogUtil.debug4(logTag, "[onAdOpened]");
            }
        });

    }

    @Override
    public AdInfo2 getBestBid() {
        // Readiness comes from the SDK's own isReady rather than the ready field, and the method
        // returns null after destroy because bannerAd is then null.
        if (bannerAd == null || !bannerAd.isReady()) return null;
        GMAdEcpmInfo ecpmInfo = bannerAd.getBestEcpm();
        if (ecpmInfo == null) return null;
        // A new AdInfo2 is built on each call, so a returned bid is not changed when onAdShow
        // later fills the shared adInfo.
        AdInfo2 hostInfo = new AdInfo2(placeId, adType);
        hostInfo.setEcpm(String.valueOf(Double.parseDouble(ecpmInfo.getPreEcpm()) / 100.0));
        hostInfo.setNetworkPlacementId(ecpmInfo.getAdNetworkRitId());
        hostInfo.setNetworkType(NetworkTypeMapper.fromName(ecpmInfo.getAdNetworkPlatformName()));
        hostInfo.setRequestId(ecpmInfo.getRequestId());
        return hostInfo;
    }

    @Override
    public void destroy() {
        super.destroy();
        // SDK resources are released only while bannerAd is set, so a repeat call does nothing past
        // the base cleanup. The config callback is unregistered so it cannot load after this.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        if (bannerAd == null) return;
        ready = false;

        bannerAd.destroy();
        bannerAd = null;
        bannerView = null;
        listener = null;
    }

    @Override
    public void load() {
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtil.debug4(logTag, "[load ad 当前config配置存在，直接加载广告]");
            loadBannerAd();
        } else {
            LogUtil.debug4(logTag, "[load ad 当前config配置不存在，正在请求config配置....]");
            // Each call made while the config is missing registers the same callback; destroy
            // unregisters it.
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            LogUtil.debug4(logTag, "[load ad 在config 回调中加载广告]");
            // Re-entering load re-checks the config, so loading starts only once configLoadSuccess
            // reports true.
            load();
        }
    };

    private void loadBannerAd() {
        // The slot uses a fixed banner size code, a fixed 320 by 80 image size and an allowed
        // close button, whatever the caller's layout is.
        GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize(320, 80)
                .setAllowShowCloseBtn(true)
                .build();

        // bannerAd is used without a null check, so load must not be called after destroy.
        bannerAd.loadAd(adSlot, new GMBannerAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                LogUtil.debug4(logTag, "[onAdFailedToLoad] code:" + adError.code + "  msg:" + adError.message);
                ready = false;
                loaded = false;
                if (listener != null) {
                    listener.onBannerClosed(new AdError2(String.valueOf(adError.code), adError.message, String.valueOf(adError.thirdSdkErrorCode), adError.thirdSdkErrorMessage));
                }
            }

            @Override
            public void onAdLoaded() {
                LogUtil.debug4(logTag, "[onAdLoaded]");
                loaded = true;
                ready = true;

                // The view is fetched only on success; getBannerView returns null before the first
                // load and after destroy.
                bannerView = bannerAd.getBannerView();
                if (listener != null) {
                    listener.onBannerLoaded();
                }
            }
        });
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    @Override
    public void setDataListener(BannerAdDelegate listener) {
        this.listener = listener;
    }
}
