// Stand-in for SARewardVideoAdInteractionListener of the Alliance SSP ad SDK (not served by Maven Central).
package com.alliance.ssp.ad.api.reward;

public interface SARewardVideoAdInteractionListener {
    /** The video started playing. */
    void EeKkXgĄEeKkXgϮĄ();

    /** The reward was earned. */
    void HATDArĆHATDArƃĆ();

    /** The video failed to play. */
    void ZZvbyċZZvbyઝċ();

    /** The ad was clicked. */
    void a0BA9sāa0BA9sতā();

    /** The ad was closed. */
    void pv4ItZĂpv4ItZޒĂ();

    /** The video played to its end. */
    void r1xziFćr1xziFɣć();
}
