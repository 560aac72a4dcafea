// Stand-in for SASplashAdInteractionListener of the Alliance SSP ad SDK (not served by Maven Central).
package com.alliance.ssp.ad.api.splash;

public interface SASplashAdInteractionListener {
    /** The ad was shown. */
    void pv4ItZĂpv4ItZޒĂ();

    /** The ad was clicked. */
    void a0BA9sāa0BA9sতā();

    /** The ad was closed. */
    void EeKkXgĄEeKkXgϮĄ();

    /** The ad was skipped. */
    void HATDArĆHATDArƃĆ();
}
