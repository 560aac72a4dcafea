// Stand-in for WMNativeAdRender of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk.natives;

/** Lays a native ad's material out into a container. */
public interface WMNativeAdRender {
}
