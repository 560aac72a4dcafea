// Stand-in for SplashAdLoader of the Meishu ad SDK (not served by Maven Central).
package com.meishu.sdk.core.ad.splash;

/** Loads splash ads. */
public class SplashAdLoader {
}
