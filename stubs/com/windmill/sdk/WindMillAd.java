// Stand-in for WindMillAd of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk;

import android.content.Context;

public class WindMillAd {
    private static final WindMillAd INSTANCE = new WindMillAd();
    private String appId;

    public static String getVersion() {
        return "0.0.0-stand-in";
    }

    public static WindMillAd sharedAds() {
        return INSTANCE;
    }

    /** Starts the SDK for the app id; fails (false) for a missing or empty id. */
    public boolean startWithAppId(Context context, String appId) {
        if (context == null || appId == null || appId.isEmpty()) {
            return false;
        }
        this.appId = appId;
        return true;
    }

    public String getAppId() {
        return appId;
    }
}
