/*
 * Handles a boolean outcome for the guide flow by refreshing the novel ad and finishing the
 * registrar's guide activity.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.BooleanCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;

public class ActivityFinishCallback implements BooleanCallback {
    public final GuideEventRegistrar registrar;

    public ActivityFinishCallback(GuideEventRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public void onResult(boolean result) {
        // A false result finishes the activity before the ad refresh, and finish is then called
        // again below for every result.
        if (!result) {
            this.registrar.guideActivity.finish();
        }
        NovelAdUtils.refreshNovelAd();
        this.registrar.guideActivity.finish();
    }
}
