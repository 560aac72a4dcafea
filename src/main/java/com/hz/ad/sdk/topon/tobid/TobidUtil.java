package com.hz.ad.sdk.topon.tobid;

import android.content.Context;

import com.windmill.sdk.WindMillAd;

/**
 * Starts the ToBid SDK once per app id before the first ToBid request.
 */
public final class TobidUtil {
    private static String startedAppId;

    private TobidUtil() {
    }

    public static synchronized void initSdk(Context context, String appId) {
        if (appId != null && appId.equals(startedAppId)) {
            return;
        }
        if (WindMillAd.sharedAds().startWithAppId(context.getApplicationContext(), appId)) {
            startedAppId = appId;
        }
    }
}
