// Stand-in for ExpressInterstitialAd of the Baidu Mobads ad SDK (not served by Maven Central).
package com.baidu.mobads.sdk.api;

/** An express interstitial ad. */
public class ExpressInterstitialAd {
}
