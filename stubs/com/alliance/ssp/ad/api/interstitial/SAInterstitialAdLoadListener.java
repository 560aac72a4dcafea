// Stand-in for SAInterstitialAdLoadListener of the Alliance SSP ad SDK (not served by Maven Central).
package com.alliance.ssp.ad.api.interstitial;

public interface SAInterstitialAdLoadListener {
    void onAdStart();

    void onAdLoaded(SAInterstitialAd ad);

    void onAdLoadFailed(int errorCode, String errorMessage);
}
