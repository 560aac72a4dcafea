// Stand-in for CSJSplashAd of the Pangle (CSJ) ad SDK (not served by Maven Central).
package com.bytedance.sdk.openadsdk;

/** A loaded splash ad. */
public interface CSJSplashAd {
}
