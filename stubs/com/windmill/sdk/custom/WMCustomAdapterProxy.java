// Stand-in for WMCustomAdapterProxy of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk.custom;

import android.content.Context;
import java.util.Map;

/** Initialises one custom ad network for the SDK. */
public abstract class WMCustomAdapterProxy extends WMCustomAdapterBase {
    public abstract void initializeADN(Context context, Map<String, Object> serverExtra);

    public abstract String getNetworkSdkVersion();

    public abstract int baseOnToBidCustomAdapterVersion();

    public abstract void notifyPrivacyStatusChange();

    public void callInitSuccess() {
        report("initSuccess", null);
    }

    public void callInitFail(int code, String msg) {
        report("initFail", code + ":" + msg);
    }
}
