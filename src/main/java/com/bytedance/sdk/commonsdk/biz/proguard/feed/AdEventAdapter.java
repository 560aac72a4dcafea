package com.bytedance.sdk.commonsdk.biz.proguard.feed;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.adapter2.PirateAdHost;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;

/**
 * Forwards every per-source event to host (dropped when host is null), logging it under tag.
 */
public class AdEventAdapter implements PirateAdHost {

    private final String tag;
    private final PirateAdHost host;

    public AdEventAdapter(String tag, PirateAdHost host) {
        this.tag = tag;
        this.host = host;
    }

    @Override
    public void onPrepare(AdInfo2 adInfo, AdError2 adError) {
        LogUtil.debug4(tag, "[onPrepare]");
        if (host != null) {
            host.onPrepare(adInfo, adError);
        }
    }

    @Override
    public void onShow(AdInfo2 adInfo) {
        LogUtil.debug4(tag, "[onShow]");
        if (host != null) {
            host.onShow(adInfo);
        }
    }

    @Override
    public void onClose(AdInfo2 adInfo) {
        LogUtil.debug4(tag, "[onClose]");
        if (host != null) {
            host.onClose(adInfo);
        }
    }

    @Override
    public void onStart(AdInfo2 adInfo, AdError2 adError) {
        LogUtil.debug4(tag, "[onStart]");
        if (host != null) {
            host.onStart(adInfo, adError);
        }
    }

    @Override
    public void onDismiss(AdInfo2 adInfo) {
        LogUtil.debug4(tag, "[onDismiss]");
        if (host != null) {
            host.onDismiss(adInfo);
        }
    }

    @Override
    public void onError(AdInfo2 adInfo) {
        LogUtil.debug4(tag, "[onError]");
        if (host != null) {
            host.onError(adInfo);
        }
    }
}
