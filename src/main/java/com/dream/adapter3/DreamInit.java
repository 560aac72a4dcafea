/*
 * Initializes the ad SDK for the mediation framework on a new thread, with logcat output turned on
 * and the app id taken from the init config, and supplies the SDK version string.
 */
package com.dream.adapter3;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.dream.main.DreamInfoInit;
import com.dream.main.DreamInfoNative;

import java.util.Map;

public class DreamInit extends MediationCustomInitLoader {

    private static final String TAG = "DreamInit";


    @Override
    public void initializeADN(final Context context,final MediationCustomInitConfig customInitConfig, Map<String, Object> map) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                DreamInfoInit.getInstance().setENABLE_LOGCAT(true);//  true时打印日志
                DreamInfoInit.getInstance().initSDK(context, customInitConfig.getAppId(), "123456", new DreamInfoNative.DreamInitCallBack(){

                    @Override
                    public void onFinish() {
                        Log.d(TAG, "onFinish: ");
                    }
                });

                // Success is reported right after initSDK returns on this thread, without waiting
                // for the onFinish callback, which only logs.
                callInitSuccess();
            }
        }).start();

    }


    @Override
    public String getNetworkSdkVersion() {

        // Reads the version from the SDK's shared init instance.
        return DreamInfoInit.getInstance().getSDKVersion();
    }
}
