// Stand-in for RewardVideoLoader of the Meishu ad SDK (not served by Maven Central).
package com.meishu.sdk.core.ad.reward;

/** Loads rewarded video ads. */
public class RewardVideoLoader {
}
