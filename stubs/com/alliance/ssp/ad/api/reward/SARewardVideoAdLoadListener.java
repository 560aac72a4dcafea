// Stand-in for SARewardVideoAdLoadListener of the Alliance SSP ad SDK (not served by Maven Central).
package com.alliance.ssp.ad.api.reward;

public interface SARewardVideoAdLoadListener {
    /** The load started. */
    void pv4ItZĂpv4ItZޒĂ();

    /** The ad was loaded. */
    void EeKkXgĄEeKkXgϮĄ(SARewardVideoAd ad);

    /** The load failed. */
    void a0BA9sāa0BA9sতā(int code, String message);
}
