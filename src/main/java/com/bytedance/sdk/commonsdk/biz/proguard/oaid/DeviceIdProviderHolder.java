package com.bytedance.sdk.commonsdk.biz.proguard.oaid;

import android.content.Context;

/**
 * Synchronous OAID look-up over the OaidProvider registered in ApplicationHolder: a provider that
 * answers at once gives its value; a later answer is kept for the next call.
 */
public final class DeviceIdProviderHolder {

    private static volatile String lastOaid = "";

    /** The device's OAID, or "" when no provider is registered, supported, or has answered yet. */
    public static String fetchOaid(Context context) {
        OaidProvider provider = ApplicationHolder.getOaidProvider();
        if (context == null || provider == null || !provider.supported()) {
            return lastOaid;
        }
        try {
            provider.getOaid(new OaidCallback() {
                @Override
                public void onOAIDGetComplete(String name) {
                    lastOaid = name == null ? "" : name;
                }

                @Override
                public void onOAIDGetError(Exception e) {
                    OaidLogger.log(e);
                }
            });
        } catch (Exception e) {
            OaidLogger.log(e);
        }
        return lastOaid;
    }
}
