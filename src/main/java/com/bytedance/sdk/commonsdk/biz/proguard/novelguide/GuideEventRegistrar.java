package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.PayManager;

public class GuideEventRegistrar {
    public final NovelFloatGuideActivity guideActivity;

    /**
     * Hands PayManager a callback built on this registrar and its guide activity.
     */
    public void register() {
        PayManager.instance.trackFreeAd(new ActivityFinishCallback(this));
    }

    public GuideEventRegistrar(NovelFloatGuideActivity activity) {
        this.guideActivity = activity;
    }
}
