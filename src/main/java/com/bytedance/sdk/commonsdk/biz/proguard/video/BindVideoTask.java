package com.bytedance.sdk.commonsdk.biz.proguard.video;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv.NovelAdHvVideoHelper;

/** Binds a large video ad to the reward host's video helper and its view (on the UI thread). */
public class BindVideoTask implements Runnable {
    public final NovelAdHvVideoHelper helper;
    public final VideoAdInfo adInfo;
    public final View adView;

    public BindVideoTask(NovelAdHvVideoHelper helper, VideoAdInfo adInfo, View adView) {
        this.helper = helper;
        this.adInfo = adInfo;
        this.adView = adView;
    }

    @Override
    public void run() {
        helper.bindAdView(adInfo, adView);
    }
}
