// Stand-in for AdExposureFailedReason of the Kuaishou ad SDK (not served by Maven Central).
package com.kwad.sdk.api.model;

/** Why an ad lost a bid to another network's. */
public class AdExposureFailedReason {
}
