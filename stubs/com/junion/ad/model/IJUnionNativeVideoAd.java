// Stand-in for IJUnionNativeVideoAd of the JUnion ad SDK (not served by Maven Central).
package com.junion.ad.model;

/** The video inside a native ad. */
public interface IJUnionNativeVideoAd {
}
