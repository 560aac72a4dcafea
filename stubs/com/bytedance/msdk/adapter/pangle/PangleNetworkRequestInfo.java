// Stand-in for PangleNetworkRequestInfo of the GroMore ad mediation SDK (not served by Maven Central).
package com.bytedance.msdk.adapter.pangle;

/** The Pangle app and slot a splash falls back to. */
public class PangleNetworkRequestInfo {
    private final String appId;
    private final String slotId;

    public PangleNetworkRequestInfo(String appId, String slotId) {
        this.appId = appId;
        this.slotId = slotId;
    }
}
