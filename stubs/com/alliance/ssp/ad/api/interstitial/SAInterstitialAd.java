// Stand-in for SAInterstitialAd of the Alliance SSP ad SDK (not served by Maven Central).
package com.alliance.ssp.ad.api.interstitial;

/** A loaded interstitial; SAAllianceAd.showInterstitial shows it. */
public class SAInterstitialAd {
    private SAInterstitialAdInteractionListener listener;

    /** The price in cents, as text; the stand-in bids nothing. */
    public String getECPM() {
        return "0";
    }

    public void setInterstitialAdInteractionListener(SAInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void reportShow() {
        if (listener != null) {
            listener.onAdShow();
            listener.onAdVideoEnd();
        }
    }

    public void reportClose() {
        if (listener != null) {
            listener.onAdClose();
        }
    }

    public void destroy() {
        listener = null;
    }
}
