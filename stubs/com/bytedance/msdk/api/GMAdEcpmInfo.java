// Stand-in for GMAdEcpmInfo of the GroMore ad mediation SDK (not served by Maven Central).
package com.bytedance.msdk.api;

/** Which network and price filled a load; the stand-in's placeholder ads bid nothing. */
public class GMAdEcpmInfo {
    private final String adUnitId;
    private final String requestId;

    public GMAdEcpmInfo(String adUnitId, String requestId) {
        this.adUnitId = adUnitId;
        this.requestId = requestId;
    }

    public String getAdNetworkPlatformName() {
        return "stand-in";
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    /** The price in cents, as text. */
    public String getPreEcpm() {
        return "0";
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public String getRequestId() {
        return requestId;
    }
}
