// Stand-in for AdInfo of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk.models;

/** The ad that filled a placement. */
public class AdInfo {
    private final String placementId;

    public AdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    /** The price in cents, as text; the stand-in bids nothing. */
    public String geteCPM() {
        return "0";
    }
}
