// Stand-in for InterstitialAdLoader of the Meishu ad SDK (not served by Maven Central).
package com.meishu.sdk.core.ad.interstitial;

/** Loads interstitial ads. */
public class InterstitialAdLoader {
}
