// Stand-in for KsSplashScreenAd of the Kuaishou ad SDK (not served by Maven Central).
package com.kwad.sdk.api;

public interface KsSplashScreenAd extends BaseKSAd {
}
