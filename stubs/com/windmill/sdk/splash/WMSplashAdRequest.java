// Stand-in for WMSplashAdRequest of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk.splash;

import com.windmill.sdk.base.WMAdBaseRequest;
import java.util.Map;

public class WMSplashAdRequest extends WMAdBaseRequest {
    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
