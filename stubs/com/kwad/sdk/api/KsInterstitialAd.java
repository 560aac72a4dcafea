// Stand-in for KsInterstitialAd of the Kuaishou ad SDK (not served by Maven Central).
package com.kwad.sdk.api;

public interface KsInterstitialAd extends BaseKSAd {
}
