// Stand-in for WindAds of the Sigmob ad SDK (not served by Maven Central).
package com.sigmob.windad;

public class WindAds {
    public static String getVersion() {
        return "0.0.0-stand-in";
    }
}
