// Stand-in for KsRewardVideoAd of the Kuaishou ad SDK (not served by Maven Central).
package com.kwad.sdk.api;

public interface KsRewardVideoAd extends BaseKSAd {
}
