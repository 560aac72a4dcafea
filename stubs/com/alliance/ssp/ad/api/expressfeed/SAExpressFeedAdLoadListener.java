// Stand-in for SAExpressFeedAdLoadListener of the Alliance SSP ad SDK (not served by Maven Central).
package com.alliance.ssp.ad.api.expressfeed;

import java.util.List;

public interface SAExpressFeedAdLoadListener {
    void onAdStart();

    void onAdLoaded(List<SAExpressFeedAd> ads);

    void onAdLoadFailed(int errorCode, String errorMessage);
}
