// Stand-in for GMRewardedAdListener of the GroMore ad mediation SDK (not served by Maven Central).
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

public interface GMRewardedAdListener {
    /** The ad was shown. */
    void HATDArĆHATDArƃĆ();

    /** Showing failed. */
    void r1xziFćr1xziFɣć(AdError adError);

    /** The ad was clicked. */
    void a0BA9sāa0BA9sতā();

    /** The ad was closed. */
    void EeKkXgĄEeKkXgϮĄ();

    /** The video played to its end. */
    void d6XrQĎd6XrQҵĎ();

    /** The video failed. */
    void NJX34ďNJX34Ѧď();

    /** The reward was verified. */
    void pv4ItZĂpv4ItZޒĂ(RewardItem rewardItem);

    /** The video was skipped. */
    void ZZvbyċZZvbyઝċ();
}
