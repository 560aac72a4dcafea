// Stand-in for SplashAd of the Baidu Mobads ad SDK (not served by Maven Central).
package com.baidu.mobads.sdk.api;

/** A splash ad. */
public class SplashAd {
}
