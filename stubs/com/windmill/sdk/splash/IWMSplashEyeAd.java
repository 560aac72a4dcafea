// Stand-in for IWMSplashEyeAd of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk.splash;

/** A splash ad that shrinks into a small window after closing; the stand-in has none. */
public interface IWMSplashEyeAd {
}
