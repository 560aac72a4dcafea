// Stand-in for WMRewardAdRequest of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk.reward;

import com.windmill.sdk.base.WMAdBaseRequest;
import java.util.Map;

public class WMRewardAdRequest extends WMAdBaseRequest {
    public WMRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
