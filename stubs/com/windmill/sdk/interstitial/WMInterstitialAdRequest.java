// Stand-in for WMInterstitialAdRequest of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk.interstitial;

import com.windmill.sdk.base.WMAdBaseRequest;
import java.util.Map;

public class WMInterstitialAdRequest extends WMAdBaseRequest {
    public WMInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
