/*
 * Receives ConfigEvent objects from the subscription made in AppInitializer.init; the initializer
 * passed to the constructor is not kept.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.startup;

import com.bytedance.sdk.commonsdk.biz.proguard.config.ConfigEvent;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;

public class ConfigEventListener implements Sink {

    public ConfigEventListener(AppInitializer initializer) {
    }

    @Override
    public void onResult(Object o) {
        // The event is received but not acted upon
        ConfigEvent event = (ConfigEvent) o;
    }
}
