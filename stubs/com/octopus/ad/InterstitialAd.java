// Stand-in for InterstitialAd of the Octopus ad SDK (not served by Maven Central).
package com.octopus.ad;

/** An interstitial ad. */
public class InterstitialAd {
}
