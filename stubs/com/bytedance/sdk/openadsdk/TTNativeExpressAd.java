// Stand-in for TTNativeExpressAd of the Pangle (CSJ) ad SDK (not served by Maven Central).
package com.bytedance.sdk.openadsdk;

/** A loaded native express ad. */
public interface TTNativeExpressAd {
}
