// Stand-in for NativeAdResponse of the Octopus ad SDK (not served by Maven Central).
package com.octopus.ad;

/** A loaded native ad. */
public interface NativeAdResponse {
}
