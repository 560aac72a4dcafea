// Stand-in for WMCustomRewardAdapter of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk.custom;

import android.app.Activity;
import com.windmill.sdk.base.WMAdapterError;
import java.util.HashMap;
import java.util.Map;

public abstract class WMCustomRewardAdapter extends WMCustomLoadAdapter {
    public abstract void loadAd(Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract void showAd(Activity activity, HashMap<String, String> options, Map<String, Object> serverExtra);

    public void notifyBiddingResult(boolean isWin, String price) {
    }

    public void callVideoAdShow() {
        report("show", null);
    }

    public void callVideoAdClick() {
        report("click", null);
    }

    public void callVideoAdPlayComplete() {
        report("playComplete", null);
    }

    public void callVideoAdPlayError(WMAdapterError error) {
        report("playError", error);
    }

    public void callVideoAdReward(boolean rewarded) {
        report("reward", rewarded);
    }

    public void callVideoAdClosed() {
        report("close", null);
    }
}
