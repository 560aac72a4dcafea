/*
 * Wraps a BannerListener, forwarding each callback to it when non-null while reporting banner
 * statistics through AdStatReporter. The callbacks share timing state: onBannerLoaded records load
 * time and cost, onBannerError stores the ad and its show time, and onToggle and onBannerExpanded
 * measure click and close durations from that show time. The error-carrying callbacks report the
 * request with the current ad's ids.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.feed;

import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdStatReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdTimer;
import com.bytedance.sdk.commonsdk.biz.proguard.callback5.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.event.EventTimer;
import com.bytedance.sdk.commonsdk.biz.proguard.banner3.BannerListener;
import com.bytedance.sdk.commonsdk.biz.proguard.banner3.ToggleListener;
import com.hz.ad.sdk.type.HZAdType;

/**
 * Banner Ad delegate 直接同步广告的回调 {@link BannerListener}
 */
public class BannerAdDelegate implements BannerListener,
        ToggleListener {

    private BannerListener listener;
    /**
     * Uuid of the last ad whose click was reported; a repeated false toggle for the same ad skips
     * the report.
     */
    private String lastAdKey;
    private long showTimeMillis; // 广告展示的时间
    private long loadTimeMillis; // 广告load成功的时间
    private long loadCostMillis; // 广告load输出的时长
    private AdInfo2 currentAd;


    public BannerAdDelegate(BannerListener listener) {
        this.listener = listener;
    }

    /**
     * Reports a click stat at most once per ad uuid when toggled is false, but always forwards to
     * onBannerClicked. Needs currentAd set whenever toggled is false, since getUuid is called on
     * it.
     */
    @Override
    public void onToggle(boolean toggled) {
        // 这个事件返回可能导致重复上报，我们增加一个UUID来做判定。
        if (!toggled && !currentAd.getUuid().equals(lastAdKey)) {
            lastAdKey = currentAd.getUuid();
            // With no recorded show time it becomes now, so the click duration comes out near
            // zero.
            if (showTimeMillis <= 0) {
                showTimeMillis = System.currentTimeMillis();
            }
            final long is = System.currentTimeMillis();
            // 上报广告点击事件
            AdStatReporter.reportNodeStat("banner",
                    currentAd, "HZ_AD_STAT_NODE_CLICK",
                    is - showTimeMillis, showTimeMillis, is);
        }
        onBannerClicked();
    }

    @Override
    public void onBannerShown(AdError2 error) {
        if (listener != null) {
            listener.onBannerLoadFailed(error);
        }
        // Each id falls back to an empty string when no ad is set, so the request report still
        // goes out.
        String placementId = currentAd != null ? currentAd.getNetworkPlacementId() : "";
        String networkAdType = currentAd != null && currentAd.getNetworkType() != null ? currentAd.getNetworkType().getName() : "";
        String hzPlacementId = currentAd != null ? currentAd.getHzPlaceId() : "";

        AdStatReporter.reportAdRequest("banner", placementId, networkAdType, hzPlacementId, error);
    }

    @Override
    public void onBannerError(AdInfo2 hzAdInfo) {
        currentAd = hzAdInfo;
        // Show time anchors later click and close durations; shown at 5000 and closed at 7000
        // reports 2000.
        showTimeMillis = System.currentTimeMillis();
        // Load cost and load time come from onBannerLoaded and stay 0 if it has not run yet.
        AdStatReporter.reportNodeStat("banner", currentAd,
                "HZ_AD_STAT_NODE_SHOW", loadCostMillis, AdTimer.getInstance().getBannerTime(), loadTimeMillis);

        AdStatReporter.reportLegacyAdEvent(HZAdType.BANNER.indexOf(), currentAd);
        if (listener != null) {
            listener.onBannerShown(hzAdInfo);
        }
    }

    @Override
    public void onBannerClicked() {

        // The callback only logs the outcome of finishAction.
        EventTimer.finishAction( 6, "5", new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                Log.d("jdoe", "event success ===>" + data);
            }

            @Override
            public void onFail(String msg) {
                Log.d("jdoe", "event fail ===>" + msg);
            }
        });

        if (listener != null) {
            listener.onBannerClicked();
        }
    }

    @Override
    public void onBannerLoaded() {
        if (listener != null) {
            listener.onBannerLoaded();
        }
        loadTimeMillis = System.currentTimeMillis();
        // Cost is measured from AdTimer's banner time: 1000 there and loaded at 1350 gives 350.
        loadCostMillis = loadTimeMillis - AdTimer.getInstance().getBannerTime();
    }

    @Override
    public void onBannerClosed(AdError2 error) {
        if (listener != null) {
            listener.onBannerShowFailed(error);
        }
        String placementId = currentAd != null ? currentAd.getNetworkPlacementId() : "";
        String networkAdType = currentAd != null && currentAd.getNetworkType() != null ? currentAd.getNetworkType().getName() : "";
        String hzPlacementId = currentAd != null ? currentAd.getHzPlaceId() : "";

        AdStatReporter.reportAdRequest("banner", placementId, networkAdType, hzPlacementId, error);
    }

    @Override
    public void onBannerExpanded() {
        // 上报广告关闭事件
        if (showTimeMillis <= 0 ) {
            showTimeMillis = System.currentTimeMillis();
        }

        // Close duration runs from the show time, which falls back to now when unset.
        long is = System.currentTimeMillis();
        AdStatReporter.reportNodeStat("banner", currentAd,
                "HZ_AD_STAT_NODE_CLOSE", is - showTimeMillis, showTimeMillis, is);

        if (listener != null) {
            listener.onBannerClosed();
        }
    }

    /**
     * Sets the ad used by later click and close reports without sending a show report.
     */
    public void setCurrentAd(AdInfo2 hzAdInfo) {
        this.currentAd = hzAdInfo;
    }
}
