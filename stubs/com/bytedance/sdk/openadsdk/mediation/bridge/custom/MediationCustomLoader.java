// Stand-in for MediationCustomLoader of the Pangle (CSJ) ad SDK (not served by Maven Central).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

/** The load results every format's custom loader reports. */
public abstract class MediationCustomLoader extends MediationCustomBase {
    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public void callLoadSuccess() {
        report("loadSuccess", null);
    }

    public void callLoadSuccess(double price) {
        report("loadSuccess", price);
    }

    public void callLoadFail(int code, String message) {
        report("loadFail", code + ":" + message);
    }
}
