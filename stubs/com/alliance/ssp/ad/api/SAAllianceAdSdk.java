// Stand-in for SAAllianceAdSdk of the Alliance SSP ad SDK (not served by Maven Central).
package com.alliance.ssp.ad.api;

import android.content.Context;

/** The SDK's entry: init always succeeds. */
public class SAAllianceAdSdk {
    private static final SAAllianceAdManager MANAGER = new SAAllianceAdManager();
    private static String appId;

    public static void init(String id, Context context, SAAllianceAdInitParams params) {
        appId = id;
    }

    public static SAAllianceAdManager getSAAllianceAdManager() {
        return MANAGER;
    }

    public static String getYouTuiADNSDKVersion() {
        return "0.0.0-stand-in";
    }
}
