// Stand-in for SAExpressFeedAdInteractionListener of the Alliance SSP ad SDK (not served by Maven Central).
package com.alliance.ssp.ad.api.expressfeed;

import android.view.View;

public interface SAExpressFeedAdInteractionListener {
    /** Rendering failed. */
    void HATDArĆHATDArƃĆ(int errCode, String errMsg);

    /** Rendering succeeded with this view. */
    void r1xziFćr1xziFɣć(View view);

    /** The ad was shown. */
    void EeKkXgĄEeKkXgϮĄ();

    /** The ad was clicked. */
    void a0BA9sāa0BA9sতā();

    /** The ad was closed. */
    void pv4ItZĂpv4ItZޒĂ();
}
