// Stand-in for WMNativeAdRequest of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk.natives;

import com.windmill.sdk.base.WMAdBaseRequest;
import java.util.Map;

public class WMNativeAdRequest extends WMAdBaseRequest {
    private final int adCount;

    public WMNativeAdRequest(String placementId, String userId, int adCount, Map<String, Object> options) {
        super(placementId, userId, options);
        this.adCount = adCount;
    }

    public int getAdCount() {
        return adCount;
    }
}
