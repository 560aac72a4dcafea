// Stand-in for WMCustomSplashAdapter of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk.custom;

import android.app.Activity;
import android.view.ViewGroup;
import java.util.Map;

public abstract class WMCustomSplashAdapter extends WMCustomLoadAdapter {
    public abstract void loadAd(Activity activity, ViewGroup container, Map<String, Object> localExtra,
                                Map<String, Object> serverExtra);

    public abstract void showAd(Activity activity, ViewGroup container, Map<String, Object> serverExtra);

    public void callSplashAdShow() {
        report("show", null);
    }

    public void callSplashAdClick() {
        report("click", null);
    }

    public void callSplashAdClosed() {
        report("close", null);
    }
}
