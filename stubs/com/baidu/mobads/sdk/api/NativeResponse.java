// Stand-in for NativeResponse of the Baidu Mobads ad SDK (not served by Maven Central).
package com.baidu.mobads.sdk.api;

/** A loaded native ad. */
public interface NativeResponse {
}
