// Stand-in for RewardVideoAd of the Octopus ad SDK (not served by Maven Central).
package com.octopus.ad;

/** A rewarded video ad. */
public class RewardVideoAd {
}
