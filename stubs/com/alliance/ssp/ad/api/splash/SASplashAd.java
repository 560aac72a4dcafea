// Stand-in for SASplashAd of the Alliance SSP ad SDK (not served by Maven Central).
package com.alliance.ssp.ad.api.splash;

/** A loaded splash ad; SAAllianceAd.showSplash shows it. */
public class SASplashAd {
    private SASplashAdInteractionListener listener;

    /** The price in cents, as text; the stand-in bids nothing. */
    public String getECPM() {
        return "0";
    }

    public void setSplashAdInteractionListener(SASplashAdInteractionListener listener) {
        this.listener = listener;
    }

    public void reportShow() {
        if (listener != null) {
            listener.pv4ItZĂpv4ItZޒĂ();
        }
    }

    public void reportDismiss() {
        if (listener != null) {
            listener.EeKkXgĄEeKkXgϮĄ();
        }
    }

    public void destroy() {
        listener = null;
    }
}
