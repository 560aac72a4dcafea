// Stand-in for GLXHBiddingHandle of the FL SaaS (Yd) ad SDK (not served by Maven Central).
package com.fl.saas.base.bidding;

import com.fl.saas.common.saas.bean.AdSource;

/** Runs the bidding of a placement's sources. */
public class GLXHBiddingHandle {
    /** Hears that one source finished its bid. */
    public interface Callback {
        void onFinish(AdSource finishedSource);
    }
}
