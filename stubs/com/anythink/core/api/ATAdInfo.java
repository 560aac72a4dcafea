// Stand-in for ATAdInfo of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** What the SDK tells about the ad that filled a placement. */
public class ATAdInfo {
    private final String placementId;
    private final String showId = UUID.randomUUID().toString();
    private final Map<String, Object> extInfoMap = new HashMap<>();

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public double getEcpm() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getShowId() {
        return showId;
    }

    public String getAdsourceId() {
        return placementId;
    }

    public int getAdsourceIndex() {
        return 0;
    }

    public String getCustomRule() {
        return "";
    }

    public Map<String, Object> getExtInfoMap() {
        return extInfoMap;
    }

    public int getSegmentId() {
        return 0;
    }

    public int getABTestId() {
        return 0;
    }

    /** 1 for a header-bidding ad source, 0 otherwise. */
    public int isHeaderBiddingAdsource() {
        return 0;
    }

    public String getAdNetworkType() {
        return "Network";
    }
}
