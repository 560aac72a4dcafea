// Stand-in for IMediationDislikeCallback of the Pangle (CSJ) ad SDK (not served by Maven Central).
package com.bytedance.sdk.openadsdk.mediation.ad;

/** Hears the user dismiss an ad. */
public interface IMediationDislikeCallback {
}
