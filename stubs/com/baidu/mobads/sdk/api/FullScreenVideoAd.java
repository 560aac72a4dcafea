// Stand-in for FullScreenVideoAd of the Baidu Mobads ad SDK (not served by Maven Central).
package com.baidu.mobads.sdk.api;

/** A full-screen video ad. */
public class FullScreenVideoAd {
}
