// Stand-in for SAExpressFeedAdVideoListener of the Alliance SSP ad SDK (not served by Maven Central).
package com.alliance.ssp.ad.api.expressfeed;

public interface SAExpressFeedAdVideoListener {
    /** The video was loaded. */
    void EeKkXgĄEeKkXgϮĄ();

    /** The video paused. */
    void HATDArĆHATDArƃĆ();

    /** The video started. */
    void ZZvbyċZZvbyઝċ();

    /** The video completed. */
    void a0BA9sāa0BA9sতā();

    /** The video failed. */
    void pv4ItZĂpv4ItZޒĂ(int errCode, String errMsg);

    /** The video resumed. */
    void r1xziFćr1xziFɣć();
}
