// Stand-in for YdInterstitial of the FL SaaS (Yd) ad SDK (not served by Maven Central).
package com.fl.saas.ydsdk;

/** An interstitial ad. */
public class YdInterstitial {
}
