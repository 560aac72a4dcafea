package com.hz.ad.sdk.topon.tobid;

import com.anythink.core.api.ATAdAppInfo;
import com.windmill.sdk.natives.WMNativeAdData;

/**
 * The app a ToBid native ad promotes, handed to TopOn's native ad.
 */
public class TobidAppInfo extends ATAdAppInfo {
    private final WMNativeAdData.AppInfo appInfo;

    public TobidAppInfo(WMNativeAdData.AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public WMNativeAdData.AppInfo getAppInfo() {
        return appInfo;
    }
}
