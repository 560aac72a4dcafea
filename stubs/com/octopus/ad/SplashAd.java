// Stand-in for SplashAd of the Octopus ad SDK (not served by Maven Central).
package com.octopus.ad;

/** A splash ad. */
public class SplashAd {
}
