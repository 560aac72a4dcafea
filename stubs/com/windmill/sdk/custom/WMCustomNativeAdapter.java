// Stand-in for WMCustomNativeAdapter of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk.custom;

import android.content.Context;
import com.windmill.sdk.natives.WMNativeAdData;
import java.util.List;
import java.util.Map;

public abstract class WMCustomNativeAdapter extends WMCustomLoadAdapter {
    private Context context;

    /** The SDK hands the adapter the context it loads in. */
    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract List<WMNativeAdData> getNativeAdDataList();

    public void callLoadSuccess(List<WMNativeAdData> ads) {
        report("loadSuccess", ads);
    }

    public void callNativeAdShow(WMNativeAdData ad) {
        report("show", ad);
    }

    public void callNativeAdClick(WMNativeAdData ad) {
        report("click", ad);
    }
}
