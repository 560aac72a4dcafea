// Stand-in for SASplashAdLoadListener of the Alliance SSP ad SDK (not served by Maven Central).
package com.alliance.ssp.ad.api.splash;

public interface SASplashAdLoadListener {
    /** The load started. */
    void pv4ItZĂpv4ItZޒĂ();

    /** The ad was loaded. */
    void EeKkXgĄEeKkXgϮĄ(SASplashAd ad);

    /** The load timed out. */
    void HATDArĆHATDArƃĆ();

    /** The load failed. */
    void a0BA9sāa0BA9sতā(int code, String message);
}
