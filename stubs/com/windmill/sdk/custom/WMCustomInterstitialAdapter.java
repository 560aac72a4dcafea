// Stand-in for WMCustomInterstitialAdapter of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk.custom;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public abstract class WMCustomInterstitialAdapter extends WMCustomLoadAdapter {
    public abstract void loadAd(Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract void showAd(Activity activity, HashMap<String, String> options, Map<String, Object> serverExtra);

    public void callVideoAdShow() {
        report("show", null);
    }

    public void callVideoAdClick() {
        report("click", null);
    }

    public void callVideoAdClosed() {
        report("close", null);
    }
}
