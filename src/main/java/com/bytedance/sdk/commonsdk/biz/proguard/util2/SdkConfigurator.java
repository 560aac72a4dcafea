package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.oaid.ApplicationHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.oaid.OaidCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.oaid.OaidProvider;

/**
 * Device setup run once by SdkInit: asks the registered OAID source for the OAID and keeps it.
 */
public class SdkConfigurator {
    private static SdkConfigurator instance;
    private final Context context;

    private SdkConfigurator(Context context) {
        this.context = context;
    }

    public static synchronized SdkConfigurator getInstance(Context context) {
        if (instance == null) {
            instance = new SdkConfigurator(context);
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /** Without a source, or when it is not supported, the OAID stays as stored. */
    public void init() {
        OaidProvider provider = ApplicationHolder.getOaidProvider();
        if (provider == null || !provider.supported()) {
            return;
        }
        provider.getOaid(new OaidCallback() {
            @Override
            public void onOAIDGetComplete(String oaid) {
                DeviceIdHelper.saveOaid(oaid);
            }

            @Override
            public void onOAIDGetError(Exception e) {
                LogUtil.error2("[SdkConfigurator] oaid fail", e);
            }
        });
    }
}
