// Stand-in for TTRewardVideoAd of the Pangle (CSJ) ad SDK (not served by Maven Central).
package com.bytedance.sdk.openadsdk;

/** A loaded rewarded video ad. */
public interface TTRewardVideoAd {
}
