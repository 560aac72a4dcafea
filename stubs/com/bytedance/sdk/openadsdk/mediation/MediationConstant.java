// Stand-in for MediationConstant of the Pangle (CSJ) ad SDK (not served by Maven Central).
package com.bytedance.sdk.openadsdk.mediation;

public class MediationConstant {
    /** Whether a custom adapter's ad can be shown now. */
    public enum AdIsReadyStatus {
        AD_IS_READY,
        AD_IS_NOT_READY
    }
}
