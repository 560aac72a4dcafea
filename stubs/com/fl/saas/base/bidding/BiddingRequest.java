// Stand-in for BiddingRequest of the FL SaaS (Yd) ad SDK (not served by Maven Central).
package com.fl.saas.base.bidding;

import com.fl.saas.common.saas.bean.AdPlace;
import com.fl.saas.common.saas.bean.AdSource;
import java.util.Map;

/** One bidding round of a placement. */
public class BiddingRequest {
    private AdSource finishedSource;
    private int finishedCount;

    /** Records that a source finished bidding in this round. */
    public static void a0BA9sāa0BA9sতā(BiddingRequest request, boolean[] flags, AdSource source, String packageName,
                                      boolean[] switches, AdPlace place, Map extras, AdSource finishedSource) {
        if (request == null) {
            return;
        }
        request.finishedSource = finishedSource;
        request.finishedCount++;
    }
}
