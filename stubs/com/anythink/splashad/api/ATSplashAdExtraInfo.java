// Stand-in for ATSplashAdExtraInfo of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.splashad.api;

/** How a splash ad was dismissed. */
public class ATSplashAdExtraInfo {
}
