/*
 * Adapts the mediation SDK's unified native ad to the host FeedAd interface. setImageSize and
 * setAdCount2 store the request settings, and load builds a native slot from them plus default
 * Baidu and AdMob options. Results go to the FeedAdCallback given through setCallback: each
 * returned GMNativeAd is wrapped in a FeedAdAdapter carrying the ad unit id and extra info, and
 * the list is passed on in one onAdLoaded call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gromore;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.base.BaseFullScreenAd;
import com.bytedance.sdk.commonsdk.biz.proguard.feedad.AdViewContract;
import com.bytedance.sdk.commonsdk.biz.proguard.feedad.FeedAd;
import com.bytedance.sdk.commonsdk.biz.proguard.feedad.FeedAdCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.ad.sdk.type.HZAdType;

import java.util.ArrayList;
import java.util.List;

public class GroMoreFeedAd extends BaseFullScreenAd implements FeedAd {
    private String logTag = "gromore[feed] ===>";
    private String adUnitId;
    private String extraInfo;
    private GMUnifiedNativeAd nativeAd;
    private FeedAdCallback callback;
    /**
     * The image size and ad count stay 0 unless their setters run before load, and load sends them
     * as they are.
     */
    private int imageWidth;
    private int imageHeight;
    private int adCount;

    public GroMoreFeedAd(Context context, String adName, String extraInfo) {
        // Unlike the banner, no activity is passed to the base class; the ad name is also used as
        // the SDK ad unit id.
        super(adName, HZAdType.FEED.indexOf(), extraInfo);
        adUnitId = adName;
        this.extraInfo = extraInfo;
        nativeAd = new GMUnifiedNativeAd(context, adUnitId);
    }

    @Override
    public void setImageSize(int i, int i1) {
        imageWidth = i;
        imageHeight = i1;
    }

    @Override
    public void setMaxHeight(int i) {

    }

    @Override
    public void destroy() {
        super.destroy();
        // The SDK ad is released only while ready is true, and nativeAd is null afterwards, so
        // load must not follow.
        if (!ready) return;

        nativeAd.destroy();
        ready = false;
        nativeAd = null;
        callback = null;
    }

    @Override
    public void load() {
        // A new slot is built on each load from the current field values.
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setImageAdSize(imageWidth, imageHeight)
                .setAdCount(adCount)
                .build();
        nativeAd.loadAd(adSlot, new GMNativeAdLoadCallback(){
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                LogUtil.debug4(logTag, "[onAdLoaded]");
                // The flags are set before the empty check, so an empty or null list still leaves
                // ready and isLoaded true while the callback receives AD_LIST_EMPTY.
                loaded = true;
                ready = true;

                if (ads == null || ads.size() == 0) {
                    if (callback != null) {
                        callback.onAdLoadFailed(AdError2.AD_LIST_EMPTY);
                    }
                    return;
                }

                List<AdViewContract> feedAds = new ArrayList<>();
                for (GMNativeAd ad : ads) {
                    // Each SDK ad gets its own adapter, in the order the SDK returned them.
                    feedAds.add(new FeedAdAdapter(ad, adUnitId, extraInfo));
                }
                if (callback != null) {
                    callback.onAdLoaded(feedAds);
                }
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                LogUtil.debug4(logTag, "[onAdLoadedFail] code:" + adError.code + "  msg:" + adError.message);
                ready = false;
                loaded = false;
                if (callback != null) {
                    callback.onAdLoadFailed(new AdError2(String.valueOf(adError.code), adError.message, String.valueOf(adError.thirdSdkErrorCode), adError.thirdSdkErrorMessage));
                }
            }
        });
    }

    @Override
    public AdInfo2 getBestBid() {
        // No bid information is offered for feeds; the method always returns null.
        return null;
    }

    @Override
    public void setCallback(FeedAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setAdCount2(int adCount) {
        this.adCount = adCount;
    }

    @Override
    public boolean isLoaded() {
        // Reports the loaded field, which an empty ad list also sets to true.
        return loaded;
    }
}
