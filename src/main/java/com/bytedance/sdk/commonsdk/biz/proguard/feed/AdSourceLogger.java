/*
 * Wraps an optional downstream ad-source status listener. Every callback is logged with the ad
 * source id and forwarded to the wrapped listener when one is set. Failure callbacks also send an
 * ad request statistic tagged with the ad space type given at construction. A bidding source's
 * failure is reported from the bidding callback rather than the load callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.feed;

import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.adsource.AdSourceStatusListener;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdStatReporter;

public class AdSourceLogger implements AdSourceStatusListener {

    private static final String LOG_TAG = "广告源回调";

    /**
     * May be null. Each callback checks it before forwarding, so logging and reporting still
     * happen without a downstream listener.
     */
    private AdSourceStatusListener listener;
    /**
     * Stored unchanged from the constructor and passed as the first argument of every failure
     * report.
     */
    private String adSpaceType;

    public AdSourceLogger(String adSpaceType, AdSourceStatusListener listener) {
        this.adSpaceType = adSpaceType;
        this.listener = listener;
    }

    @Override
    public void onAdSourceBiddingFail(AdInfo2 info, AdError2 adError) {
        // Both info and adError are dereferenced for the log line, so neither may be null here.
        Log.d(LOG_TAG, "onAdSourceBiddingFail ===>" + info.getAdSourceId2() + ", " + adError.getErrorMessage());
        if (listener != null) {
            listener.onAdSourceBiddingFail(info, adError);
        }
        // The report is sent after forwarding, whether or not a listener exists. The source id and
        // placement ids all come from info.
        AdStatReporter.reportAdRequest(adSpaceType,
                info.getNetworkPlacementId(),
                info.getAdSourceId2(),
                info.getHzPlaceId(),
                adError);
    }

    @Override
    public void onAdSourceAttempt(AdInfo2 info) {
        Log.d(LOG_TAG, "onAdSourceAttempt ===>" + info.getAdSourceId2());
        if (listener != null) {
            listener.onAdSourceAttempt(info);
        }
    }

    @Override
    public void onAdSourceBiddingAttempt(AdInfo2 info) {
        Log.d(LOG_TAG, "onAdSourceBiddingAttempt ===>" + info.getAdSourceId2());
        if (listener != null) {
            listener.onAdSourceBiddingAttempt(info);
        }
    }

    @Override
    public void onAdSourceLoadFail(AdInfo2 info, AdError2 adError) {
        // As with the bidding failure, info and adError must be non-null for this log line.
        Log.d(LOG_TAG, "onAdSourceLoadFail ===>" + info.getAdSourceId2() + ", " + adError.getErrorMessage());
        if (listener != null) {
            listener.onAdSourceLoadFail(info, adError);
        }
        // Only non-bidding sources report load failures here. Bidding sources are reported on
        // bidding failure.
        if (!info.isBidding()) {
            AdStatReporter.reportAdRequest(adSpaceType,
                    info.getNetworkPlacementId(),
                    info.getAdSourceId2(),
                    info.getHzPlaceId(),
                    adError);
        }

    }

    @Override
    public void onAdSourceLoadFilled(AdInfo2 info) {
        Log.d(LOG_TAG, "onAdSourceLoadFilled ===>" + info.getAdSourceId2());
        if (listener != null) {
            listener.onAdSourceLoadFilled(info);
        }
    }

    @Override
    public void onAdSourceBiddingFilled(AdInfo2 info) {
        Log.d(LOG_TAG, "onAdSourceBiddingFilled ===>" + info.getAdSourceId2());
        if (listener != null) {
            listener.onAdSourceBiddingFilled(info);
        }
    }
}
