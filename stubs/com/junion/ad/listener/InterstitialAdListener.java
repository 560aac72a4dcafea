// Stand-in for InterstitialAdListener of the JUnion ad SDK (not served by Maven Central).
package com.junion.ad.listener;

import com.junion.ad.base.BaseAdInfo;
import com.junion.ad.bean.InterstitialAdInfo;
import com.junion.ad.error.JUnionError;

public interface InterstitialAdListener {
    void onAdReceived(BaseAdInfo adInfo);

    void onAdShow(BaseAdInfo adInfo);

    void onAdClick(BaseAdInfo adInfo);

    void onAdClose(BaseAdInfo adInfo);

    void onAdError(JUnionError error);

    void onAdLoaded(InterstitialAdInfo adInfo);

    void onAdReceived(InterstitialAdInfo adInfo);

    void onAdShow(InterstitialAdInfo adInfo);

    void onAdClick(InterstitialAdInfo adInfo);

    void onAdClose(InterstitialAdInfo adInfo);

    void onAdVideoStart(InterstitialAdInfo adInfo);

    void onAdVideoEnd(InterstitialAdInfo adInfo);

    void onAdVideoError(InterstitialAdInfo adInfo);
}
