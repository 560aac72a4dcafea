// Stand-in for TTFullScreenVideoAd of the Pangle (CSJ) ad SDK (not served by Maven Central).
package com.bytedance.sdk.openadsdk;

/** A loaded full-screen video ad. */
public interface TTFullScreenVideoAd {
}
