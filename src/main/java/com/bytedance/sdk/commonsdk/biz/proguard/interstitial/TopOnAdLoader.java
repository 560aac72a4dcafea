package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.app.Application;

import com.anythink.core.api.ATSDK;
import com.bytedance.sdk.commonsdk.biz.proguard.adapter2.AdInitializer;

/**
 * Starts the TopOn SDK with the application, app id and app key.
 */
public class TopOnAdLoader implements AdInitializer {
    @Override
    public void init(Application application, String appId, String appKey) {
        ATSDK.init(application, appId, appKey);
    }
}
