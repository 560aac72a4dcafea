// Stand-in for GMRewardedAdLoadCallback of the GroMore ad mediation SDK (not served by Maven Central).
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;

public interface GMRewardedAdLoadCallback {
    /** The ad was loaded. */
    void a0BA9sāa0BA9sতā();

    /** The video was cached. */
    void pv4ItZĂpv4ItZޒĂ();

    /** The load failed. */
    void EeKkXgĄEeKkXgϮĄ(AdError adError);
}
