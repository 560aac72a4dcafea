// Stand-in for WMAdBaseRequest of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk.base;

import java.util.Map;

/** What every ad request carries: the placement, the user and the options. */
public class WMAdBaseRequest {
    private final String placementId;
    private final String userId;
    private final Map<String, Object> options;

    public WMAdBaseRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }

    public String getPlacementId() {
        return placementId;
    }

    public boolean hasPlacementId() {
        return placementId != null && !placementId.isEmpty();
    }
}
