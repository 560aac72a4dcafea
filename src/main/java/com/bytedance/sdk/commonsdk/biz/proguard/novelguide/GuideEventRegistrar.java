package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.PayPreviewHelper;

public class GuideEventRegistrar {
    public final NovelFloatGuideActivity guideActivity;

    /**
     * Hands the pay preview helper a callback built on this registrar and its guide activity.
     */
    public void register() {
        PayPreviewHelper.instance.trackFreeAd(new ActivityFinishCallback(this));
    }

    public GuideEventRegistrar(NovelFloatGuideActivity activity) {
        this.guideActivity = activity;
    }
}
