/*
 * Runnable that, when run, asks the bridge for its current ad data and hands that data straight
 * back to the same bridge's showAd.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader7;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;

import org.geometerplus.android.fbreader.FBReader;

public class AdRefreshTask implements Runnable {

    public final AdBridge adBridge;

    public AdRefreshTask(FBReader fbReader, AdBridge adBridge) {
        this.adBridge = adBridge;
    }

    @Override
    public void run() {
        adBridge.showAd(adBridge.getAdData());
    }
}
