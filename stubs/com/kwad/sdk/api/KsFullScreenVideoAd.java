// Stand-in for KsFullScreenVideoAd of the Kuaishou ad SDK (not served by Maven Central).
package com.kwad.sdk.api;

public interface KsFullScreenVideoAd extends BaseKSAd {
}
