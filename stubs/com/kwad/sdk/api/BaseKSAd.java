// Stand-in for BaseKSAd of the Kuaishou ad SDK (not served by Maven Central).
package com.kwad.sdk.api;

/** What every loaded ad tells. */
public interface BaseKSAd {
    /** How the ad acts on a click: 1 download, 2 landing page, 0 unknown. */
    int getInteractionType();
}
