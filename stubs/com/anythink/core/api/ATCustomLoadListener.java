// Stand-in for ATCustomLoadListener of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.core.api;

public interface ATCustomLoadListener {
    void onAdCacheLoaded(BaseAd... ads);

    void onAdLoadError(String errorCode, String errorMsg);
}
