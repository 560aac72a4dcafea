// Stand-in for WindMillAd of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk;

public class WindMillAd {
    public static String getVersion() {
        return "0.0.0-stand-in";
    }
}
