/*
 * Starts the mediation SDK by passing the application and app id to GroMoreSdkUtil.initSdk; the
 * extra argument is not used.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gromore;

import android.app.Application;

import com.bytedance.sdk.commonsdk.biz.proguard.adapter2.AdInitializer;

public class GroMoreInitializer implements AdInitializer {
    @Override
    public void init(Application application, String appId, String extra) {
        GroMoreSdkUtil.initSdk(application, appId);
    }
}
