// Stand-in for ATBiddingListener of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.core.api;

public interface ATBiddingListener {
    void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd ad);
}
