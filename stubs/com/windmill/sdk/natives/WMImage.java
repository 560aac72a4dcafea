// Stand-in for WMImage of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk.natives;

public interface WMImage {
    String getImageUrl();

    int getWidth();

    int getHeight();
}
