// Stand-in for SAInterstitialAdInteractionListener of the Alliance SSP ad SDK (not served by Maven Central).
package com.alliance.ssp.ad.api.interstitial;

public interface SAInterstitialAdInteractionListener {
    void onAdShow();

    void onAdVideoEnd();

    void onAdClick();

    void onAdClose();

    void onAdError(int errorCode, String errorMessage);
}
