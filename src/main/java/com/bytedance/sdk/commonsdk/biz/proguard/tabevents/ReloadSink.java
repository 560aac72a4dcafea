/*
 * Sink that logs a "reload" event with an empty second argument through TextHelper for each
 * non-null InterstitialManager result; null results log nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tabevents;

import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

public final class ReloadSink implements Sink {
    public ReloadSink() {
    }

    @Override
    public void onResult(Object obj) {
        InterstitialManager event = (InterstitialManager) obj;
        if (event != null) {
            TextHelper.logEvent("reload", "");
        }
    }
}
