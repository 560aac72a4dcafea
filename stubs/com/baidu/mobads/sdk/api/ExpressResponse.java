// Stand-in for ExpressResponse of the Baidu Mobads ad SDK (not served by Maven Central).
package com.baidu.mobads.sdk.api;

/** A loaded express ad. */
public interface ExpressResponse {
}
