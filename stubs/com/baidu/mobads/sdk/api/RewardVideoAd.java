// Stand-in for RewardVideoAd of the Baidu Mobads ad SDK (not served by Maven Central).
package com.baidu.mobads.sdk.api;

/** A rewarded video ad. */
public class RewardVideoAd {
}
