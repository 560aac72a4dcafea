/*
 * Adapts a GMNativeAd to the feed ad contract: the constructor registers a listener that forwards
 * render, click and show events to the callback set through setCallback. Events arriving before
 * setCallback are only logged. render, getView, getEcpmInfo and destroy delegate to the native ad.
 * After destroy the native ad and callback are cleared, so the delegating methods return null or
 * do nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gromore;

import android.view.View;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.base.BaseFullScreenAd;
import com.bytedance.sdk.commonsdk.biz.proguard.feed.FeedAdPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.feedad.AdViewContract;
import com.bytedance.sdk.commonsdk.biz.proguard.feedad.FeedAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.ad.sdk.type.HZAdType;

public class FeedAdAdapter extends BaseFullScreenAd implements AdViewContract {
    private String logTag = "gromore[feed ad] ===>";
    private GMNativeAd nativeAd;
    /**
     * Null until setCallback; each listener event checks it before forwarding.
     */
    protected FeedAdPresenter feedAdCallback;


    public FeedAdAdapter(GMNativeAd nativeAd, String placementId, String strategyConfigId) {
        // The ad type passed up is the FEED index.
        super(placementId, HZAdType.FEED.indexOf());
        this.nativeAd = nativeAd;
        nativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtil.debug4(logTag, "[onRenderFail] code:" + code + "  msg:" + msg);
                if (feedAdCallback != null) {
                    // The numeric render code becomes a string; the two trailing fields stay
                    // empty.
                    feedAdCallback.onAdError(new AdError2(String.valueOf(code), msg, "", ""));
                }
            }

            @Override
            public void onRenderSuccess(float width, float height) {
                LogUtil.debug4(logTag, "[onRenderSuccess] width:" + width + "  height:" + height);
                if (feedAdCallback != null) {
                    feedAdCallback.onRenderSuccess(width, height);
                }
            }

            @Override
            public void onAdClick() {
                LogUtil.debug4(logTag, "[onAdClick] ");
                if (feedAdCallback != null) {
                    // Clicks are always reported with false.
                    feedAdCallback.onAdClick(false);
                }
            }

            @Override
            public void onAdShow() {
                LogUtil.debug4(logTag, "[onAdShow] ");
                LogUtil.debug4(logTag, "getAdNetworkPlatformName==>" + FeedAdAdapter.this.nativeAd.getShowEcpm().getAdNetworkPlatformName() + "\n" +
                        "getAdNetworkPlatformId==>" + FeedAdAdapter.this.nativeAd.getShowEcpm().getAdNetworkPlatformId());
                // The show event is where the ad info is filled from the shown ad's ecpm data and
                // reported as loaded.
                if (feedAdCallback != null) {
                    // The price string is divided by 100: "1250" gives 12.5, stored as "12.5"; a
                    // non-numeric string makes parseDouble throw.
                    adInfo.setEcpm((Double.parseDouble(FeedAdAdapter.this.nativeAd.getShowEcpm().getPreEcpm()) / 100) + "");
                    adInfo.setNetworkPlacementId(FeedAdAdapter.this.nativeAd.getShowEcpm().getAdNetworkRitId());
                    adInfo.setNetworkType(NetworkTypeMapper.fromName(FeedAdAdapter.this.nativeAd.getShowEcpm().getAdNetworkPlatformName()));
                    // Only this path records the strategy config id; getEcpmInfo leaves it unset.
                    adInfo.setHzPlaceId(strategyConfigId);
                    adInfo.setRequestId(FeedAdAdapter.this.nativeAd.getShowEcpm().getRequestId());
                    feedAdCallback.onAdLoaded(adInfo);
                }
            }
        });
    }


    @Override
    public AdInfo2 getEcpmInfo() {
        // Returns null unless the ad is ready and has a best ecpm entry; the result is a fresh
        // AdInfo2 built the same way as on show, apart from the config id.
        if (nativeAd != null && nativeAd.isReady()) {
            GMAdEcpmInfo gmAdEcpmInfo = nativeAd.getBestEcpm();
            if (gmAdEcpmInfo != null) {
                AdInfo2 adInfo = new AdInfo2(placeId, adType);
                adInfo.setEcpm((Double.parseDouble(gmAdEcpmInfo.getPreEcpm()) / 100) + "");
                adInfo.setNetworkPlacementId(gmAdEcpmInfo.getAdNetworkRitId());
                adInfo.setNetworkType(NetworkTypeMapper.fromName(gmAdEcpmInfo.getAdNetworkPlatformName()));
                adInfo.setRequestId(gmAdEcpmInfo.getRequestId());
                return adInfo;
            }
        }
        return null;
    }

    @Override
    public void destroy() {
        if (nativeAd == null) {
            return;
        }
        // Fields are nulled after destroying, so a repeated destroy and later render or getView
        // calls become no-ops.
        nativeAd.destroy();
        nativeAd = null;
        feedAdCallback = null;
    }

    @Override
    public View getView() {
        if (nativeAd == null) {
            return null;
        }
        return nativeAd.getExpressView();
    }

    @Override
    public void render() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.render();
    }

    @Override
    public void load() {
    }

    @Override
    public void setCallback(FeedAdListener callback) {
        // Each call replaces the previous callback with a new FeedAdPresenter wrapping the
        // listener.
        feedAdCallback = new FeedAdPresenter(callback);
    }


}
