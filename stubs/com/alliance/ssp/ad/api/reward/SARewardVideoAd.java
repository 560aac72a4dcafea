// Stand-in for SARewardVideoAd of the Alliance SSP ad SDK (not served by Maven Central).
package com.alliance.ssp.ad.api.reward;

/** A loaded rewarded video; SAAllianceAd.showRewardAd plays it. */
public class SARewardVideoAd {
    private SARewardVideoAdInteractionListener listener;

    /** The price in cents, as text; the stand-in bids nothing. */
    public String getECPM() {
        return "0";
    }

    public void setRewardVideoAdInteractionListener(SARewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Play start, play end, then the reward. */
    public void reportPlay() {
        if (listener != null) {
            listener.EeKkXgĄEeKkXgϮĄ();
            listener.r1xziFćr1xziFɣć();
            listener.HATDArĆHATDArƃĆ();
        }
    }

    public void reportClose() {
        if (listener != null) {
            listener.pv4ItZĂpv4ItZޒĂ();
        }
    }

    public void destroy() {
        listener = null;
    }
}
